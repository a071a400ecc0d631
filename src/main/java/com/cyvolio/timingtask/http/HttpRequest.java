/*
 * Builds request URLs from a host and port read once from the channeltask resource bundle, and
 * returns the fetched body unchanged. Host, port and charset live in static fields shared by every
 * instance. getInstance loads them on first use and returns a new object on each call.
 */
package com.cyvolio.timingtask.http;

import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class HttpRequest extends AbstractHttpRequest {
	private static Logger logger = Logger.getLogger(HttpRequest.class);
	private static String host;
	private static int port;
	public static String charset; 
	
	public static HttpRequest getInstance(){
		// init repeats this check under the class lock, so callers that race here load the bundle
		// only once.
		if(host==null || port==0 || charset == null){
			init();
		}
		return new HttpRequest() ;
	}
	
	private synchronized static boolean init(){
		if(host!=null && port!=0 && charset !=null){
			return true;
		}
		ResourceBundle cfg = ResourceBundle.getBundle("channeltask") ;		
		host = cfg.getString("host") ; 
		// A port value that is not a number makes parseInt throw NumberFormatException, and a
		// missing key makes getString throw, so getInstance fails.
		port = Integer.parseInt(cfg.getString("port")) ; 
		charset = cfg.getString("charset") ;
		return true;
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.timingtask.http.AbstractHttpRequest#createUrl(java.lang.String, java.lang.String, java.lang.String)
	 */
	protected String createUrl(String handle, String taskno,String type) {
		StringBuffer urlBuilder=new StringBuffer();	
		urlBuilder.append("http://").append(host).append(":").append(port)
		.append("/").append(handle) ; 
		if( isNotEmpty(taskno)){
			urlBuilder.append("?").append("taskNo=").append(taskno) ;
		}
		if( isNotEmpty(type) ){
			if(urlBuilder.indexOf("?")<0){
				urlBuilder.append("?");
			}else{
				urlBuilder.append("&");
			}
			urlBuilder.append("type=").append(type);
		}
		return urlBuilder.toString() ; 
	}

	/* (non-Javadoc)
	 * @see com.cyvolio.timingtask.http.AbstractHttpRequest#dealResult(java.lang.String)
	 */
	protected String dealResult(String resp) {
		logger.debug("deal result...");
		return resp;
	}

}
