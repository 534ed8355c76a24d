/*
 * Lets a logged-in conductor look up a retail customer by mobile number. The screen checks
 * connectivity and input, then reqCustomerSearch POSTs the number with the conductor's entity id
 * and token, both read from preferences. A success result passes the customer's details on to the
 * top-up screen. Any other outcome ends in an alert from alertDialogManager, and the search screen
 * stays open.
 */
package com.raltebex.gurugaman.activities.conductor;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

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

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets a conductor find a registered retail customer by mobile number. On result code "700" it
 * opens RetailsCardTopupActivity with the customer's name, mobile, card, account and customer id.
 */
public class RetailsSearchInfoActivity extends AppCompatActivity {

    private EditText edtMob;
    /**
     * Shared by the click handler and both network callbacks to show the failure alerts.
     */
    AlertDialogManager alertDialogManager = new AlertDialogManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this window out of screenshots and the recent-apps preview whenever
        // the app-wide switch is on.
        if (AppConstant.normalScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The saved language is applied before setContentView, so the layout and the getString
        // calls resolve in it.
        String languageToLoad = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_retails_search_info);

        edtMob = findViewById(R.id.edt_mob);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order and the first failure wins: no network, then an empty field,
                // then fewer than 10 characters. Only the length is checked, so any 10 or more
                // characters pass.
                if (!AppUtil.isNetworkAvailable(RetailsSearchInfoActivity.this)) {
                    alertDialogManager.showAlertInternetConnection(RetailsSearchInfoActivity.this);
                } else if (edtMob.getText().toString().isEmpty()) {
                    edtMob.requestFocus();
                    edtMob.setError(getString(R.string.enter_mobile));
                } else if (edtMob.getText().toString().length() < 10) {
                    edtMob.requestFocus();
                    edtMob.setError(getString(R.string.enter_valid_mobile));
                } else {
                    reqCustomerSearch(edtMob.getText().toString());
                }
            }
        });
    }

    public void reqCustomerSearch(String strMob) {

        // A touch outside cannot dismiss the dialog. Each listener dismisses it first, so it stays
        // up for the whole request, retries included.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // A new queue is created for every search.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("mobileNo", strMob);
            // A JSONException is only printed, so the request still goes out with whatever fields
            // were added before it.
            jsonBody.put("entityId", AppUtil.getStringValueFromPrefrence(this, "PREF_CONDUCTOR_ENTITY_ID"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, "https://api.example/upi/searchCustomer", jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                progressDialog.dismiss();
                try {
                    LogManager.printLog("", "======Response Retail Customer Search ======>" + response.toString());
                    // getString throws JSONException for a missing key. The catch below turns
                    // that, including any missing customer field, into the server-failed alert.
                    String resultCode = response.getString("resultCode");
                    String msg = response.getString("resultMsg");
                    // Only "700", compared without regard to case, counts as found. The five
                    // extras are copied as strings from the response.
                    if (resultCode.equalsIgnoreCase("700")) {
                        Intent intent = new Intent(RetailsSearchInfoActivity.this, RetailsCardTopupActivity.class);
                        intent.putExtra("name", response.getString("customerName"));
                        intent.putExtra("mobile", response.getString("mobileNo"));
                        intent.putExtra("cardNo", response.getString("cardNo"));
                        intent.putExtra("accountNo", response.getString("accountNo"));
                        intent.putExtra("customerId", response.getString("customerId"));
                        startActivity(intent);
                    } else if (!AppUtil.isEmpty(msg)) {
                        alertDialogManager.showAlertDBFailedWithMessage(RetailsSearchInfoActivity.this, msg);
                    } else {
                        alertDialogManager.showAlertServerFailed(RetailsSearchInfoActivity.this);
                    }
                } catch (Exception e) {
                    LogManager.printLog("", "======Response Retail Customer Search ======>" + e.toString());
                    alertDialogManager.showAlertServerFailed(RetailsSearchInfoActivity.this);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, HTTP errors and a lost connection all end here with the same generic
                // alert.
                progressDialog.dismiss();
                alertDialogManager.showAlertServerFailed(RetailsSearchInfoActivity.this);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put("Content-Type", "application/json; charset=UTF-8");
                headerMap.put("Authorization", AppUtil.getStringValueFromPrefrence(RetailsSearchInfoActivity.this, "PREF_CONDUCTOR_TOKEN"));
                return headerMap;
            }
        };
        // 180000 ms timeout with one retry. Volley grows the timeout by the 1.0 multiplier, so the
        // retry waits up to 360 s, about nine minutes in the worst case.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        queue.add(request);
    }
}
