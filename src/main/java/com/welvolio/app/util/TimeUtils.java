package com.welvolio.app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Publish times as shown to the reader.
 */
public class TimeUtils {

	/**
	 * "yyyy-MM-dd HH:mm:ss" becomes "刚刚" within a minute, "N分钟前" within an hour, "N小时前" within a
	 * day, else the date "yyyy-MM-dd". Text in another form is returned as it is.
	 */
	public static String formatTime(String time) {
		Date date;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
		} catch (ParseException e) {
			return time;
		}
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}
}
