/*
 * Lists the recent transactions of the card passed in the "cardNo" intent extra. onCreate sets up
 * the view and, if the network is available, calls requestForMiniStatement once; unlike the
 * balance screen, nothing is fetched again on resume. A reply with responseCode "700" becomes one
 * MiniStatement per array element. Those objects are shown through AdapterCardMiniStatement in the
 * ListView.
 */
package com.raltebex.gurugaman.activities.Card;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.AdapterCardMiniStatement;
import com.raltebex.gurugaman.dto.MiniStatement;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardMiniStatementActivity extends AppCompatActivity {

    /**
     * Gets its adapter and is made visible only inside a successful reply.
     */
    ListView statementList;
    ImageButton backButton;
    private FirebaseAnalytics mFirebaseAnalytics;

    AlertDialogManager alertDialogManager = new AlertDialogManager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // With the constant flag on, FLAG_SECURE keeps this window out of screenshots and
        // recordings.
        if (AppConstant.normalScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The language must be applied before setContentView so the list layout and its labels use
        // it.
        String Language = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale myLocale = new Locale(Language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_card_mini_statement);
        //Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "5");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Self Card Mini Statement Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        statementList = (ListView) findViewById(R.id.list_mini_statement);
        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without a network only the alert is shown and no request is sent, so the list stays
        // empty until the screen is opened again.
        AppUtil appUtil = new AppUtil();
        if (!(appUtil.isNetworkAvailable(CardMiniStatementActivity.this))) {
            alertDialogManager.showAlertInternetConnection(CardMiniStatementActivity.this);
        } else {
            String cardNo = getIntent().getStringExtra("cardNo");
            requestForMiniStatement(cardNo);
        }
    }

    /**
     * Posts the card number as "cardNo" on a fresh Volley queue, with a progress dialog that each
     * listener dismisses before doing anything else.
     */
    public void requestForMiniStatement(String cardNo) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        RequestQueue postRequest = Volley.newRequestQueue(getApplicationContext());
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("cardNo", cardNo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, "https://etransit.example/upi/miniStatement", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {

                            LogManager.printLog("", "======Response Mini Statement ======>" + response.toString());
                            if (!(AppUtil.isEmpty(response.toString()))) {
                                JSONObject jObjson = new JSONObject(response.toString());
                                String responseCode = jObjson.getString("responseCode");
                                String responseMsg = jObjson.getString("responseMsg");
                                // Only "700" is success; other codes show responseMsg when it is
                                // non-empty, otherwise the generic server alert.
                                if (responseCode.equalsIgnoreCase("700")) {
                                    ArrayList<MiniStatement> miniStatmentsList = new ArrayList<>();
                                    JSONArray transectionList = null;
                                    // The array is looked up under the key held in
                                    // AppConstant.JN_TXNHISTDATALIST, and each element must hold
                                    // all nine fields read below.
                                    transectionList = jObjson.getJSONArray(AppConstant.JN_TXNHISTDATALIST);
                                    // An empty array still yields an adapter with no rows, so the
                                    // list becomes visible but shows nothing.
                                    for (int i = 0; i < transectionList.length(); i++) {
                                        JSONObject jsonObj = transectionList.getJSONObject(i);
                                        MiniStatement miniStatement = new MiniStatement();

                                        // Every field uses getString, so one missing key in any
                                        // element throws and the catch drops the whole list, not
                                        // just that row; numeric values arrive as their text.
                                        String txnDate = jsonObj.getString("txnDt");
                                        String processDate = jsonObj.getString("processingDt");
                                        String txnNo = jsonObj.getString("txnNo");
                                        String txnType = jsonObj.getString("txnType");
                                        String txnCredit = jsonObj.getString("creditAmt");
                                        String txnDebit = jsonObj.getString("debitAmt");
                                        String txnBalance = jsonObj.getString("balance");
                                        String ROWNUMBER = jsonObj.getString("rowNo");
                                        String DESCRIPTION = jsonObj.getString("txnDetails");

                                        // Fields are copied unchanged, so amounts and balance stay
                                        // as text for the adapter to display.
                                        miniStatement.setTxnDt(txnDate);
                                        miniStatement.setProcessingDt(processDate);
                                        miniStatement.setTxnNo(txnNo);
                                        miniStatement.setTxnType(txnType);
                                        miniStatement.setCreditAmt(txnCredit);
                                        miniStatement.setDebitAmt(txnDebit);
                                        miniStatement.setBalance(txnBalance);
                                        miniStatement.setRowNo(ROWNUMBER);
                                        miniStatement.setTxnDetails(DESCRIPTION);

                                        // Rows keep the order of the server array.
                                        miniStatmentsList.add(miniStatement);
                                    }
                                    // The adapter is built once from the finished list, after
                                    // every element has parsed.
                                    AdapterCardMiniStatement adapterCardMiniStatement = new AdapterCardMiniStatement(CardMiniStatementActivity.this, miniStatmentsList);
                                    statementList.setAdapter(adapterCardMiniStatement);
                                    statementList.setVisibility(View.VISIBLE);


                                } else if (!(AppUtil.isEmpty(responseMsg))) {
                                    alertDialogManager.showAlertDBFailedWithMessage(CardMiniStatementActivity.this, responseMsg);
                                } else {
                                    alertDialogManager.showAlertServerFailed(CardMiniStatementActivity.this);
                                }
                            } else {
                                alertDialogManager.showAlertServerFailed(CardMiniStatementActivity.this);
                            }

                        } catch (Exception excp) {
                            // Parse failures are only logged, with no alert, and the list is not
                            // filled.
                            LogManager.printLog("", "======Response Mini statement ======>" + excp.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures show the generic server alert once the dialog is
                // dismissed.
                progressDialog.dismiss();
                alertDialogManager.showAlertServerFailed(CardMiniStatementActivity.this);

            }
        });
        postRequest.add(req);
    }
}
