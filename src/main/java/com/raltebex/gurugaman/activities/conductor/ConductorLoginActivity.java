/*
 * Implements the conductor login screen. It applies the stored language before building the layout
 * and checks that both fields are filled. When the network is available it posts the username, an
 * encrypted password and the timestamp used in the key. On result code "700" it copies the
 * returned profile and session token into preferences, sets a login flag and replaces itself with
 * the conductor home screen. Other outcomes and transport errors are shown through
 * AlertDialogManager dialogs.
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
import com.raltebex.gurugaman.util.SecurityUtils;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConductorLoginActivity extends AppCompatActivity {
    /**
     * Shared by the click handler and both Volley callbacks, so every error dialog on this screen
     * goes through one instance.
     */
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    ProgressDialog progressDialog;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the app-wide constant is set, FLAG_SECURE blocks screenshots and screen recording
        // of this window.
        if (AppConstant.normalScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The saved language code becomes the process default locale and the resource
        // configuration. This must happen before setContentView so the layout inflates with
        // strings in that language.
        String languageCode = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_conductor_login);

        // Logs the screen-open event with item id "1". The sign-in button logs a separate event
        // with id "2".
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Conductor Login Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        progressDialog = new ProgressDialog(ConductorLoginActivity.this, R.style.MyAlertDialogStyle);
        progressDialog.setCanceledOnTouchOutside(false);

        Button btn_Sign_in =  findViewById(R.id.btn_Sign_in);
        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_Sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are looked up again on every click and are not cached as members.
                EditText edt_username = findViewById(R.id.edt_username);
                EditText edt_pass = findViewById(R.id.edt_pass);
                String username = edt_username.getText().toString();
                String password = edt_pass.getText().toString();
                // Only the trimmed text is tested, so input made of whitespace alone is rejected.
                // The untrimmed strings are what get sent; for example " c1 " is posted with its
                // spaces.
                if (username.trim().isEmpty()) {
                    edt_username.requestFocus();
                    edt_username.setError(getString(R.string.enter_username));
                } else if (password.trim().isEmpty()) {
                    edt_pass.requestFocus();
                    edt_pass.setError(getString(R.string.enter_pass));
                } else {
                    if (AppUtil.isNetworkAvailable(ConductorLoginActivity.this)) {
                        // The request is only queued here and runs asynchronously. The analytics
                        // event below is logged right after queueing, before the server has
                        // answered.
                        requestForLogin(username, password);
                        Bundle bundle = new Bundle();
                        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
                        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Conductor Login Screen");
                        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Button Conductor Login");
                        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                    } else
                        alertDialogManager.showAlertInternetConnection(ConductorLoginActivity.this);
                }
            }
        });

    }

    /**
     * Shows its own modal wait dialog, builds the JSON body, then queues a POST on a newly created
     * RequestQueue. The success listener and the error listener each dismiss the dialog first.
     */
    public void requestForLogin(String userName, String password) {
        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please Wait...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        String URL = "https://api.example/upi/user/login";
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        JSONObject jsonBody = new JSONObject();
        try {
            // The same timestamp string is sent in the body and appended to the username to form
            // the encryption key. For user "c1" and timestamp T, the key is "c1"+T, so the
            // receiver can rebuild it from the body.
            String currentDate = AppUtil.getCurrentTime("ddMMYYYYHHMMSS");
            String enPassword = SecurityUtils.encrypt(password, userName + currentDate);
            jsonBody.put("userName", userName);
            jsonBody.put("password", enPassword);
            jsonBody.put("timeStamp", currentDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URL, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            // The response carries the session token, so its body is not logged
                            LogManager.printLog("", "======Response Conductor Login ======>");
                            if (AppUtil.isEmpty(response.toString())) {
                                alertDialogManager.showAlertServerFailed(ConductorLoginActivity.this);
                            } else {
                                JSONObject jsonRootObject = new JSONObject(response.toString());
                                // getString throws when a key is absent. The outer catch only logs
                                // that case, and the wait dialog is already gone, so the user sees
                                // no message.
                                String retCode = jsonRootObject.getString("respCode");
                                String respMessage = jsonRootObject.getString("respMsg");
                                // "700" is the success code. Any other code falls through to the
                                // message branch.
                                if (retCode.equalsIgnoreCase("700")) {
                                    // These reads discard their values but still require the keys
                                    // to be present. If one is missing, the whole success path
                                    // stops before anything is saved.
                                    jsonRootObject.getString("userName");
                                    String firstName = jsonRootObject.getString("firstName");
                                    String lastName = jsonRootObject.getString("lastName");
                                    jsonRootObject.getString("userId");
                                    String entityId = jsonRootObject.getString("entityId");
                                    String token = jsonRootObject.getString("token");
                                    jsonRootObject.getString("userType");
                                    String userCD = jsonRootObject.getString("userCd");
                                    String raltebexPayAc = jsonRootObject.getString("raltebexPayAccountNo");
                                    AppUtil.saveStringValueInPrefrence(ConductorLoginActivity.this,
                                            "PREF_CONDUCTOR_FIRST_NAME", firstName);
                                    AppUtil.saveStringValueInPrefrence(ConductorLoginActivity.this,
                                            "PREF_CONDUCTOR_LAST_NAME", lastName);
                                    AppUtil.saveStringValueInPrefrence(ConductorLoginActivity.this,
                                            "PREF_CONDUCTOR_ENTITY_ID", entityId);
                                    // Other screens read this token back; RetailOtpVerifyActivity
                                    // sends it as the Authorization header.
                                    AppUtil.saveStringValueInPrefrence(ConductorLoginActivity.this,
                                            "PREF_CONDUCTOR_TOKEN", token);
                                    AppUtil.saveStringValueInPrefrence(ConductorLoginActivity.this,
                                            "PREF_CREATED_BY", userCD);
                                    AppUtil.saveStringValueInPrefrence(ConductorLoginActivity.this,
                                            "PREF_RALTEBEX_PAY_AC", raltebexPayAc);
                                    // Written last, after all profile values, as the flag that
                                    // marks the conductor as logged in.
                                    AppUtil.saveStringValueInPrefrence(ConductorLoginActivity.this,
                                            "PREF_CONDUCTOR_LOGIN", "1");

                                    Intent intent = new Intent(ConductorLoginActivity.this, ConductorHomeActivity.class);
                                    startActivity(intent);
                                    // Finishing removes the login screen from the back stack, so
                                    // Back from the home screen does not return here.
                                    finish();
                                } else {
                                    // The server's message is shown when it is non-empty.
                                    // Otherwise the generic server-failure dialog appears.
                                    if (!AppUtil.isEmpty(respMessage))
                                        alertDialogManager.showAlertDBFailedWithMessage(ConductorLoginActivity.this, respMessage);
                                    else
                                        alertDialogManager.showAlertServerFailed(ConductorLoginActivity.this);
                                }
                            }
                        } catch (Exception e) {
                            LogManager.printLog("", "======Response conductor Login ======>" + e.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers Volley failures such as timeouts, no connection or non-2xx responses. All
                // of them get the same generic dialog.
                pDialog.dismiss();
                alertDialogManager.showAlertServerFailed(ConductorLoginActivity.this);
            }
        });
        // Adding the request to the queue starts dispatch. The method returns before any response
        // arrives.
        queue.add(jsonObjectRequest);
    }
}
