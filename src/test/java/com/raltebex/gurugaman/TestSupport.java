/*
 * Static helpers shared by the test classes. waitUntil is the base: it alternates idling the main
 * looper with short sleeps, so callbacks that background request threads post get run, and
 * alertMessage waits through it. The picture check reads a table's rows through PassHomeTest.state
 * and decodes the Base64 JPEG kept in one of them; lastOtp reads the SMS outbox that the test
 * server exposes over HTTP.
 */
package com.raltebex.gurugaman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for replies of the stand-in servers, reading the SMS outbox and the pictures they got. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper until the condition holds (requests run on real threads), at most 15 s. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling comes before the check so work already posted counts on the first try; after
			// the deadline passes, one more idle and check run before the failure is thrown.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt becomes a test failure rather than being swallowed and looping on.
				throw new AssertionError(e);
			}
		}
	}

	/** The message of the latest alert dialog, once one shows that isn't the progress dialog of a request. */
	public static String alertMessage() {
		// A request's ProgressDialog is itself an AlertDialog, so it is skipped; the message is
		// read only once another alert is the latest.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * The picture (Base64 JPEG) that the stand-in's table keeps under this name in its last row with key = value is of
	 * this size, and of this colour at its centre give or take the JPEG's loss.
	 */
	public static void assertStoredPicture(String table, String key, String value, String picture, int width, int height, int colour)
			throws Exception {
		JSONArray rows = new JSONArray(PassHomeTest.state(table));
		String stored = null;
		// No break: when several rows match, the last one wins; if none match, stored stays null
		// and the Base64 decode below throws.
		for (int i = 0; i < rows.length(); i++)
			if (value.equals(rows.getJSONObject(i).optString(key)))
				stored = rows.getJSONObject(i).getString(picture);
		byte[] jpeg = Base64.getDecoder().decode(stored);
		Bitmap b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		assertEquals(picture, width + "x" + height, b.getWidth() + "x" + b.getHeight());
		// Samples the centre of the expected size, e.g. (320, 240) for 640×480, then compares red,
		// green and blue (shifts 16, 8, 0) one at a time, each allowed to differ by at most 8 of
		// 255 to absorb JPEG loss.
		int c = b.getPixel(width / 2, height / 2);
		for (int shift : new int[] {16, 8, 0})
			assertTrue(String.format("%s: #%06x, not #%06x", picture, c & 0xffffff, colour & 0xffffff),
					Math.abs((c >> shift & 255) - (colour >> shift & 255)) <= 8);
	}

	/** The OTP of the last SMS the stand-in server would have sent to this mobile number. */
	public static String lastOtp(String mobile) throws Exception {
		try (InputStream in = new URL("https://localhost/stub/outbox?mobile=" + mobile).openStream()) {
			JSONArray out = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			// The last element of the outbox array is the newest message; an empty array gives
			// index -1 and getJSONObject throws.
			return out.getJSONObject(out.length() - 1).getString("otp");
		}
	}
}
