// A stand-in for the Paytm All-in-One SDK's order (com.paytm.pgsdk), because no Maven repository
// serves that SDK. It only carries what TransactionManager reports back.
package com.paytm.pgsdk;

public class PaytmOrder {
    final String orderId;
    final String amount;

    /**
     * The mid, txnToken and callbackUrl arguments are ignored here, unlike the SDK's order, which
     * carries them.
     */
    public PaytmOrder(String orderId, String mid, String txnToken, String amount, String callbackUrl) {
        this.orderId = orderId;
        this.amount = amount;
    }
}
