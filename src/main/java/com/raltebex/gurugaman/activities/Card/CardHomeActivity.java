/*
 * Shows the signed-in user's name, mobile number, card number and balances, and opens the top-up
 * and statement screens for that card. Every onResume checks the network and posts the stored
 * mobile number to the balance endpoint. A reply whose responseCode is "700" fills the text views
 * and stores cardNo. The recharge and statement buttons refuse to open AddMoneyActivity or
 * CardMiniStatementActivity while cardNo is still empty, so they work only after a successful
 * balance reply.
 */
package com.raltebex.gurugaman.activities.Card;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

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

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CardHomeActivity extends AppCompatActivity {

    TextView nameText;
    TextView mobileText;
    TextView cardNoText;
    TextView cardBalanceText;
    TextView accountBalanceText;
    Button rechargeButton;
    Button otherCardRechargeButton;
    Button statementButton;
    ProgressDialog progressDialog;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    /**
     * Starts empty and is set only by a balance reply with code "700"; the buttons treat the empty
     * string as meaning no card is known yet.
     */
    String cardNo = "";
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // When the constant flag is on, FLAG_SECURE keeps this window out of screenshots and
        // screen recordings.
        if (AppConstant.normalScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The stored language is applied to the default Locale and the resources before the layout
        // is inflated, so every label resolves in that language.
        String Language = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale myLocale = new Locale(Language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_card_home);
        //Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs a select_content analytics event once per creation of this screen.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "5");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Self Card Recharge Home Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        progressDialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        progressDialog.setCanceledOnTouchOutside(false);

        nameText = (TextView) findViewById(R.id.tv_name);
        mobileText = (TextView) findViewById(R.id.tv_mob);
        cardNoText = (TextView) findViewById(R.id.tv_card_no);
        cardBalanceText = (TextView) findViewById(R.id.tv_card_bal);
        accountBalanceText = (TextView) findViewById(R.id.tv_ac_bal);

        rechargeButton = (Button) findViewById(R.id.btn_recharge);
        otherCardRechargeButton = (Button) findViewById(R.id.btn_other_card_recharge);
        statementButton = (Button) findViewById(R.id.btn_statement);
        ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passes the card under "cardNo", the key AddMoneyActivity reads in its onCreate.
                if (!cardNo.equalsIgnoreCase("")) {
                    Intent intent = new Intent(CardHomeActivity.this, AddMoneyActivity.class);
                    intent.putExtra("cardNo", cardNo);
                    startActivity(intent);
                } else {
                    alertDialogManager.showAlertDBFailedWithMessage(CardHomeActivity.this, getString(R.string.card_no_emty));
                }
            }
        });

        otherCardRechargeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Shows a message only; no screen is opened for another card.
                alertDialogManager.showAlertDBFailedWithMessage(CardHomeActivity.this, getString(R.string.coming_soon_msg));
            }
        });

        statementButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // CardMiniStatementActivity reads the card number under the same "cardNo" key.
                if (!cardNo.equalsIgnoreCase("")) {
                    Intent intent = new Intent(CardHomeActivity.this, CardMiniStatementActivity.class);
                    intent.putExtra("cardNo", cardNo);
                    startActivity(intent);
                } else {
                    alertDialogManager.showAlertDBFailedWithMessage(CardHomeActivity.this, getString(R.string.card_no_emty));
                }
            }
        });
    }

    /**
     * Runs on first display and on every return, for example after AddMoneyActivity finishes, so
     * the balance is fetched again each time. Without a network only the connection alert appears,
     * and earlier values stay on screen.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (!(AppUtil.isNetworkAvailable(CardHomeActivity.this))) {
            alertDialogManager.showAlertInternetConnection(CardHomeActivity.this);
        } else {
            String mobNumber = AppUtil.getStringValueFromPrefrence(CardHomeActivity.this, "PERF_USER_MOB");
            requestForBalance(mobNumber);
        }

    }

    /**
     * Posts the mobile number as "mobileNumber" on a fresh Volley queue, behind a progress dialog
     * local to this call that both listeners dismiss before anything else.
     */
    public void requestForBalance(String mobNumber) {

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        RequestQueue postRequest = Volley.newRequestQueue(getApplicationContext());
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("mobileNumber", mobNumber);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest req = new JsonObjectRequest(Request.Method.POST, "https://etransit.example/upi/checkBalance", jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        progressDialog.dismiss();
                        try {

                            LogManager.printLog("", "======Response Balance ======>" + response.toString());
                            if (!(AppUtil.isEmpty(response.toString()))) {
                                JSONObject jObjson = new JSONObject(response.toString());
                                String responseCode = jObjson.getString("responseCode");
                                String responseMsg = jObjson.getString("responseMsg");
                                // Only "700" counts as success; any other code shows responseMsg
                                // if it is non-empty, else the generic server alert.
                                if (responseCode.equalsIgnoreCase("700")) {

                                    String custName = jObjson.getString("custName");
                                    cardNo = jObjson.getString("cardNumber");
                                    String mobileNo = jObjson.getString("mobileNumber");
                                    String cardBal = jObjson.getString("cardBalance");
                                    String acBal = jObjson.getString("accountBalance");
                                    // requestedDate is read and discarded, yet getString still
                                    // throws when it is absent. That sends the reply to the catch
                                    // after cardNo is already set but before any text view
                                    // changes.
                                    jObjson.getString("requestedDate");

                                    nameText.setText(getString(R.string.txt_name) + " " + custName);
                                    mobileText.setText(getString(R.string.txt_mob) + " " + mobileNo);
                                    cardNoText.setText(getString(R.string.card_no) + " " + cardNo);
                                    // Balances are shown as the returned text after the currency
                                    // label, with no number parsing.
                                    cardBalanceText.setText(getString(R.string.txt_card_bal) + " " + getString(R.string.Rs) + " " + cardBal);
                                    accountBalanceText.setText(getString(R.string.txt_acc_bal) + " " + getString(R.string.Rs) + " " + acBal);

                                } else if (!(AppUtil.isEmpty(responseMsg))) {
                                    alertDialogManager.showAlertDBFailedWithMessage(CardHomeActivity.this, responseMsg);
                                } else {
                                    alertDialogManager.showAlertServerFailed(CardHomeActivity.this);
                                }
                            } else {
                                alertDialogManager.showAlertServerFailed(CardHomeActivity.this);
                            }

                        } catch (Exception excp) {
                            // Parse failures here are only logged: no alert is shown and the views
                            // keep their previous text.
                            LogManager.printLog("", "======Response Balance ======>" + excp.toString());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failures show the generic server alert after the dialog closes.
                progressDialog.dismiss();
                alertDialogManager.showAlertServerFailed(CardHomeActivity.this);

            }
        });
        postRequest.add(req);
    }
}
