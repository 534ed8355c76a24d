/*
 * Stand-in for Cashfree's Android payment SDK (com.cashfree.pg.CFPaymentService), because no Maven
 * repository serves it. A billing stand-in: like the real SDK, doPayment opens the SDK's payment screen
 * for result (REQ_CODE) and that screen hands the transaction to the caller's onActivityResult as String
 * extras (txStatus, orderId, orderAmount, referenceId, txTime, paymentMode, txMsg, signature). It always
 * answers unpaid (txStatus "FAILED") unless a test has called setPaid(true).
 */
package com.cashfree.pg;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;

public class CFPaymentService {

	public static final int REQ_CODE = 9919;

	private static final CFPaymentService INSTANCE = new CFPaymentService();
	static boolean paid;

	public static CFPaymentService getCFPaymentServiceInstance() {
		return INSTANCE;
	}

	/** Test hook: true makes the following payments answer "SUCCESS"; false (the default) "FAILED". */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/**
	 * Empty here; the real SDK applies this orientation to its payment screen.
	 */
	public void setOrientation(int orientation) {
	}

	/**
	 * token, stage, both colours and hideOrderId are ignored; the real SDK uses the token and
	 * stage to reach the gateway.
	 */
	public void doPayment(Activity context, Map<String, String> params, String token, String stage,
			String color1, String color2, boolean hideOrderId) {
		Intent intent = new Intent(context, CFPaymentActivity.class);
		for (Map.Entry<String, String> e : params.entrySet())
			intent.putExtra(e.getKey(), e.getValue());
		context.startActivityForResult(intent, REQ_CODE);
	}
}
