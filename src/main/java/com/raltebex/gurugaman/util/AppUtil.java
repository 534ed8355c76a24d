/*
 * Provides static helpers around one SharedPreferences file, device and connectivity checks, date
 * conversions and ticket discount and order-id arithmetic. Dates convert between the server's
 * yyyy-MM-dd HH:mm:ss and the request and display patterns. The text cipher shared with the server
 * and the ticket machines, and the hex and CRC helpers that check ETM signs, are instance methods,
 * so callers create an AppUtil for them. Preference reads never return null, which
 * calculateDiscount relies on: an unset number arrives as "", fails to parse and yields null. The
 * parsing and cipher methods catch their own failures and return "", 0, false or the input instead
 * of throwing.
 */
package com.raltebex.gurugaman.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.zip.CRC32;

import javax.crypto.Cipher;

/** Preferences, device facts, dates, ticket sums and the NextBus server's cipher. */
public class AppUtil {

	public static final String PREF_FILE = "MyPref";
	/** Key of the NextBus service's symmetric cipher (AES, key derived as in SecurityUtils). */
	static final String NEXTBUS_KEY = "NextBusServiceKey";
	/** Key of the bus ticket machines (ETM) that sign their QR codes, same cipher as NEXTBUS_KEY. */
	static final String ETMS_KEY = "EtmQrSignKey";
	/** Server time as the ticket replies give it. */
	private static final String SERVER_TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * apply() updates the in-memory copy at once and writes to disk in the background, so a read
	 * right after this call already sees the value.
	 */
	public static void saveStringValueInPrefrence(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static String getStringValueFromPrefrence(Context context, String key) {
		// A missing key gives "", never null, so callers cannot tell an unset key from one saved
		// as empty.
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
		// ANDROID_ID can come back null; returning "" keeps generateOrderId's substring working.
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public String getEncriptionNextBus(String plain) {
		return SecurityUtils.encrypt(plain, NEXTBUS_KEY);
	}

	public String getDecryptionNextBus(String cipherText) {
		return decrypt(cipherText, NEXTBUS_KEY);
	}

	/** Deciphers the sign of an ETM QR code; the result is compared with CRCValue(stringToHex(prefix)). */
	public String getDecryptETMS(String sign) {
		return decrypt(sign, ETMS_KEY);
	}

	/**
	 * Blank input and any failure, such as text that is not Base64 or was enciphered with another
	 * key, both return "", so an empty result does not tell the two apart. The text is trimmed
	 * first, so surrounding whitespace or a trailing newline does not break the Base64 decode.
	 */
	private static String decrypt(String cipherText, String key) {
		if (cipherText == null || cipherText.trim().isEmpty())
			return "";
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, SecurityUtils.setKey(key));
			return new String(cipher.doFinal(Base64.decode(cipherText.trim(), Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** Upper-case hex of the text's UTF-8 bytes. */
	public String stringToHex(String text) {
		// Each byte becomes two digits, so "AB" gives "4142", and a character outside ASCII gives
		// four or more digits.
		StringBuilder sb = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.UTF_8))
			sb.append(String.format("%02X", b));
		return sb.toString();
	}

	/** CRC-32 of the hex text, as 8 upper-case hex digits (the text an ETM signs). */
	public String CRCValue(String hex) {
		// The CRC is taken over the hex text's characters, not the original bytes, so stringToHex
		// must run first. %08X keeps leading zeros, so a CRC of 0x1A2B prints as "00001A2B".
		CRC32 crc = new CRC32();
		crc.update(hex.getBytes(StandardCharsets.UTF_8));
		return String.format("%08X", crc.getValue());
	}

	public static boolean isEmpty(String text) {
		return text == null || text.trim().isEmpty();
	}

	public static boolean isGPSEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static String BitMapToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 90 has no transparency and drops some detail. Base64.DEFAULT breaks the
		// output into lines of 76 characters.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * Discount per ticket in rupees from the fare-discount prefs: PREF_FIXED when PREF_DISCOUNT_TYPE is
	 * "fixed", else PREF_PERCENT of the fare, capped by PREF_MAX_DIS when that is above 0; never above
	 * the fare. null when the prefs hold no usable number.
	 */
	public static Double calculateDiscount(Context context, double fare) {
		try {
			double discount;
			// An unset type reads as "" and falls to the percentage branch. Example: fare 50 with
			// PREF_PERCENT "10" and PREF_MAX_DIS "3" gives 5, capped to 3. PREF_FIXED "60" with
			// fare 50 gives 50 after the final cap.
			if (getStringValueFromPrefrence(context, AppConstant.PREF_DISCOUNT_TYPE).equalsIgnoreCase("fixed")) {
				discount = Double.parseDouble(getStringValueFromPrefrence(context, AppConstant.PREF_FIXED));
			} else {
				discount = fare * Double.parseDouble(getStringValueFromPrefrence(context, AppConstant.PREF_PERCENT)) / 100;
				String max = getStringValueFromPrefrence(context, AppConstant.PREF_MAX_DIS);
				// An empty or non-positive PREF_MAX_DIS means no cap. The isEmpty check keeps an
				// unset cap from reaching parseDouble and turning the whole result into null.
				if (!max.isEmpty() && Double.parseDouble(max) > 0)
					discount = Math.min(discount, Double.parseDouble(max));
			}
			return Math.min(discount, fare);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A unique order id: the device id's last 4 characters, the time in ms and a random digit. */
	public static String generateOrderId(Context context) {
		String device = getDeviceId(context);
		// Math.max keeps the start index at 0 for ids shorter than 4 characters, so an empty id
		// gives just the time and the digit. With a 13-digit millisecond time and a full id, the
		// result has 18 characters.
		return device.substring(Math.max(0, device.length() - 4)) + System.currentTimeMillis() + new Random().nextInt(10);
	}

	/** The device time in the pattern (English month names whatever the app language). */
	public static String getDateTime(String pattern) {
		// A fresh formatter per call avoids sharing SimpleDateFormat, which is not thread-safe,
		// and the device's default time zone applies. An invalid pattern throws
		// IllegalArgumentException.
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}

	public static String getCurrentTime(String pattern) {
		return getDateTime(pattern);
	}

	public static String getCurrentDateTime(String pattern) {
		return getDateTime(pattern);
	}

	public static String getCurrentDate(String pattern) {
		return getDateTime(pattern);
	}

	public static String getCurrentDateNew(String pattern) {
		return getDateTime(pattern);
	}

	/** A server time (yyyy-MM-dd HH:mm:ss) in ms; 0 when it is not one (e.g. "0"). */
	public static long convertTimeToMillis(String serverTime) {
		try {
			// The text is read in the device's default time zone; null, like any text that does
			// not match, is caught and gives 0.
			return new SimpleDateFormat(SERVER_TIME, Locale.US).parse(serverTime).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	/** Text from one date pattern to another; the text itself when it does not parse. */
	private static String reformat(String text, String from, Locale fromLocale, String to) {
		try {
			// Only the input locale varies; the output always uses US names, so a month shows in
			// English whatever the app language.
			return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, fromLocale).parse(text));
		} catch (Exception e) {
			return text;
		}
	}

	/** A server time as the ticket request's gpstime: dd-MM-yyyy HH:mm:ss. */
	public static String apiDateFormat(String gpsTime) {
		return reformat(gpsTime, SERVER_TIME, Locale.US, "dd-MM-yyyy HH:mm:ss");
	}

	/** A server time as a ticket shows it: dd MMM yyyy HH:mm. */
	public static String showTicketDateFormat(String gpsTime) {
		return reformat(gpsTime, SERVER_TIME, Locale.US, "dd MMM yyyy HH:mm");
	}

	/** The picked "dd-MMM-yyyy hh:mm a" (in the app language) as yyyy-MM-dd HH:mm:ss. */
	public static String lostFoundDateTimeFormat(String dateTime) {
		// The input is parsed in the device language, so its month abbreviation and AM/PM marker
		// must be in that language too; otherwise the picked text comes back unchanged.
		return reformat(dateTime, "dd-MMM-yyyy hh:mm a", Locale.getDefault(), SERVER_TIME);
	}

	/** Whether the text is a real date in dd/MM/yyyy. */
	public static boolean checkDateFormat(String date) {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		// Non-lenient parsing rejects days and months out of range, such as a 31st of February.
		// The length check rejects short forms without leading zeros, which the parser would
		// accept, and text with trailing characters.
		format.setLenient(false);
		try {
			return date.length() == 10 && format.parse(date) != null;
		} catch (Exception e) {
			return false;
		}
	}

	/** Days from the earlier to the later dd/MM/yyyy date; 0 when one does not parse. */
	public static long dateDiff(String later, String earlier) {
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
		try {
			// Integer division truncates to whole days, and the result is negative when later
			// precedes earlier.
			return (format.parse(later).getTime() - format.parse(earlier).getTime()) / (24L * 60 * 60 * 1000);
		} catch (Exception e) {
			return 0;
		}
	}

	/** A dd/MM/yyyy date of birth as the server takes it: yyyy-MM-dd. */
	public static String changeDateFormat(String date) {
		return reformat(date, "dd/MM/yyyy", Locale.US, "yyyy-MM-dd");
	}
}
