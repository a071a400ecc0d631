/*
 * Defines the string codes for validity and task run states, and reads text values from the
 * channeltaskresultno bundle.
 */
package com.cyvolio.timingtask.util;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class ChannelTaskUtil {
	private static Logger logger = Logger.getLogger(ChannelTaskUtil.class);
	public final static String CHANNELTASK_PROJECTS = "ChannelTask"; 
    public static final String CHANNELTASK_VALIDITY = "1";
    public static final String CHANNELTASK_INVALIDITY = "0";
    
	//任务执行状态
	public static final String CHANNELTASK_ERRTYPE_NORMAL = "0";    //正常
	public static final String CHANNELTASK_ERRTYPE_DELAY= "1";      //延迟
	public static final String CHANNELTASK_ERRTYPE_BLOCK = "2";     //停止
	public static final String CHANNELTASK_ERRTYPE_EXCEPTION = "3"; //错误
	
	/**
	 * The bundle is loaded when the class initializes, so a missing bundle makes the first use of
	 * the class fail.
	 */
	public static ResourceBundle cfg=ResourceBundle.getBundle("channeltaskresultno");
	public static String getString(String key){
		String value = ""; 
		try {
			// Turns the stored characters back into ISO-8859-1 bytes and decodes them as UTF-8.
			// This recovers text from a file written in UTF-8 but read as Latin-1.
			value = new String(cfg.getString(key).getBytes("iso-8859-1"), "utf-8");
			logger.debug("key:"+key+",value:"+value);
		} catch (Exception e) {
			logger.debug("异常："+e.getMessage());
		}
		return value;
	}
}
