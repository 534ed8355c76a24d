/*
 * Lets the user top up the card whose number arrives in the "cardNo" intent extra, with an amount
 * from 50 to 2000 in INR. A valid submit calls requestForToken. That method stores a fresh orderId
 * and posts the order to the server. On an "OK" reply it keeps the returned notifyUrl and hands
 * getInputParams and the token to CFPaymentService.doPayment. The payment screen reports back
 * through onActivityResult, whose extras feed showAlertDialog, and that dialog's Done button
 * closes this screen.
 */
package com.raltebex.gurugaman.activities.Card;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.cashfree.pg.CFPaymentService;
import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMoneyActivity extends AppCompatActivity {

    /**
     * Read three separate times per top-up: by the submit validation, by requestForToken for the
     * server body and by getInputParams for the payment parameters, so each read sees the text as
     * it stands at that moment.
     */
    EditText amountEditText;
    TextView cardNoText;

    /**
     * Taken from the launching intent in onCreate; sent to the token endpoint as "cardNumber" but
     * not placed in the payment parameters.
     */
    String cardNo;
    /**
     * Replaced by requestForToken on every submit, so each attempt carries a new id;
     * getInputParams reads it later, when the token reply arrives.
     */
    String orderId;
    /**
     * Null until a token reply with status "OK" arrives; that reply sets it just before
     * getInputParams copies it into the payment parameters.
     */
    String notifyUrl;
    private FirebaseAnalytics mFirebaseAnalytics;

    AlertDialogManager alertDialogManager = new AlertDialogManager();

    /**
     * Appends one random digit from 0 to 9 to the current time in milliseconds written as decimal
     * text. For example, a time of 1234567890123 and digit 7 give "12345678901237", so the id is
     * digits only and one character longer than the millisecond value.
     */
    private String generateOrderId() {
        Random random = new Random();
        int ran = random.nextInt(10);
        return "" + System.currentTimeMillis() + ran;
    }

    /**
     * Builds the map doPayment receives: the constant app id, the orderId field, the trimmed
     * amount as typed, the customer name, phone and email from stored preferences, INR and the
     * notifyUrl field. It must run inside a successful token reply, because orderId and notifyUrl
     * are only set by then.
     */
    private Map<String, String> getInputParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", AppConstant.APPID);
        params.put("orderId", orderId);
        params.put("orderAmount", amountEditText.getText().toString().trim());
        params.put("orderNote", "Transit Card");
        params.put("customerName", AppUtil.getStringValueFromPrefrence(this, AppConstant.Perf_userName));
        params.put("customerPhone", AppUtil.getStringValueFromPrefrence(this, "PERF_USER_MOB"));
        params.put("customerEmail", AppUtil.getStringValueFromPrefrence(this, "PERF_USER_EMAIL_ID"));
        params.put("orderCurrency", "INR");
        params.put("notifyUrl", notifyUrl);
        return params;
    }

    /**
     * Receives the payment result. A null Intent ends silently, and an Intent without extras shows
     * the server-failure alert. Otherwise each key is logged until the first one with a non-null
     * String value. Then all transaction fields are read by name from the whole bundle, one status
     * dialog is posted and the loop stops, so at most one dialog appears however many keys hold
     * strings.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        LogManager.printLog("", "API Response : " + data.getData());
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (bundle.getString(key) != null) {
                    LogManager.printLog("", key + " : " + bundle.getString(key));
                    final String txStatus = bundle.getString("txStatus");
                    final String txReferenceId = bundle.getString("referenceId");
                    final String orderId = bundle.getString("orderId");
                    final String txTime = bundle.getString("txTime");
                    // paymentMode and signature are read here, but their values are not used.
                    bundle.getString("paymentMode");
                    final String txMsg = bundle.getString("txMsg");
                    final String orderAmount = bundle.getString("orderAmount");
                    bundle.getString("signature");
                    // The dialog is built inside runOnUiThread, so its view work happens on the
                    // main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAlertDialog(txStatus, txMsg, orderAmount, orderId, txTime, txReferenceId);
                        }
                    });
                    break;
                }
            }

        } else {
            alertDialogManager.showAlertServerFailed(AddMoneyActivity.this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language becomes the default Locale and the resources configuration before
        // setContentView, so the layout and later getString calls resolve strings in that
        // language.
        String Language = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale myLocale = new Locale(Language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_add_money);
        //Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs one analytics select_content event each time this screen is created, with a fixed
        // item id, name and content type.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "5");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Add Money Self Card Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        cardNoText = (TextView) findViewById(R.id.tv_card_no);
        amountEditText = (EditText) findViewById(R.id.edit_text_amount);

        Button buttonSubmit = (Button) findViewById(R.id.btn_submit);
        ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
        // CardHomeActivity supplies this value under the "cardNo" key.
        cardNo = getIntent().getStringExtra("cardNo");
        cardNoText.setText(getString(R.string.card_no) + " " + cardNo);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppUtil appUtil = new AppUtil();

                // Checks run in order and stop at the first failure: network, then a non-empty
                // amount, then the range. The range test rejects values below 50 or above 2000, so
                // 50 and 2000 pass while 49.5 and 2000.01 are refused with a focused error.
                if (!(appUtil.isNetworkAvailable(AddMoneyActivity.this))) {
                    alertDialogManager.showAlertInternetConnection(AddMoneyActivity.this);
                } else if (amountEditText.getText().toString().trim().isEmpty()) {
                    amountEditText.setError(getString(R.string.enter_amount_error));
                } else if ((Double.parseDouble(amountEditText.getText().toString().trim())) < 50 || (Double.parseDouble(amountEditText.getText().toString().trim())) > 2000) {
                    amountEditText.requestFocus();
                    amountEditText.setError(getString(R.string.enter_amount_validate));
                } else {
                    // All details are valid(Proceed to call rest API services  )
                    requestForToken();
                    // The event is logged right after the token request is queued, so it records
                    // the tap whatever the server later answers.
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Self Card Add Money Screen");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button Add Money in Self Card");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle); // When user click on submit button
                }
            }
        });

    }

    /**
     * Shows a blocking progress dialog, creates a new orderId and posts orderId, amount, INR and
     * the card number as JSON on a fresh Volley queue. Both listeners dismiss the dialog first. A
     * status of "OK" leads to payment. Any other status shows the server message, or the generic
     * alert when that message is empty. Parse errors also end in the generic alert.
     */
    public void requestForToken() {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        RequestQueue postRequest = Volley.newRequestQueue(getApplicationContext());
        JSONObject jsonObject = new JSONObject();
        orderId = generateOrderId();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("orderAmount", amountEditText.getText().toString().trim());
            jsonObject.put("orderCurrency", "INR");
            jsonObject.put("cardNumber", cardNo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, "https://etransit.example/upi/getCashfreeToken", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {
                            LogManager.printLog("", "======Response Token ======>" + response.toString());
                            if (!(AppUtil.isEmpty(response.toString()))) {
                                JSONObject jObjson = new JSONObject(response.toString());
                                String strStatus = jObjson.getString("status");
                                String strMessage = jObjson.getString("message");
                                if (strStatus.equalsIgnoreCase("OK")) {

                                    // The reply must carry "cftoken" and "notifyUrl"; if either
                                    // key is missing, getString throws and the catch below shows
                                    // the server alert.
                                    String token = jObjson.getString("cftoken");
                                    notifyUrl = jObjson.getString("notifyUrl");
                                    // Turns escaped slashes into plain ones, so "a\/b" becomes
                                    // "a/b".
                                    notifyUrl = notifyUrl.replace("\\/", "/");

                                    CFPaymentService cfPaymentService = CFPaymentService.getCFPaymentServiceInstance();
                                    cfPaymentService.setOrientation(0);
                                    Map<String, String> params = getInputParams();
                                    // Launches the payment flow from this activity with the params
                                    // map and token; its outcome comes back later through
                                    // onActivityResult.
                                    cfPaymentService.doPayment(AddMoneyActivity.this, params, token, AppConstant.STAGE, "#003875", "#FFFFFF", false);

                                } else if (!(AppUtil.isEmpty(strMessage))) {
                                    alertDialogManager.showAlertDBFailedWithMessage(AddMoneyActivity.this, strMessage);
                                } else {
                                    alertDialogManager.showAlertServerFailed(AddMoneyActivity.this);
                                }
                            } else {
                                alertDialogManager.showAlertServerFailed(AddMoneyActivity.this);
                            }
                        } catch (Exception excp) {
                            LogManager.printLog("", "======Response Token ======>" + excp.toString());
                            alertDialogManager.showAlertServerFailed(AddMoneyActivity.this);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                alertDialogManager.showAlertServerFailed(AddMoneyActivity.this);

            }
        });
        postRequest.add(req);
    }


    /**
     * Shows a full-screen translucent dialog that back presses and outside taps cannot close, so
     * Done is the only exit. The status line is green when txStatus equals "SUCCESS" in any letter
     * case and red otherwise, and each value follows its localized label.
     */
    public void showAlertDialog(String txStatus, String txMsg, String orderAmount, String orderId, String txTime, String txReferenceId) {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //setting custom layout to dialog
        dialog.setContentView(R.layout.payment_status);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvstatus = (TextView) dialog.findViewById(R.id.tv_add_money_status);
        TextView tvamount = (TextView) dialog.findViewById(R.id.tv_amount);
        TextView tvorderid = (TextView) dialog.findViewById(R.id.tv_order_id);
        TextView tvdate = (TextView) dialog.findViewById(R.id.tv_date_time);
        TextView tvRefrencid = (TextView) dialog.findViewById(R.id.tv_refrence_id);
        if (txStatus.equalsIgnoreCase("SUCCESS")) {
            tvstatus.setTextColor(Color.parseColor("#008000"));
        } else {
            tvstatus.setTextColor(Color.parseColor("#FF0000"));
        }

        tvstatus.setText(getString(R.string.txt_status) + " " + txMsg);
        tvamount.setText(getString(R.string.txt_amount) + " " + orderAmount);
        tvorderid.setText(getString(R.string.txt_order_id) + " " + orderId);
        tvdate.setText(getString(R.string.txt_date) + " " + txTime);
        tvRefrencid.setText(getString(R.string.ref_id) + " " + txReferenceId);

        Button buttonDone = (Button) dialog.findViewById(R.id.button_done);
        buttonDone.setText(getString(R.string.action_done));
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Finishing returns to the previous screen; when that is CardHomeActivity, its
                // onResume fetches the balance again.
                finish();
            }
        });
        dialog.show();

    }
}
