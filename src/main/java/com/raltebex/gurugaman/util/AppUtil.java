package com.raltebex.gurugaman.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Base64;

import javax.crypto.Cipher;

/** Preferences, device facts and the NextBus server's cipher. */
public class AppUtil {

	public static final String PREF_FILE = "MyPref";
	/** Key of the NextBus service's symmetric cipher (AES, key derived as in SecurityUtils). */
	static final String NEXTBUS_KEY = "NextBusServiceKey";

	public static void saveStringValueInPrefrence(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static String getStringValueFromPrefrence(Context context, String key) {
		return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).getString(key, "");
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String appVersion(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public String getEncriptionNextBus(String plain) {
		return SecurityUtils.encrypt(plain, NEXTBUS_KEY);
	}

	public String getDecryptionNextBus(String cipherText) {
		if (cipherText == null || cipherText.trim().isEmpty())
			return "";
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, SecurityUtils.setKey(NEXTBUS_KEY));
			return new String(cipher.doFinal(Base64.decode(cipherText.trim(), Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
