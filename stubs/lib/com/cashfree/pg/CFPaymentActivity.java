/*
 * Stand-in for the payment screen of Cashfree's Android SDK, because no Maven repository serves it
 * (see CFPaymentService). It takes no payment: it returns the order's result at once, unpaid unless a
 * test has called CFPaymentService.setPaid(true). As the gateway tells the merchant's server of every result, the
 * result is first posted (as JSON) to the order's notifyUrl, which the stand-in server gave with the token
 * (stubs/server/Cards.java credits the card from it); no server running: nothing sent.
 */
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CFPaymentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String orderId = getIntent().getStringExtra("orderId");
		boolean paid = CFPaymentService.paid;
		Intent result = new Intent();
		result.putExtra("orderId", orderId);
		result.putExtra("orderAmount", getIntent().getStringExtra("orderAmount"));
		result.putExtra("txStatus", paid ? "SUCCESS" : "FAILED");
		result.putExtra("txMsg", paid ? "Transaction Successful" : "Payment not made");
		// The real SDK returns the gateway's own reference id and a signature over the result;
		// here the id is derived from orderId and the signature stays empty.
		result.putExtra("referenceId", paid ? "REF" + orderId : "");
		result.putExtra("txTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		result.putExtra("paymentMode", "");
		result.putExtra("signature", "");
		notifyServer(getIntent().getStringExtra("notifyUrl"), result);
		setResult(RESULT_OK, result);
		finish();
	}

	private static void notifyServer(String url, Intent result) {
		try {
			org.json.JSONObject body = new org.json.JSONObject();
			for (String k : new String[] {"orderId", "orderAmount", "referenceId", "txStatus", "paymentMode", "txMsg", "txTime", "signature"})
				body.put(k, result.getStringExtra(k));
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
			c.setConnectTimeout(2000);
			c.setReadTimeout(5000);
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json");
			try (java.io.OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes("UTF-8"));
			}
			c.getResponseCode();
			c.disconnect();
		} catch (Exception ignored) {
		}
	}
}
