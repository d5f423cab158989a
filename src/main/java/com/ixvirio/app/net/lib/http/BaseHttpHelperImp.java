/*
 * Hooks a helper supplies to the HTTP base: urlConstructor maps the target URL, constructParams
 * adds common fields, and the two net methods receive a 200 reply body, first in the background
 * and then on the UI thread.
 */
package com.ixvirio.app.net.lib.http;

import org.json.JSONException;
import org.json.JSONObject;

public interface BaseHttpHelperImp {
	
	public String urlConstructor(String url);
	public JSONObject constructParams(JSONObject params) throws JSONException;
	
	/**
	 * 这个函数将在正在后台运行，不要在这执行有关UI方面的操作
	 * @param retJson 
	 * @throws JSONException 
	 */
	public void netExecuteInBackground(JSONObject retJson) throws JSONException;
	
	/**
	 * 这个函数将在UI线程中执行，可以执行UI操作
	 * @param retJson 
	 * @throws JSONException 
	 */
	public void netFinishedInForeground(JSONObject retJson) throws JSONException;
	
}
