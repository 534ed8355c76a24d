package com.raltebex.gurugaman.util;

/** Preference keys, JSON keys and settings shared by the screens. */
public class AppConstant {

	// server protocol
	public static final String JN_REQSTR = "ReqStr";

	// preferences ("MyPref")
	public static final String PREF_CURRENT_LAT = "PREF_CURRENT_LAT";
	public static final String PREF_CURRENT_LON = "PREF_CURRENT_LON";
	public static final String PREF_LANGUAGE = "PREF_LANGUAGE";
	public static final String Perf_Select_language = "Perf_Select_language";
}
