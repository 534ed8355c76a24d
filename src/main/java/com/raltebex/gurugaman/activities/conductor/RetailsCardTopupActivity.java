/*
 * Lets a conductor top up a customer's card: the name, card and mobile number arrive as intent
 * extras and are displayed, the conductor enters an amount, and a POST to the topUpCard endpoint
 * carries them together with the account number and customer ID from the same intent. onCreate
 * applies the saved language and screenshot setting, inflates the layout and only then calls
 * initUI. A result code of 700 shows the recharged amount in a dialog whose OK button closes the
 * screen; other outcomes show an alert and leave the screen open.
 */
package com.raltebex.gurugaman.activities.conductor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailsCardTopupActivity extends AppCompatActivity {
    /**
     * Name, card number and mobile number are filled from the intent; editAmount is left for the
     * conductor to fill.
     */
    EditText editName, editCardNo, editMobileNo, editAmount, editRaltebexPay;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    private FirebaseAnalytics mFirebaseAnalytics;

    private void initUI() {
        // Extras missing from the launching intent come back as null; accountNo and customerId are
        // never displayed and reach the request only through the click listener that captures
        // them.
        String strName = getIntent().getStringExtra("name");
        String strMobileNo = getIntent().getStringExtra("mobile");
        String strCardNo = getIntent().getStringExtra("cardNo");
        String strAccountNo = getIntent().getStringExtra("accountNo");
        String custId = getIntent().getStringExtra("customerId");

        editName = findViewById(R.id.edt_name);
        editCardNo = findViewById(R.id.edit_card_no);
        editMobileNo = findViewById(R.id.edt_mobile_no);
        editRaltebexPay = findViewById(R.id.edt_raltebex_pay);
        editAmount = findViewById(R.id.edit_text_amount);

        editName.setText(strName);
        editCardNo.setText(strCardNo);
        editMobileNo.setText(strMobileNo);
        // The RALTEBEX Pay account is taken from preferences, not from the intent.
        editRaltebexPay.setText(AppUtil.getStringValueFromPrefrence(this, "PREF_RALTEBEX_PAY_AC"));


        Button btnPay = findViewById(R.id.btn_pay);

        ImageButton ibSignOut = findViewById(R.id.btn_back);

        ibSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Checks connectivity, then the amount, and only then sends the request and logs the
        // analytics event.
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtil.isNetworkAvailable(RetailsCardTopupActivity.this)) {
                    alertDialogManager.showAlertInternetConnection(RetailsCardTopupActivity.this);
                } else {
                    if (editAmount.getText().toString().trim().isEmpty()) {
                        editAmount.requestFocus();
                        editAmount.setError(getString(R.string.enter_amount_error));
                    } else if ((Double.parseDouble(editAmount.getText().toString().trim()) >= 50) && (Double.parseDouble(editAmount.getText().toString().trim()) <= 2000)) {
                        reqCardToup(editCardNo.getText().toString(), editMobileNo.getText().toString(), strAccountNo, custId, editAmount.getText().toString());

                        // This event is logged right after the request is queued, before any
                        // response, so it counts attempts rather than completed top-ups.
                        Bundle params = new Bundle();
                        params.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
                        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Card TopUp Screen");
                        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button Card  TopUp");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                    } else {
                        editAmount.requestFocus();
                        editAmount.setError(getString(R.string.enter_amount_validate));
                    }
                }
            }
        });

    }

    /**
     * Non-cancelable dialog whose OK button both dismisses it and finishes the activity, returning
     * to the previous screen; it is shown after a successful top-up.
     */
    private void showAlertMessage(String strTitle, String strMessage) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        alertDialog.setTitle(strTitle);
        alertDialog.setMessage(strMessage);
        alertDialog.setCancelable(false);

        alertDialog.setPositiveButton(getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });

        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app-wide switch as the registration screen decides whether FLAG_SECURE hides
        // this window from screenshots.
        if (AppConstant.normalScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The language must be set before setContentView so the layout and the later getString
        // calls use it.
        String languageToLoad = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());
        setContentView(R.layout.activity_retails_card_topup);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "7");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Card Top-Up from conductor Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        initUI();
    }

    /**
     * Shows a blocking progress dialog, creates a new RequestQueue and queues the POST; both
     * listeners dismiss the dialog.
     */
    public void reqCardToup(String strCardNo, String strMobileNo, String strAccountNo, String strCustomerId, String strAmount) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..."); // Setting Message
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JSONObject jsonBody = new JSONObject(); // object for json body part

        // A JSONException is only printed, and the request is still sent with the keys added
        // before it.
        try {

            jsonBody.put("cardNo", strCardNo);
            jsonBody.put("mobileNo", strMobileNo);
            jsonBody.put("accountNo", strAccountNo);
            jsonBody.put("amount", strAmount);
            jsonBody.put("customerId", strCustomerId);
            // createdBy and entityId come from the conductor's stored preferences, not from the
            // intent.
            jsonBody.put("createdBy", AppUtil.getStringValueFromPrefrence(this, "PREF_CREATED_BY"));
            jsonBody.put("entityId", AppUtil.getStringValueFromPrefrence(this, "PREF_CONDUCTOR_ENTITY_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/upi/topUpCard", jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    LogManager.printLog("", "======Response Retail Customer ======>" + response.toString());
                    if (AppUtil.isEmpty(response.toString())) {
                        alertDialogManager.showAlertServerFailed(RetailsCardTopupActivity.this);
                    } else {
                        JSONObject object = new JSONObject(response.toString());
                        String resultCode = object.getString("resultCode");
                        String resultMessage = object.getString("resultMsg");
                        // On 700, the returned customerId value is discarded, but a missing key
                        // throws into the catch below and skips the success dialog. rechargeAmount
                        // is appended after a space, so a value of 100 follows the recharge_amt
                        // text as " 100".
                        if (resultCode.equalsIgnoreCase("700")) {
                            object.getString("customerId");
                            String strRechargeAmount = object.getString("rechargeAmount");
                            showAlertMessage(getString(R.string.text_deafult_message_heading), getString(R.string.recharge_amt) + " " + strRechargeAmount);
                        } else {
                            if (!AppUtil.isEmpty(resultMessage)) {
                                alertDialogManager.showAlertDBFailedWithMessage(RetailsCardTopupActivity.this, resultMessage);
                            } else {
                                alertDialogManager.showAlertServerFailed(RetailsCardTopupActivity.this);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parsing failures are only logged; the progress dialog has already been
                    // dismissed, so no alert appears.
                    LogManager.printLog("", "======Response Retail Customer ======>" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts and HTTP error statuses all end here with the generic
                // server-failure alert.
                progressDialog.dismiss();
                alertDialogManager.showAlertServerFailed(RetailsCardTopupActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Content-Type", "application/json; charset=UTF-8");
                // The conductor token from preferences is sent as the entire Authorization header
                // value.
                headerMap.put("Authorization", AppUtil.getStringValueFromPrefrence(RetailsCardTopupActivity.this, "PREF_CONDUCTOR_TOKEN"));
                return headerMap;
            }
        };
        // 180000 ms timeout, no retry, multiplier 1.0. The top-up POST is sent only once, so a
        // top-up can take up to 180 s.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
        queue.add(request);
    }
}
