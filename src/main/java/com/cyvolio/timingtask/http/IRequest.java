/*
 * Contract for sending a request by path with an optional task number and type, returning the
 * reply as text.
 */
package com.cyvolio.timingtask.http;

/**
 * @Description: url发送http请求的统一接口
 * 
 */

public interface IRequest {
	public String execute(String url,String taskno,String type);
	public String execute(String url,String taskno);
	public String execute(String url);
	
}
