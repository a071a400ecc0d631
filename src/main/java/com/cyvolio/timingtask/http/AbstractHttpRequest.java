/*
 * Sends an HTTP GET and turns the reply into a result in three fixed steps. execute first asks the
 * subclass for a URL through createUrl, then fetches it with getRequest, then hands the body to
 * the subclass's dealResult. The two shorter execute overloads fill the missing task number and
 * type with empty strings, which isNotEmpty treats as absent. getRequest never throws: on any
 * failure it returns an empty string, so subclasses see errors only as an empty reply.
 */
package com.cyvolio.timingtask.http;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.log4j.Logger;

public abstract class  AbstractHttpRequest implements IRequest {
	private static Logger logger = Logger.getLogger(AbstractHttpRequest.class);				
	public String  execute(String handle,String taskno,String type){
		String path = createUrl(handle,taskno,type);
		String resp = getRequest(path);
		return dealResult(resp);
	}
	public String  execute(String handle,String taskno){		
		return execute(handle,taskno,"") ; 
	}
	public String  execute(String handle){		
		return execute(handle,"","") ; 
	}	
	/**
	 * 处理http请求
	 * @param path
	 * @return
	 */
	protected String getRequest(String path) {
		logger.debug("request url:" + path);
		System.out.println("request url:" + path);
		StringBuilder builder = new StringBuilder();
		try {
			URL url = new URL(path);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			int state = 0;
			httpURLConnection.setRequestProperty("user-agent","mozilla/4.0 (compatible;x11;Linux i686)");
			httpURLConnection.setRequestProperty("Connection", "close"); 
			 httpURLConnection.setConnectTimeout(30000); 
			 httpURLConnection.setReadTimeout(30000); 
			httpURLConnection.connect();
			// The status is only logged. For codes of 400 and above, HttpURLConnection throws from
			// getInputStream, so those replies end in the catch and come back empty.
			state = httpURLConnection.getResponseCode();
			logger.debug("State:" + state);
			System.out.println("state:" + state);

			try (InputStream in = httpURLConnection.getInputStream()) {
				BufferedReader br = new BufferedReader(new InputStreamReader(in,

				"UTF-8"));

				String line = null;
				// readLine strips line endings and nothing puts them back, so a body of "a" and
				// "b" on two lines is returned as "ab".
				while ((line = br.readLine()) != null) {
					builder.append(line);
				}
			}

		} catch (Exception e) {
			// A reply cut off part way is no reply.
			builder.setLength(0);
			logger.debug("Exception:" + e.getMessage());
			System.err.println(e.getMessage());
		}
		logger.debug("result:" + builder);
		System.out.println("result:" + builder);
		return builder.toString();
	}
	/**
	 * 生成连接地址
	 * @param handle
	 * @param taskno
	 * @param type
	 * @return
	 */
	protected abstract String createUrl(String handle,String taskno,String type) ;
	/**
	 * 处理数据
	 * @param resp
	 * @return
	 */
	protected abstract String dealResult(String resp);
	
	/**
	 * 判断一个字符串是否不为空 
	 * @param str
	 * @return
	 */
	protected boolean isNotEmpty(String str){
		// Only null and "" count as empty; a string of spaces counts as present.
		if(str!=null && !str.isEmpty()){
			return true;
		}
		return false;
	}
}
