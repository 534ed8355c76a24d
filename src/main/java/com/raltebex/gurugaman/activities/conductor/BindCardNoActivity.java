/*
 * Lets a conductor link a card number to a customer ID by posting both, together with stored
 * conductor details, to a card allocation endpoint through Volley. onCreate applies the stored
 * language, logs a screen event, and calls initUI, which pre-fills the customer ID from
 * preferences and wires the submit button. Submit checks the network, then dataValidation, and
 * only then calls reqCardBind. A success reply opens a dialog that cannot be cancelled; its OK
 * button opens ConductorHomeActivity and closes this screen. Back must be pressed twice within two
 * seconds to leave.
 */
package com.raltebex.gurugaman.activities.conductor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

public class BindCardNoActivity extends AppCompatActivity {

    EditText customerIdInput, cardNoInput;
    /**
     * Holds the stored customer ID read in initUI. The submit handler sends the field's current
     * text instead, so any edit the user makes is what goes to the server.
     */
    String customerId;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Stops at the first empty field. An empty customer ID shows a toast; an empty card number
     * focuses that field and shows an inline error. The method returns true only when both fields
     * hold text, and the text is checked as typed, without trimming.
     */
    private boolean dataValidation() {
        boolean status = false;

        boolean checkData = customerIdInput.getText().toString().isEmpty();
        if (checkData) {
            Toast.makeText(BindCardNoActivity.this, getString(R.string.customer_id), Toast.LENGTH_SHORT).show();
        } else {
            if (cardNoInput.getText().toString().isEmpty()) {
                cardNoInput.requestFocus();
                cardNoInput.setError(getString(R.string.enter_card));

            } else {
                status = true;
            }
        }

        return status;
    }

    private void initUI() {
        customerIdInput = (EditText) findViewById(R.id.edt_customer_id);
        cardNoInput = (EditText) findViewById(R.id.edit_card_no);
        Button SubmitBtn = (Button) findViewById(R.id.btn_submit);

        // Pre-fills the customer ID from the stored preference, and the user may still edit it.
        customerId = AppUtil.getStringValueFromPrefrence(BindCardNoActivity.this, "PREF_CUSTOMER_ID");
        customerIdInput.setText(customerId);

        SubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The network is checked before validation, so while offline only the connection
                // alert appears.
                if (!AppUtil.isNetworkAvailable(BindCardNoActivity.this)) {
                    alertDialogManager.showAlertInternetConnection(BindCardNoActivity.this);
                } else {
                    if (dataValidation()) {
                        String customerId = customerIdInput.getText().toString();
                        String cardno = cardNoInput.getText().toString();
                        // The request runs asynchronously, so the analytics event below is logged
                        // as soon as the request is queued, without waiting for the reply.
                        reqCardBind(customerId, cardno);

                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Card Bind Screen");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button Card  Bind");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    }
                }
            }
        });


    }

    /**
     * Used only for the success reply. Because the dialog cannot be cancelled, OK is the only way
     * out, and it opens ConductorHomeActivity and finishes this activity.
     */
    private void showAlertMessage(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(BindCardNoActivity.this, R.style.MyAlertDialogStyle).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.text_ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(BindCardNoActivity.this, ConductorHomeActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
        alertDialog.show();

    }

    /**
     * True only during the two seconds after a first back press.
     */
    private boolean doubleBackToExitPressedOnce;

    /**
     * The first press sets the flag and shows a toast. A second press while the flag is set exits.
     * The delayed reset clears the flag after 2000 ms, so presses more than two seconds apart
     * never exit.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            finish();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // new Handler() binds to the calling thread's looper, which is the main thread here, so
        // the reset runs on the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout and later getString calls use the
        // stored language.
        String language = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_bind_card_no);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Card Bind Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        initUI();
    }

    /**
     * Shows a progress dialog, so it must be called on the UI thread. Both response listeners
     * dismiss the dialog before doing anything else, so the spinner never outlives the request.
     */
    public void reqCardBind(final String customerId, String cardno) {
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Please Wait...");
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        // A new queue is created on each call, built on the application context.
        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        String CARDBIND_URL = "https://etransit.example/upi/cardAllocation";
        JSONObject postData = new JSONObject();
        try {
            postData.put("customerId", customerId);
            // The card number is sent under the key epcId.
            postData.put("epcId", cardno);
            // entityId and createdBy come from preferences that ConductorHomeActivity's logout
            // sets to empty strings.
            postData.put("entityId", AppUtil.getStringValueFromPrefrence(BindCardNoActivity.this, "PREF_CONDUCTOR_ENTITY_ID"));
            postData.put("createdBy", AppUtil.getStringValueFromPrefrence(BindCardNoActivity.this, "PREF_CREATED_BY"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.POST,
                CARDBIND_URL, postData,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pd.dismiss();
                        try {
                            LogManager.printLog("", "======Response Card Bind  ======>" + response.toString());
                            if (AppUtil.isEmpty(response.toString())) {
                                alertDialogManager.showAlertServerFailed(BindCardNoActivity.this);
                            } else {
                                // The reply is parsed again from its text. A missing resultCode or
                                // resultMsg throws JSONException, which is only logged, so no
                                // dialog appears in that case.
                                JSONObject responseObject = new JSONObject(response.toString());
                                String resultCode = responseObject.getString("resultCode");
                                String resultMsg = responseObject.getString("resultMsg");
                                // Result code "700", compared ignoring case, means the card was
                                // bound and triggers the success dialog.
                                if (resultCode.equalsIgnoreCase("700")) {
                                    showAlertMessage(getString(R.string.text_deafult_message_heading), getString(R.string.card_registration));
                                } else if (!AppUtil.isEmpty(resultMsg)) {
                                    alertDialogManager.showAlertDBFailedWithMessage(BindCardNoActivity.this, resultMsg);
                                } else {
                                    alertDialogManager.showAlertServerFailed(BindCardNoActivity.this);
                                }
                            }
                        } catch (Exception e) {
                            LogManager.printLog("", "======Response Card Bind ======>" + e.toString());
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley routes network failures, timeouts and non-success HTTP statuses
                        // here, and all of them get the same generic alert.
                        pd.dismiss();
                        alertDialogManager.showAlertServerFailed(BindCardNoActivity.this);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=UTF-8");
                headers.put("Authorization", AppUtil.getStringValueFromPrefrence(BindCardNoActivity.this, "PREF_CONDUCTOR_TOKEN"));
                return headers;
            }
        };

        requestQueue.add(objectRequest);
    }

}
