// A billing stand-in for the Paytm All-in-One SDK's TransactionManager (com.paytm.pgsdk), because
// no Maven repository serves that SDK. No payment page opens and nothing is charged: the order
// answers unpaid, the way the SDK reports a failed payment (onTransactionResponse with STATUS
// TXN_FAILURE), unless a test has called TransactionManager.setPaid(true) for it. As the gateway tells the
// merchant's server of every result, the outcome is posted to the stand-in server (https://localhost/upi/paytmNotify,
// stubs/server/Tickets.java), which answers the app's order-status calls from it; no server running: nothing sent.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransactionManager {
    private static boolean paid;

    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    /**
     * For tests only: true makes the next startTransaction answer paid (TXN_SUCCESS). It applies to
     * that one transaction; after it the stand-in answers unpaid again.
     */
    public static void setPaid(boolean paid) {
        TransactionManager.paid = paid;
    }

    /**
     * The URL is ignored in this stub, because no payment page opens; the SDK uses it to choose
     * the host of its payment page.
     */
    public void setShowPaymentUrl(String url) {
    }

    /**
     * Answers through the callback on the main thread after this call returns, as the SDK does
     * once its payment screen closes. The Bundle holds STATUS, RESPMSG, ORDERID, TXNAMOUNT and,
     * when paid, TXNDATE.
     */
    public void startTransaction(Activity activity, int requestCode) {
        // The activity and requestCode arguments are unused here; the SDK starts its payment
        // screen from that activity with that request code.
        final boolean answerPaid = paid;
        paid = false;
        final Bundle bundle = new Bundle();
        bundle.putString("ORDERID", order.orderId);
        bundle.putString("TXNAMOUNT", order.amount);
        if (answerPaid) {
            bundle.putString("STATUS", "TXN_SUCCESS");
            bundle.putString("RESPMSG", "Txn Success");
            bundle.putString("TXNDATE", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.US).format(new Date()));
        } else {
            bundle.putString("STATUS", "TXN_FAILURE");
            bundle.putString("RESPMSG", "Payment not made");
        }
        notifyServer(bundle);
        new Handler(Looper.getMainLooper()).post(() -> callback.onTransactionResponse(bundle));
    }

    private static void notifyServer(Bundle result) {
        try {
            org.json.JSONObject body = new org.json.JSONObject();
            for (String k : new String[] {"ORDERID", "STATUS", "RESPMSG", "TXNAMOUNT"})
                body.put(k, result.getString(k, ""));
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("https://localhost/upi/paytmNotify").openConnection();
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
