/*
 * Collects a retail customer's first and last name, mobile number, date of birth and gender,
 * validates them, and posts them as JSON to the saveCustomer endpoint with the conductor's stored
 * token. onCreate applies the saved language and screenshot setting before inflating the layout,
 * then initUI wires the buttons. On submit, dataValidation runs first and also stores the selected
 * gender button in a field that the click handler reads afterwards, so it must run before that
 * field is used. A result code of 700 saves the returned customer ID to preferences and opens
 * RetailOtpVerifyActivity; other outcomes show an alert.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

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
import com.raltebex.gurugaman.util.DateInputMask;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RetailRegistrationActivity extends AppCompatActivity {

    private EditText editFirstName, editLastName, edtDob, edtMob;
    private FirebaseAnalytics mFirebaseAnalytics;
    private RadioGroup Radioridgender;
    /**
     * Reassigned on every dataValidation call and null when no gender is checked; the submit
     * handler reads its text only after validation has succeeded.
     */
    private RadioButton radioGroupSelButton;
    AlertDialogManager alertDialogManager = new AlertDialogManager();

    /**
     * Checks the fields in a fixed order and stops at the first failure, focusing that field and
     * setting its error, so only one error is shown per tap. Returns true only when every check
     * passes.
     */
    private boolean dataValidation() {
        boolean isValidData = false;
        String str_dob = edtDob.getText().toString();
        // getCheckedRadioButtonId returns -1 when nothing is selected, and findViewById(-1) yields
        // null, which the gender check below relies on.
        int selectedId = Radioridgender.getCheckedRadioButtonId();
        radioGroupSelButton = findViewById(selectedId);
        if (editFirstName.getText().toString().isEmpty()) {
            editFirstName.requestFocus();
            editFirstName.setError(getString(R.string.enter_first_name));
        } else if (editLastName.getText().toString().isEmpty()) {
            editLastName.requestFocus();
            editLastName.setError(getString(R.string.enter_last_name));
        } else if (edtMob.getText().toString().isEmpty()) {
            edtMob.requestFocus();
            edtMob.setError(getString(R.string.enter_mobile));
        } else if (edtMob.getText().toString().length() < 10) {
            edtMob.requestFocus();
            edtMob.setError(getString(R.string.enter_valid_mobile));
        } else if (edtDob.getText().toString().isEmpty()) {
            edtDob.requestFocus();
            edtDob.setError(getString(R.string.enter_dob));
        } else if (edtDob.getText().length() != 10) {
            edtDob.requestFocus();
            edtDob.setError(getString(R.string.dob_invalid));
        } else if (!AppUtil.checkDateFormat(str_dob) || (AppUtil.dateDiff(AppUtil.getCurrentDate("dd/MM/yyyy"), str_dob) > 36525)) {
            edtDob.requestFocus();
            edtDob.setError(getString(R.string.dob_invalid));
        } else if ((AppUtil.dateDiff(AppUtil.getCurrentDateNew("dd/MM/yyyy"), str_dob) < 1830)) {
            edtDob.requestFocus();
            edtDob.setError(getString(R.string.dob_minimum));
        } else if (radioGroupSelButton == null) {
            Toast.makeText(this, getString(R.string.select_gender), Toast.LENGTH_SHORT).show();
        } else {
            isValidData = true;
        }
        return isValidData;
    }

    /**
     * Binds views and listeners; it must run after setContentView, otherwise findViewById returns
     * null.
     */
    private void initUI() {
        editFirstName = findViewById(R.id.edt_first_name);
        editLastName = findViewById(R.id.edt_last_name);
        edtMob = findViewById(R.id.edt_mob);
        edtDob = findViewById(R.id.edt_dob);
        Radioridgender = findViewById(R.id.radioGender);

        Button btnSubmit = findViewById(R.id.btn_submit);
        ImageButton ibSignOut = findViewById(R.id.btn_back);

        edtDob.addTextChangedListener(new DateInputMask());

        ibSignOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked before validation, so with no network no field errors
                // are shown.
                if (!AppUtil.isNetworkAvailable(RetailRegistrationActivity.this)) {
                    alertDialogManager.showAlertInternetConnection(RetailRegistrationActivity.this);
                } else {
                    if (dataValidation()) {
                        String str_first_name = editFirstName.getText().toString();
                        String str_last_name = editLastName.getText().toString();
                        // Non-null here because dataValidation returns true only after setting it
                        // to the checked button.
                        String str_iGender = radioGroupSelButton.getText().toString();
                        String str_edtDob = edtDob.getText().toString();
                        String str_edtMob = edtMob.getText().toString();

                        // Maps the button's displayed label to a one-letter code: "Male" gives M,
                        // "Female" gives F (case ignored), and any other label gives O.
                        String str_gender;
                        if (str_iGender.equalsIgnoreCase("Male")) {
                            str_gender = "M";
                        } else if (str_iGender.equalsIgnoreCase("Female")) {
                            str_gender = "F";
                        } else {
                            str_gender = "O";
                        }

                        // The date goes through AppUtil.changeDateFormat before sending; the other
                        // values are sent as typed.
                        reqCustomerReg(str_first_name, str_last_name, str_gender, AppUtil.changeDateFormat(str_edtDob), str_edtMob);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the
        // app-wide switch is on.
        if (AppConstant.normalScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The locale is applied before setContentView so the inflated layout and later getString
        // calls resolve in the saved language.
        String languageToLoad = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config,
                getResources().getDisplayMetrics());

        setContentView(R.layout.activity_retail_registration);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Logs one SELECT_CONTENT analytics event each time the activity is created, recording
        // that this screen was opened.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Retail Registrtaion Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        initUI();
    }

    /**
     * Shows a blocking progress dialog, builds the JSON body and queues a POST; both listeners
     * dismiss the dialog, so every completed request clears it. A new RequestQueue is created on
     * each call.
     */
    public void reqCustomerReg(String strfirstName, String strlastName, String strgender, String strDob, String strMob) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..."); // Setting Message
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JSONObject jsonBody = new JSONObject(); // object for json body part

        // A JSONException is only printed, and the request is still sent with whatever keys were
        // added before it.
        try {
            jsonBody.put("firstName", strfirstName);
            jsonBody.put("lastName", strlastName);
            jsonBody.put("gender", strgender);
            jsonBody.put("entityId", AppUtil.getStringValueFromPrefrence(this, "PREF_CONDUCTOR_ENTITY_ID"));

            jsonBody.put("dob", strDob);
            jsonBody.put("mobileNo", strMob);
            jsonBody.put("createdBy", AppUtil.getStringValueFromPrefrence(this, "PREF_CREATED_BY"));
            // The mobile number is stored before the request is sent, so it stays in preferences
            // even if registration fails.
            AppUtil.saveStringValueInPrefrence(this, "PREF_CUSTOMER_MOB", strMob);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/upi/saveCustomer", jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    LogManager.printLog("", "======Response Retail Customer ======>" + response.toString());
                    if (AppUtil.isEmpty(response.toString())) {
                        alertDialogManager.showAlertServerFailed(RetailRegistrationActivity.this);
                    } else {
                        // The response is re-parsed from its string form; getString throws if
                        // resultCode, resultMsg or customerId is absent, which lands in the catch
                        // below.
                        JSONObject object = new JSONObject(response.toString());
                        String resultCode = object.getString("resultCode");
                        String msg = object.getString("resultMsg");
                        // Result code 700 is the success path: the customer ID is saved under
                        // PREF_CUSTOMER_ID and the OTP screen is started, while this activity is
                        // not finished and stays on the back stack.
                        if (resultCode.equalsIgnoreCase("700")) {
                            String strCustomerID = object.getString("customerId");
                            AppUtil.saveStringValueInPrefrence(RetailRegistrationActivity.this, "PREF_CUSTOMER_ID", strCustomerID);
                            Intent intent = new Intent(RetailRegistrationActivity.this, RetailOtpVerifyActivity.class);
                            startActivity(intent);
                        } else {
                            if (!AppUtil.isEmpty(msg)) {
                                alertDialogManager.showAlertDBFailedWithMessage(RetailRegistrationActivity.this, msg);
                            } else {
                                alertDialogManager.showAlertServerFailed(RetailRegistrationActivity.this);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parsing failures are only logged; the progress dialog is already dismissed,
                    // so the user sees no alert.
                    LogManager.printLog("", "======Response Retail Customer ======>" + e.toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors, timeouts and HTTP error statuses all end here with the generic
                // server-failure alert.
                progressDialog.dismiss();
                alertDialogManager.showAlertServerFailed(RetailRegistrationActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The stored conductor token is sent as the whole Authorization header value, with
                // no scheme prefix added.
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Content-Type", "application/json; charset=UTF-8");
                headerMap.put("Authorization", AppUtil.getStringValueFromPrefrence(RetailRegistrationActivity.this, "PREF_CONDUCTOR_TOKEN"));
                return headerMap;
            }
        };
        // 180000 ms initial timeout with one retry; with a 1.0 backoff multiplier Volley grows the
        // retry's timeout to 360000 ms, so the request can run for up to 540 s.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        queue.add(request);
    }
}
