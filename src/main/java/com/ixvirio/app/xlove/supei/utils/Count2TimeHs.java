/*
 * Turns a number of seconds into an "mm:ss" string, writing each padded part into a static field
 * before joining them.
 */
package com.ixvirio.app.xlove.supei.utils;

/**
 * 将时间的秒数转换为显示结果
 */
public class Count2TimeHs {
	static String minShow = "";
	static String secShow = "";
	/**
	 * count为时间的秒数	返回结果 mm:ss
	 * @param count
	 */
	public static String  calcHourMinSec(int count){
		// Minutes are not capped or split into hours: 3725 gives 62 and 5, so "62:05".
		int left_min = count / 60;
		//分钟后面剩余的秒数
		int left_sec = count - 60 * left_min;
		
		for(int i = 0 ; i < 1 ; i++){
			if(left_min == 0){
				minShow = "00";
			}else if(left_min < 10){
				minShow = "0" + left_min;
			}else{
				minShow = left_min+"";
			}
		}
		
		for(int i =0 ; i < 1 ; i++){
			if(left_sec == 0){
				secShow = "00";
			}else if(left_sec < 10){
				secShow = "0" + left_sec;
			}else{
				secShow = left_sec + "";
			}
		}
		return minShow+":"+secShow ;
	}

}
