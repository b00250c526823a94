/*
 * Static helpers that provide single-byte constant arrays, convert bytes to unsigned ints and
 * uppercase hex text, and check whether a named service is among the services reported as running.
 */
package com.draralor.bluetooth.iknetbluetoothlibrary.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class CommonUtil2 {

	public static final byte[] SIG_A = new byte[] { 0x34 };
	public static final byte[] SIG_B = new byte[] { 0x55 };
	public static final byte[] SIG_C = new byte[] { 0x32 };
	public static final byte[] SIG_D = new byte[] { 0x66 };
	public static final byte[] SIG_E = new byte[] { (byte) 0x77 };

	public static int toUnsignedInt(byte x) {
		// Masking drops sign extension: (byte) 0xF0 widens to -16, and & 0xff turns it into 240.
		return ((int) x) & 0xff;
	}

	/**
	 * Each byte becomes two hex digits, with a leading 0 where needed, so {0x0A, (byte) 0xFF}
	 * gives "0AFF" and an empty array gives "".
	 */
	public static String toHexString(byte[] array) {
		String result = "";
		for (int i = 0; i < array.length; i++) {
			String hex = Integer.toHexString(toUnsignedInt(array[i]));
			if (hex.length() == 1) {
				result = result + "0" + hex;
			} else {
				result += hex;
			}
		}
		return result.toUpperCase();
	}

	public static boolean isServiceRunning(String serviceName, Context context) {
		ActivityManager myManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningService = myManager
				.getRunningServices(Integer.MAX_VALUE);
		for (int i = 0; i < runningService.size(); i++) {
			// Compares against each running service's full class name, so serviceName must be
			// fully qualified to match.
			if (serviceName.equals(runningService.get(i).service
					.getClassName())) {
				return true;
			}
		}
		return false;
	}

}
