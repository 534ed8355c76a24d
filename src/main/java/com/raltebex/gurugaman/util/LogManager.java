/*
 * Writes debug-level log lines, using "GuruGaman" for a null or empty tag and printing a null
 * message as "null".
 */
package com.raltebex.gurugaman.util;

import android.util.Log;

public class LogManager {

	public static void printLog(String tag, String msg) {
		Log.d(tag == null || tag.isEmpty() ? "GuruGaman" : tag, "" + msg);
	}
}
