/*
 * Stand-in for the payment screen of Cashfree's Android SDK, because no Maven repository serves it
 * (see CFPaymentService). It takes no payment: it returns the order's result at once, unpaid unless a
 * test has called CFPaymentService.setPaid(true).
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
		result.putExtra("referenceId", paid ? "REF" + orderId : "");
		result.putExtra("txTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
		result.putExtra("paymentMode", "");
		result.putExtra("signature", "");
		setResult(RESULT_OK, result);
		finish();
	}
}
