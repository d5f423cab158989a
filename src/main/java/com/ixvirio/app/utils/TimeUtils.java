/*
 * Turns timestamps into display strings for forum posts, messages and timers, and turns second
 * counts into clock or day-hour-minute-second text. Relative labels compare the timestamp with the
 * device clock or with the adjusted clock from TimeTools, and dates are formatted through
 * CalendarUtil. Forum times take milliseconds, while the message formatters and getFormatTime take
 * seconds.
 */
package com.ixvirio.app.utils;

import android.text.format.DateUtils;

import com.dorrotro.common.tools.TimeTools;
import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;
import com.ixvirio.app.utils.extras.CalendarUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	/**
	 * 论坛帖子时间显示格式
	 * @param time
	 * @return
	 */
	public static String forumUpdateTimestampFormat(long time){
		// time is in milliseconds, while the gap secondsAgo is in seconds. A future time gives a negative
		// gap and so shows "just now".
		long mCurrentTime = System.currentTimeMillis();
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);

        final java.util.Date date = new java.util.Date(mCurrentTime);
        // The current time minus the elapsed hours, minutes and seconds of today gives today's
        // midnight, keeping the current millisecond remainder; each earlier midnight is then one
        // DAY_IN_MILLIS back.
        long mStartTodayTime = mCurrentTime - (date.getHours() * 3600 + date.getMinutes() * 60 + date.getSeconds()) * 1000;//从零点到现在的毫秒总和
        long mStartYesTodayTime = mStartTodayTime - DateUtils.DAY_IN_MILLIS;//昨天的零点
        long secondsAgo = mCurrentTime / 1000 - time / 1000;//现在与之前的差值
        long mBeforeYesTodayTime = mStartYesTodayTime - DateUtils.DAY_IN_MILLIS; //前天的零点

        if (secondsAgo < 60) {
            return Ixvirio.getInstance().getResources().getString(R.string.time_rightnow);        //显示"刚刚"
        } else if (secondsAgo < 3600) {
            return String.format(Ixvirio.getInstance().getResources().getString(R.string.time_minute_before),(secondsAgo / 60));        //显示"XX分钟前"
        } else if (secondsAgo < 24 * 3600) {
            return String.format(Ixvirio.getInstance().getResources().getString(R.string.time_hours_before),(secondsAgo / 3600));        //显示"XX小时前"
        } else {
        	// The 24-hour check runs first, so "yesterday" covers only posts more than a day old
        	// that are still after yesterday's midnight; at 10:00 that means yesterday from 00:00
        	// to about 10:00.
        	if (time>= mStartYesTodayTime) {
                return "昨天";      		//显示"昨天"
            } else if (time>= mBeforeYesTodayTime) {
                return "前天"; 	//显示"前天"
            } else if (secondsAgo < 365 * 24 * 3600) {
                return CalendarUtil.getDateString(c);    //显示"x月xx日"
            } else {
                return CalendarUtil.getDateTimeString(c);    //显示"xxxx年xx月xx日"
            }
        }
	}
	
	public static String timestampFormat4Msg(long time) {
		long nowTime = TimeTools.getAdjustCurrentSeconds();
		Calendar c = Calendar.getInstance();
		c.clear();
		c.setTimeInMillis(time * 1000);
		long secondsAhead = time - nowTime;
		if(secondsAhead > 0 && secondsAhead < 24 * 3600){// 一天内
			return CalendarUtil.getTimeString(c);
		}else{
			return CalendarUtil.getDateTimeStringOfZH(c);
		}
	}
	
	/**
	 * Time is in seconds, and results are "today" or "yesterday" with the time on a second line,
	 * or a date otherwise.
	 */
	public static String timestampFormatMsg(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time * 1000);
		Integer days = 0;
		// The year is compared first, so Dec 31 seen on Jan 1 shows a date rather than
		// "yesterday", since day-of-year values only compare within a year.
		if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
			return CalendarUtil.getDateString(then);
		} else {
			days = now.get(Calendar.DAY_OF_YEAR)
					- then.get(Calendar.DAY_OF_YEAR);
			// A later day in the same year gives a negative difference and also falls to the date
			// form.
			if (days == 0) {
				return "今天" + "\n" + CalendarUtil.getTimeString(then);
			} else if (days == 1) {
				return "昨天" + "\n" + CalendarUtil.getTimeString(then);
			} else {
				return CalendarUtil.getDateString(then);
			}
		}
	}
	

	/**
	 * Counts whole days between the midnight of createServerTime (milliseconds) and the midnight
	 * of the adjusted current time, in either direction. A record created yesterday at 23:00 and
	 * checked today at 01:00 counts 1, and the same day gives 0, which is reported as 1, so the
	 * result is at least 1.
	 */
	public static long caculateLovedTime(long createServerTime) {
		// 当天0点
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(createServerTime);
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);

		// 当天日期
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(TimeTools.getAdjustCurrentMills());

		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);

		long sub = Math.abs((cal.getTime().getTime() - start.getTime()
				.getTime()) / (24 * 60 * 60 * 1000));

		return sub == 0 ? 1 : sub;
	}

	/**
	 * 根据秒数，返回整数的小时，分钟和秒。
	 * @param time
	 * @return
	 */
	public static String getSleepTimer(long time) {
		// Seconds are split into hours, minutes and seconds; 3725 gives 1, 2 and 5, printed as
		// "01:02:05", and zero units print as "00:".
		int value = (int) time;
		int second = value % 60;
		int minuteValue = value / 60;
		int minute = minuteValue % 60;
		int hourValue = minuteValue / 60;
		int hour = hourValue % 3600;
		StringBuilder sBuilder = new StringBuilder();
		if(hour > 0){
			sBuilder.append(String.format("%02d", hour));
			sBuilder.append(":");
		}else{
			sBuilder.append("00:");
		}
		if(minute > 0){
			sBuilder.append(String.format("%02d", minute));
			sBuilder.append(":");
		}else{
			sBuilder.append("00:");
		}
		
		sBuilder.append(String.format("%02d", second));
		return sBuilder.toString();
	}
	
	/**
	 * 根据秒数，返回整数的天，小时，分钟和秒。
	 * @param time
	 * @return
	 */
	public static String getSleepTimerWithDay(long time) {
		// 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second; day, hour and minute are
		// left out when zero, while seconds are always appended, so 0 gives "0" plus the seconds
		// label.
		int value = (int) time;
		int second = value % 60;
		int minuteValue = value / 60;
		int minute = minuteValue % 60;
		int hourValue = minuteValue / 60;
		int hour = hourValue % 24;
		int day = hourValue / 24;
		StringBuilder sBuilder = new StringBuilder();
		if(day > 0){
			sBuilder.append(day);
			sBuilder.append(Ixvirio.getInstance().getResources().getString(R.string.menses_top_day));
		}
		if(hour > 0){
			sBuilder.append(hour);
			sBuilder.append(Ixvirio.getInstance().getResources().getString(R.string.hour));
		}
		if(minute > 0){
			sBuilder.append(minute);
			sBuilder.append(Ixvirio.getInstance().getResources().getString(R.string.menses_top_minute));
		}
		sBuilder.append(second).append(Ixvirio.getInstance().getResources().getString(R.string.second));
		return sBuilder.toString();
	}

	/**
	 * 时间戳格式化
	 * @param time
	 * @return
     */
	public static String getFormatTime(long time){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Seconds are widened to milliseconds as a long, and the pattern uses the device's default
		// time zone.
		return sdf.format(new Date(time * 1000L));
	}

 }
