/*
 * Verifies the one-time code sent to a retail customer's mobile number, which is read from
 * preferences when the screen starts. Verify posts the code with the customer's mobile, the
 * customer id and the conductor's entity id. On code "700" it stores the returned customer id and
 * opens the card-binding screen, clearing this task's stack. Resend posts the mobile and customer
 * id, and after one successful resend further taps do nothing. Both requests send the conductor
 * token saved at login as the Authorization header.
 */
package com.raltebex.gurugaman.activities.conductor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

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

public class RetailOtpVerifyActivity extends AppCompatActivity {
    Button verifyButton, resendButton;
    TextView sentToTextView;
    EditText otpEditText;
    /**
     * Captured once in initUI for the "sent to" label and the verify call. Later changes to the
     * preference are not picked up by this field.
     */
    private String mobileNo;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    private FirebaseAnalytics mFirebaseAnalytics;
    private static final int PERMISSION_REQUEST_READ_SMS = 100;
    /**
     * Written over PREF_CUSTOMER_MOB when the user backs out, so the next screen does not reuse
     * the number.
     */
    String blankText = "";
    /**
     * Becomes true only after a resend response with code "700". A failed or errored resend leaves
     * it false, so the user can try again.
     */
    Boolean otpResent = false;

    /**
     * Relies on findViewById, so it must run after setContentView in onCreate.
     */
    private void initUI() {
        ImageButton imgbtnBack = findViewById(R.id.btn_back);
        otpEditText = findViewById(R.id.edit_otp);
        verifyButton = findViewById(R.id.btn_verify);
        resendButton = findViewById(R.id.btn_resend);
        sentToTextView = findViewById(R.id.text_sent);

        mobileNo = AppUtil.getStringValueFromPrefrence(RetailOtpVerifyActivity.this, "PREF_CUSTOMER_MOB");
        sentToTextView.setText(getString(R.string.sent_to) + " " + mobileNo);
        imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil.saveStringValueInPrefrence(RetailOtpVerifyActivity.this, "PREF_CUSTOMER_MOB", blankText);
                finish();
            }
        });
        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String otpText = otpEditText.getText().toString();
                // Only an empty field is rejected locally. Any non-empty text, whatever its
                // length, is sent for the server to judge.
                if (otpText.length() < 1) {
                    otpEditText.requestFocus();
                    otpEditText.setError(getString(R.string.invalid_otp));
                } else {
                    if (AppUtil.isNetworkAvailable(RetailOtpVerifyActivity.this) == true)
                        reqValidateOTP(mobileNo, otpText);
                    else
                        alertDialogManager.showAlertInternetConnection(RetailOtpVerifyActivity.this);
                }
            }
        });
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network check comes first, so offline taps still show the connection dialog
                // even after a resend. Online taps after a successful resend are ignored silently.
                if (AppUtil.isNetworkAvailable(RetailOtpVerifyActivity.this) == true) {
                    if (otpResent == false)
                        reqResendOTP();
                } else {
                    alertDialogManager.showAlertInternetConnection(RetailOtpVerifyActivity.this);
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same screenshot blocking and locale setup as the login screen. The locale is applied
        // before the layout is inflated.
        if (AppConstant.normalScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        String languageCode = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_retail_otp_verify);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "4");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Retail OTP Verify Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Called after setContentView so the view lookups succeed.
        initUI();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Posts a resend request and, on success, flags the resend and shows the "resent" text. The
     * body reads the mobile and customer id from preferences, not from the mobileNo field.
     */
    public void reqResendOTP() {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        String URL = "https://api.example/upi/resendOtp";
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("mobileNo", AppUtil.getStringValueFromPrefrence(this, "PREF_CUSTOMER_MOB"));
            jsonBody.put("customerId", AppUtil.getStringValueFromPrefrence(this, "PREF_CUSTOMER_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            LogManager.printLog("", "======Response Resend OTP ======>" + response.toString());
                            if (AppUtil.isEmpty(response.toString())) {
                                alertDialogManager.showAlertServerFailed(RetailOtpVerifyActivity.this);
                            } else {
                                JSONObject jsonRootObject = new JSONObject(response.toString());
                                // This endpoint reports with resultCode and resultMsg, not the
                                // respCode and respMsg keys used by the login response.
                                String retCode = jsonRootObject.getString("resultCode");
                                String retMsg = jsonRootObject.getString("resultMsg");
                                if (retCode.equalsIgnoreCase("700")) {
                                    otpResent = true;
                                    // The success confirmation is shown through the same dialog
                                    // method used for server error messages.
                                    alertDialogManager.showAlertDBFailedWithMessage(RetailOtpVerifyActivity.this, getString(R.string.resent_otp));
                                } else {
                                    if (!AppUtil.isEmpty(retMsg))
                                        alertDialogManager.showAlertDBFailedWithMessage(RetailOtpVerifyActivity.this, retMsg);
                                    else
                                        alertDialogManager.showAlertServerFailed(RetailOtpVerifyActivity.this);
                                }
                            }
                        } catch (Exception e) {
                            LogManager.printLog("", "======Response Resend OTP  ======>" + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                alertDialogManager.showAlertServerFailed(RetailOtpVerifyActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=UTF-8");
                // getHeaders runs when Volley dispatches the request, so the token is read at send
                // time. It is sent as the bare header value, with no scheme prefix.
                String jwtToken = AppUtil.getStringValueFromPrefrence(RetailOtpVerifyActivity.this, "PREF_CONDUCTOR_TOKEN");
                headers.put("Authorization", jwtToken);
                return headers;
            }

        };
        // The timeout is 3 * 60000 = 180000 ms, three minutes per attempt, with Volley's default
        // retry count and backoff multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonObjectRequest);
    }

    /**
     * The body's mobile number comes from the preference. The mobileNo parameter is then written
     * back to that preference; the caller passes the field loaded from the same key, so the value
     * normally stays the same.
     */
    public void reqValidateOTP(String mobileNo, String otp) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        String URL = "https://api.example/upi/validateOtp";
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("validateOTPText", otp);
            jsonBody.put("mobileNo", AppUtil.getStringValueFromPrefrence(this, "PREF_CUSTOMER_MOB"));
            jsonBody.put("customerId", AppUtil.getStringValueFromPrefrence(this, "PREF_CUSTOMER_ID"));
            jsonBody.put("entityId", AppUtil.getStringValueFromPrefrence(this, "PREF_CONDUCTOR_ENTITY_ID"));
            // Placed inside the try, so it runs before the request is queued, whatever the server
            // later answers.
            AppUtil.saveStringValueInPrefrence(this, "PREF_CUSTOMER_MOB", mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            LogManager.printLog("", "======Response OTP Validate ======>" + response.toString());
                            if (AppUtil.isEmpty(response.toString())) {
                                alertDialogManager.showAlertServerFailed(RetailOtpVerifyActivity.this);
                            } else {
                                JSONObject jsonRootObject = new JSONObject(response.toString());
                                String retCode = jsonRootObject.getString("resultCode");
                                String resultMsg = jsonRootObject.getString("resultMsg");
                                if (retCode.equalsIgnoreCase("700")) {
                                    String customerId = jsonRootObject.getString("customerId");
                                    // Overwrites any customer id already stored, so later screens
                                    // use the id returned by validation.
                                    AppUtil.saveStringValueInPrefrence(RetailOtpVerifyActivity.this, "PREF_CUSTOMER_ID", customerId);
                                    Intent intent = new Intent(RetailOtpVerifyActivity.this, BindCardNoActivity.class);
                                    startActivity(intent);
                                    // finishAffinity closes this activity and the ones below it in
                                    // the task. Back from the card-binding screen therefore does
                                    // not return to OTP entry.
                                    finishAffinity();
                                } else {
                                    // A non-success code shows the server's message if present, or
                                    // else the generic failure dialog.
                                    if (!AppUtil.isEmpty(resultMsg))
                                        alertDialogManager.showAlertDBFailedWithMessage(RetailOtpVerifyActivity.this, resultMsg);
                                    else
                                        alertDialogManager.showAlertServerFailed(RetailOtpVerifyActivity.this);
                                }
                            }
                        } catch (Exception e) {
                            LogManager.printLog("", "======Response OTP Validate  ======>" + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any Volley failure, such as a timeout or HTTP error, dismisses the wait dialog
                // and shows the generic failure.
                pDialog.dismiss();
                alertDialogManager.showAlertServerFailed(RetailOtpVerifyActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json; charset=UTF-8");
                String jwtToken = AppUtil.getStringValueFromPrefrence(RetailOtpVerifyActivity.this, "PREF_CONDUCTOR_TOKEN");
                headers.put("Authorization", jwtToken);
                return headers;
            }

        };
        // No retry policy is set for this request, so Volley's default timeout applies, unlike the
        // three-minute resend.
        queue.add(jsonObjectRequest);
    }


}
