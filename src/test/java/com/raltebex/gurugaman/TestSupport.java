package com.raltebex.gurugaman;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.os.Looper;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** What the tests share: waiting for replies of the stand-in servers, and reading the SMS outbox. */
public final class TestSupport {

	private TestSupport() {
	}

	/** Runs the main looper until the condition holds (requests run on real threads), at most 15 s. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The message of the latest alert dialog, once one shows that isn't the progress dialog of a request. */
	public static String alertMessage() {
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/** The OTP of the last SMS the stand-in server would have sent to this mobile number. */
	public static String lastOtp(String mobile) throws Exception {
		try (InputStream in = new URL("https://localhost/stub/outbox?mobile=" + mobile).openStream()) {
			JSONArray out = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			return out.getJSONObject(out.length() - 1).getString("otp");
		}
	}
}
