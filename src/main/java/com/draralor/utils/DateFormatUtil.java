/*
 * Formats and parses times for display: named SimpleDateFormat patterns, readable durations from a
 * count of seconds, day and year comparisons, an aligned next measurement time, and lists of day
 * labels over a range. Every formatter is created inside the call with the default locale and time
 * zone, so results follow the device settings and no formatter is shared between threads. Many
 * methods absorb failures: format returns an empty string, parseDate returns null and getLong
 * returns 0.
 */
package com.draralor.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateFormatUtil {

	public static final String	YYYYMMDDHHMM = "yyyy:MM:dd:HH:mm";
	
	public static final String	MMHDD = "MM-dd";
	
	public static final String	MMXIEDD = "MMdd";
	
	public static final String	YYYY_MM_DD	= "yyyy-MM-dd";

	public static final String	yy_MM_DD_HH_MM	= "yy-MM-dd HH:mm";

	public static final String	yyyy_MM_DD_HH_MM	= "yyyy-MM-dd HH:mm";

	public static final String	YYYY_MM_DD_HH_MM	= "yyyy-MM-dd HH:mm";

	public static final String	MM_DD_HH_MM	= "MM-dd HH:mm";

	public static final String	MMDD_HH_MM	= "MM/dd HH:mm";

	public static final String	MMLDD_HHMMSS	= "MM/dd HH:mm:ss";

	public static final String	YYYY_MM_DD_HH_MM_SS	= "yyyy-MM-dd HH:mm:ss";

	public static final String	HH_MM	= "HH:mm";
	
	public static final String	YYYY_NIAN_MM_YUE = "yyyy年MM月";
	
	public static final String	YYYY_NIAN_MM_YUE_DD_RI = "yyyy年MM月dd日";
	
	public static final String	MM_YUE_DD_RI_HH_MM = "MM月dd日 HH:mm";
	
	public static final String	MM_YUE_DD_RI = "MM月dd日";
	
	public static final String	YYYY_MM_YUE_DD_RI_HH_MM = "yyyy年MM月dd日 HH:mm";
	
	public static final String	HHPMMPSS = "HH:mm:ss";
	
	public static final String	MM_SS = "mm:ss";
	
	public static final String	YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
	
	public static final String	YYYYPMMPDD = "yyyy. MM. dd";
	
	public static final String	YYYYLMMLDDMMSS = "yyyy/MM/dd HH:mm";
	
	public static final String	YYYYLMMLDD_HHMMSS = "yyyy/MM/dd HH:mm:ss";
	
	public static final String	YYYYLMMLDD = "yyyy/MM/dd";
	
	public static final String	YYYYMMDD = "yyyyMMdd";
	
	public static final String	YYYYMMDDHH = "yyyyMMddHH";
	
	public static final String	YYYYMM = "yyyyMM";
	
	public static final String	YYYY = "yyyy";

	final static String			TAG	= DateFormatUtil.class.getSimpleName();

	/**
	 * Treats tickTime as seconds and keeps only the two largest units. 90061 gives 1天1小时, 3725
	 * gives 1小时2分钟 and 125 gives 02分05秒; minutes and seconds are zero-padded only in this last
	 * form.
	 */
	public static String formartTickTime1(long tickTime) {
		// Zero takes its own path to the unpadded 0分0秒, where the general path would give 00分00秒.
		if (tickTime == 0) {
			return "0分0秒";
		}

		int time = 0;
		String retTime = "";

		time = (int) (tickTime / (60 * 60 * 24));
		tickTime = tickTime - time * 24 * 60 * 60;
		int day = time;

		time = (int) (tickTime / (60 * 60));
		tickTime = tickTime - time * 60 * 60;
		int hour = time;

		time = (int) (tickTime / (60));
		tickTime = tickTime - time * 60;
		int minute = time;
		int sec = (int) tickTime;

		if (day > 0) {
			retTime = day + "天" + hour + "小时";
		} else if (hour > 0) {
			retTime = hour + "小时" + minute + "分钟";
		} else {
			retTime = formatNumber(minute) + "分" + formatNumber(sec) + "秒";
		}

		return retTime;
	}
	


	/**
	 * Splits the value like formartTickTime1 but has no zero shortcut, and below an hour it gives
	 * mm:ss: 125 gives 02:05 and 0 gives 00:00.
	 */
	public static String formatTickTime2(long tickTime) {
		int time = 0;
		String retTime = "";

		time = (int) (tickTime / (60 * 60 * 24));
		tickTime = tickTime - time * 24 * 60 * 60;
		int day = time;

		time = (int) (tickTime / (60 * 60));
		tickTime = tickTime - time * 60 * 60;
		int hour = time;

		time = (int) (tickTime / (60));
		tickTime = tickTime - time * 60;
		int minute = time;
		int sec = (int) tickTime;

		if (day > 0) {
			retTime = day + "天" + hour + "小时";
		} else if (hour > 0) {
			retTime = hour + "小时" + minute + "分钟";
		} else {
			retTime = formatNumber(minute) + ":" + formatNumber(sec);
		}

		return retTime;
	}

	/**
	 * Pads values below 10 with a leading 0, so 7 becomes 07; values from 10 up come back
	 * unchanged.
	 */
	public static String formatNumber(int number) {
		if (number < 10) {
			return "0" + number;
		}

		return String.valueOf(number);
	}

	/**
	 * The pattern is compiled outside the try, so an invalid pattern still throws; only failures
	 * inside format become an empty string.
	 */
	public static String format(long millis, String pattern) {
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		try {
			return df.format(millis);
		} catch (Exception e) {
			return "";
		}
	}

	public static String format(Date date, String pattern) {
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		try {
			return df.format(date);
		} catch (Exception e) {
			return "";
		}
	}

	public static Calendar date2Calendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	public static Date today() {
		return new Date();
	}

	/**
	 * Subtracts toDate from fromDate, so the result is positive when fromDate is later. The
	 * difference is divided by one day in milliseconds, truncating toward zero: 36 hours gives 1
	 * and minus 36 hours gives -1. A null argument gives 0.
	 */
	public static long disDayOff2Dates(Calendar fromDate, Calendar toDate) {
		if (fromDate == null || toDate == null) {
			return 0;
		}
		long d = fromDate.getTimeInMillis() - toDate.getTimeInMillis();
		return d / (1000 * 60 * 60 * 24);
	}

	/**
	 * 解析日期
	 */
	public static Date parseDate(String dateStr, String formatStr) {
		// Parses with the default locale; a ParseException is logged and becomes null, so callers
		// must check the result.
		try {
			SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
			Date date = format.parse(dateStr);
			return date;
		} catch (ParseException e) {
			LOG.e(TAG, e.getMessage());
			return null;
		}
	}

	public static boolean isSameDay(long ms1, long ms2) {
		// Compares both instants as yyyy-MM-dd text in the default time zone, so two times an hour
		// apart across midnight count as different days.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String strData1 = sdf.format(ms1);
		String strData2 = sdf.format(ms2);
		if (strData1.equals(strData2))
			return true;
		else
			return false;
	}

	public static boolean isSameYear(long ms1, long ms2) {
		// Uses the same text comparison as isSameDay, on the year alone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		String strData1 = sdf.format(ms1);
		String strData2 = sdf.format(ms2);
		if (strData1.equals(strData2))
			return true;
		else
			return false;
	}

	/**
	 * 获取指定日期的long
	 */
	public static long getLong(String dataString, String formatString) {
		// Empty or null input and unparsable text all yield 0, so a result of 0 cannot be told
		// apart from the epoch itself.
		if (TextUtils.isEmpty(dataString)) {
			return 0;
		}
		long timesLong = 0;
		SimpleDateFormat formatter = new SimpleDateFormat(formatString, Locale.getDefault());
		try {
			Date date = formatter.parse(dataString);
			timesLong = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timesLong;
	}

	public static boolean isYesterday(long dateMs) {
		long nowMills = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Truncating now to local midnight gives the start of today; yesterday is the 86400000 ms
		// window just before it.
		calendar.set(Calendar.HOUR_OF_DAY,0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MILLISECOND,0);
		long todayMills = calendar.getTimeInMillis();
		long difMs = todayMills - dateMs;
		//一天的毫秒数
		long oneDayMs = 86400000;
		// The lower bound is exclusive, so a time exactly at today's midnight is not yesterday.
		// The upper bound is inclusive, so a time exactly at yesterday's midnight is.
		if (difMs <= oneDayMs && difMs > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 根据间隔分钟计算下一测量时间
	 * 
	 * @param curTime 从哪个时间开始计算
	 * @param periodMinute 间隔多久
	 * @return 返回时间
	 */
	public static long getNextMeasureTimeMillis(long curTime,int periodMinute) {
		// A zero period means no alignment, and the start time comes back unchanged.
		if (periodMinute == 0) {
			return curTime;
		} else {
			// 下次测量时间对齐到间隔的整数倍分钟
			Calendar mNextAlarm = Calendar.getInstance();
			mNextAlarm.setTimeInMillis(curTime);
			// Adds the period plus 90 seconds, rounds minute-of-hour down to a multiple of the
			// period, zeroes the seconds and then takes the 90 seconds back; milliseconds are
			// kept. From 10:13:30 with a period of 15 minutes this gives 10:30:00, then 10:28:30,
			// so repeated calls advance by one period. From 10:07:30 the result is 10:13:30.
			mNextAlarm.add(Calendar.MINUTE, periodMinute);
			mNextAlarm.add(Calendar.SECOND, 90);
			// Alignment is to minute-of-hour, so it lines up evenly across hours only when the
			// period divides 60.
			int remainder = mNextAlarm.get(Calendar.MINUTE) % periodMinute;
			if (remainder != 0) {
				remainder = -remainder;
				mNextAlarm.add(Calendar.MINUTE, remainder);
			}
			mNextAlarm.set(Calendar.SECOND, 0);
			mNextAlarm.add(Calendar.SECOND, -90);
			return mNextAlarm.getTimeInMillis();
		}
	}
	
	
	/*
	 * startMsDate,endMsDate 开始日期，结束日期，ms
	 * 
	 * return 开始日期～结束日期 之间的所有日期包括开始结束的日期
	 */
	public static String[] getDatesDuringPeriod(long startMsDate,long endMsDate){
		// Makes one MM/dd label per day from the start's day onward. The do-while appends a day
		// before comparing it, at the start's time of day, with endMsDate. So the first day past
		// the end is appended too, and at least two labels come back.
		List<String> stringList = new ArrayList<String>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		SimpleDateFormat d_df = new SimpleDateFormat("MM/dd");
		
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(startMsDate);
        int startYear = ca.get(Calendar.YEAR);
        stringList.add(d_df.format(startMsDate));
        
        long currMs = startMsDate;
        int threeDaysFirstIdx = -1;
        do {
        	ca.add(Calendar.DATE,1);
        	currMs = ca.getTimeInMillis();
        	// Records the index of the first day that falls in a later year than the start.
        	if (threeDaysFirstIdx == -1 && ca.get(Calendar.YEAR) > startYear) {
				threeDaysFirstIdx = stringList.size();
			}
        	stringList.add(d_df.format(ca.getTime()));
        	//如果有跨年则对应日期界面上显示yyyy/MM/dd
        } while (currMs <= endMsDate);
        
        // When the range crosses into a new year, the first label and the first label of the new
        // year are rewritten as yyyy/MM/dd. The date at that index is rebuilt by adding the index,
        // in days, to the start.
        if(threeDaysFirstIdx > -1) {
        	ca.setTimeInMillis(startMsDate);
        	stringList.set(0, sdf.format(ca.getTime()));
        	ca.add(Calendar.DATE,threeDaysFirstIdx);
        	stringList.set(threeDaysFirstIdx, sdf.format(ca.getTime()));
        }
        
        String[] strs = stringList.toArray(new String[0]);
		return strs;
	}
	
	/**
	 * Fills dateCountMax labels backwards so that the last one is endMsDate's day. dateCountMax
	 * must be at least 1, or the allocation or the write to the last index throws.
	 */
	public static String[] getDatesDuringPeriod(int dateCountMax,long endMsDate){ 
		int mPeriodNum = dateCountMax;
		String[] dates = new String[mPeriodNum];
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
		SimpleDateFormat d_df = new SimpleDateFormat("MM/dd");
		
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(endMsDate);
        int endYear = ca.get(Calendar.YEAR);
        dates[mPeriodNum - 1] = d_df.format(ca.getTime());
        int cnt = -1;
        int threeDaysFirstIdx = -1;
        for (int i = mPeriodNum-2; i >= 0; i-- ) {
        	ca.add(Calendar.DATE, -1);
        	cnt = ca.get(Calendar.YEAR);
        	// A day in an earlier year than the end sets the marker to i+1, the first index that
        	// is back in the end year.
        	if (threeDaysFirstIdx == -1 && cnt < endYear) {
				threeDaysFirstIdx = i+1;
			}
        	dates[i] = d_df.format(ca.getTime());
        }
        //在限制的日期数内  如果有跨年则对应日期界面上显示yyyy/MM/dd
        if(threeDaysFirstIdx > -1) {
        	// After the loop the calendar rests on the earliest day, index 0, so adding the marker
        	// in days reaches the marked index. With four labels ending on the second day of a
        	// year, indexes 0 and 2 get the full yyyy/MM/dd form.
        	dates[0] = sdf.format(ca.getTime());
        	ca.add(Calendar.DATE, threeDaysFirstIdx);
        	dates[threeDaysFirstIdx] = sdf.format(ca.getTime());
        }
		return dates;
	}
	
	/**
	 * Unlike format, this lets any exception from the pattern or from formatting propagate.
	 */
	public static String getTimeString(long time,String forMat) {
		SimpleDateFormat sdf = new SimpleDateFormat(forMat);
		return sdf.format(time);
	}
	
}
