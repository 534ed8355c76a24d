/*
 * Collects a card number typed twice and a whole-number amount, checks them in a fixed order, and
 * posts them as JSON to a server endpoint once the network is reachable. onCreate applies the
 * stored language and optional screenshot blocking, logs a screen analytics event, and wires the
 * back and submit buttons. The submit handler stops at the first failed check and shows a toast.
 * Only when every check passes does it call requestForUPI. That method builds the body, sends it
 * through AsyncRequest, and maps the server's result code to an alert in its callback.
 */
package com.raltebex.gurugaman.activities.Card;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import org.json.JSONObject;

public class OtherCardRechargeActivity extends AppCompatActivity {

    /**
     * Bound in onCreate and read again on every submit click, so they must be assigned before any
     * click can arrive.
     */
    EditText cardNoInput, cardNoConfirmInput, amountInput;
    /**
     * One dialog manager shared by the submit handler and the response callback.
     */
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The body carries the card number typed on screen and the amount. The reply arrives in the
     * callback and is decrypted before it is parsed.
     */
    private void requestForUPI(final String cardNo, final String amount) {
        String url = "https://etransit.example/upi/reqCardBalance";
        // Keeps its initial value if building the JSON throws; the catch only logs, and the
        // request below is still sent with whatever encMsg holds.
        String encMsg = "";
        try {
            JSONObject bodyMsg = new JSONObject();
            bodyMsg.put("cardNo", cardNo);
            bodyMsg.put("amount", amount);
            // Both values go in as JSON strings, so card "1234" with amount "50" gives
            // {"cardNo":"1234","amount":"50"}.
            encMsg = (bodyMsg.toString());
            LogManager.printLog("UPI Request:- ", "" + encMsg);
        } catch (Exception e) {
            LogManager.printLog("", "======UPI Balance ======>" + e.toString());
        }
        AsyncRequestCallBack callback = new AsyncRequestCallBack() {
            @Override
            public void asyncResponse(String responseString, String strStatusCode) {
                try {

                    String response = new AppUtil().getDecryptionNextBus(responseString);
                    LogManager.printLog("", "======UPI Balance ======>" + response);
                    // An empty decrypted reply is treated as a server failure rather than parsed.
                    if (AppUtil.isEmpty(response)) {
                        alertDialogManager.showAlertServerFailed(OtherCardRechargeActivity.this);
                    } else {
                        JSONObject responseObject = new JSONObject(response);
                        String resCode = responseObject.getString("resCode");
                        String resMsg = responseObject.getString("resMsg");
                        // Success is result code "700", compared ignoring case. getString throws
                        // JSONException for any missing key, which lands in the catch below.
                        if (resCode.equalsIgnoreCase("700")) {
                            String custId = responseObject.getString("custId");
                            String cardId = responseObject.getString("cardId");
                            String lockedBal = responseObject.getString("lockedBal");
                            String availableBal = responseObject.getString("availableBal");
                            String dateTime = responseObject.getString("dateTime");

                        } else if (!AppUtil.isEmpty(resMsg)) {
                            alertDialogManager.showAlertDBFailedWithMessage(OtherCardRechargeActivity.this, resMsg);
                        } else {
                            alertDialogManager.showAlertServerFailed(OtherCardRechargeActivity.this);
                        }
                    }

                } catch (Exception e) {
                    // Any decryption or parse failure is only logged, so the user sees no dialog
                    // in that case.
                    LogManager.printLog("", "======Response UPI ======>" + e.toString());
                }
            }
        };

        // The URL is passed as the first execute argument, and the reply comes back through
        // callback.
        new AsyncRequest(OtherCardRechargeActivity.this, "POST", encMsg, true, callback).execute(new String[]{url, ""});

    }

    /**
     * Returns true for any text that is not a plain int of at least 1. For example, "0" and "-5"
     * give true, "2.5", "abc" and values past the int range throw NumberFormatException and give
     * true, and "50" gives false.
     */
    private static boolean isBelowOne(String amount) {
        try {
            return Integer.parseInt(amount) < 1;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window when the app-wide
        // switch is on.
        if (AppConstant.normalScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The stored language is applied to the resources before setContentView, so the layout and
        // getString calls resolve in that locale.
        String language = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_other_card_recharge);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "5");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Other Card Recharge Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        cardNoInput = (EditText) findViewById(R.id.edit_card_no);
        cardNoConfirmInput = (EditText) findViewById(R.id.edit_card_no_confirm);
        amountInput = (EditText) findViewById(R.id.edit_text_amount);
        Button submit = (Button) findViewById(R.id.btn_submit);
        ImageButton mBack = (ImageButton) findViewById(R.id.btn_back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EditText edtAmount = amountInput;
                String paymentAmount;
                // Trimmed, so " 50 " is checked and sent as "50".
                paymentAmount = edtAmount.getText().toString().trim();

                String cardNo = cardNoInput.getText().toString().trim();
                if (cardNo.isEmpty()) {
                    Toast.makeText(OtherCardRechargeActivity.this, getString(R.string.enter_card_no), Toast.LENGTH_SHORT).show();
                } else {
                    String cardNoConfirm = cardNoConfirmInput.getText().toString().trim();
                    if (cardNoConfirm.isEmpty()) {
                        Toast.makeText(OtherCardRechargeActivity.this, getString(R.string.enter_confirm_card_no), Toast.LENGTH_SHORT).show();
                    } else {
                        // Both fields are re-read. The comparison ignores case, so "ab12" and
                        // "AB12" count as the same card, and the first field's text is the one
                        // sent.
                        String cardNo1 = cardNoInput.getText().toString().trim();
                        String cardNo2 = cardNoConfirmInput.getText().toString().trim();
                        if (!cardNo1.equalsIgnoreCase(cardNo2)) {
                            Toast.makeText(OtherCardRechargeActivity.this, getString(R.string.enter_same_card_no), Toast.LENGTH_SHORT).show();
                        } else {


                            // An empty amount is caught by the length test; anything isBelowOne
                            // rejects, such as "0" or "2.5", also stops here with a toast.
                            if (paymentAmount.length() == 0 || isBelowOne(paymentAmount)) {
                                Toast.makeText(OtherCardRechargeActivity.this, getString(R.string.enter_valid_amount), Toast.LENGTH_SHORT).show();
                            } else {
                                AppUtil appUtil = new AppUtil();
                                // The network check comes after every field check, so validation
                                // toasts still appear while offline.
                                if (!AppUtil.isNetworkAvailable(OtherCardRechargeActivity.this)) {
                                    alertDialogManager.showAlertInternetConnection(OtherCardRechargeActivity.this);
                                } else {
                                    requestForUPI(cardNo1, paymentAmount);
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
