/*
 * Shows the ticket home screen with three purchase buttons and three info buttons, after applying
 * the saved language and, when a constant flag is set, blocking screenshots. When the network is
 * up at creation, it requests the fare discount settings and, if no ticket time is stored yet, the
 * server time. Both requests build a JSON body with a method name and the device id, encrypt and
 * URL-encode it, POST it through AsyncRequest and decrypt the reply in the callback. The discount
 * reply is written to preferences. Each purchase button opens its ticket screen only once a
 * percent or fixed discount is stored; otherwise it starts a new discount request. The server
 * time, or the device clock as a fallback, is stored as the ticket time, and errors shown through
 * showAlertDialog close this activity when dismissed.
 */
package com.raltebex.gurugaman.activities.ticket;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketHomeActivity extends AppCompatActivity {

    /**
     * Shows the info popups, the no-connection screen and the server-failure alert; unlike this
     * class's showAlertDialog, it is not shown to finish the activity.
     */
    AlertDialogManager alertDialogManager = new AlertDialogManager();

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shared by getFareDiscount and its callback; each call replaces it with a new instance, so
     * the callback closes whichever dialog was created last.
     */
    private ProgressDialog progressDialog;
    /**
     * Holds the last ticket time the getServerTime callback saved; it stays empty until that reply
     * arrives.
     */
    private String serverDateTime = "";
    /**
     * Null means no error dialog is showing; showAlertDialog builds one only when this is null and
     * the OK button resets it, so a second error arriving while one is open is not shown.
     */
    Dialog alertDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



//      To disable screenshot
        if(AppConstant.ticketScreenshotsDisable)
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);


        // Applies the saved language code before setContentView, so the layout inflates with
        // strings for that locale; Locale.setDefault also changes the process-wide default.
        String languageToLoad = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_ticket_home);


        // Obtain the FirebaseAnalytics instance
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs a select-content analytics event naming this screen with item id 10, once for every
        // run of onCreate.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID,"10");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Ticket Home Screen");
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);


        Button btn_on_board =  (Button) findViewById(R.id.btn_on_board);
        Button btn_scan_bus_qr =  (Button) findViewById(R.id.btn_scan_bus_qr);
        Button btn_off_board =  (Button) findViewById(R.id.btn_off_board);


        ImageButton btn_on_board_info =  (ImageButton) findViewById(R.id.btn_on_board_info);
        ImageButton btn_scan_bus_info =  (ImageButton) findViewById(R.id.btn_scan_bus_info);
        ImageButton btn_off_board_info =  (ImageButton) findViewById(R.id.btn_off_board_info);


        // An empty ticket-time preference means no time has been saved yet; once getServerTime
        // stores one, later launches skip that request.
        String gpsTicketTime = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_GPS_TICKET_TIME);
        // Both fetches run only when connected; when offline, only the no-connection screen is
        // shown and neither preference is refreshed here.
        if(AppUtil.isNetworkAvailable(TicketHomeActivity.this)) {
//            To update fare discount rate...
            getFareDiscount();

            if(gpsTicketTime.isEmpty()) {
//                To get Serer Time
            getServerTime();
        }
    }
        else{
            alertDialogManager.showAlertInternetConnection(this);
        }

        // The three info buttons only open explanatory dialogs and make no network calls.
        btn_on_board_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogManager.showAlertDialog(TicketHomeActivity.this, getString(R.string.text_deafult_message_info), getString(R.string.info_board_and_buy), false);
            }
        });

        btn_scan_bus_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogManager.showAlertDialog(TicketHomeActivity.this, getString(R.string.text_deafult_message_info), getString(R.string.info_scan_bus_qr), false);
            }
        });

        btn_off_board_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogManager.showAlertDialog(TicketHomeActivity.this, getString(R.string.text_deafult_message_info), getString(R.string.info_pay_as_you_go), false);
            }
        });

        // The network is checked again at tap time because it may have changed since onCreate.
        // Either stored discount value counts as ready. When both are empty, the tap only starts
        // getFareDiscount and does not open the ticket screen, so a later tap is needed once the
        // reply has been saved.
        btn_on_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil nxtBusHelper = new AppUtil();
                if(!nxtBusHelper.isNetworkAvailable(TicketHomeActivity.this)) {
//                    To show no internet connection screen
                    alertDialogManager.showAlertInternetConnection(TicketHomeActivity.this);
                }else{
                    String _percentage = AppUtil.getStringValueFromPrefrence(TicketHomeActivity.this, AppConstant.PREF_PERCENT);
                    String _fixedDis = AppUtil.getStringValueFromPrefrence(TicketHomeActivity.this, AppConstant.PREF_FIXED);

                    if(_percentage.isEmpty() && _fixedDis.isEmpty()){ // If _percentage empty and _fixedDis empty
//                        To update fare disocunt
                    getFareDiscount();
                }
                else{ // else all set
                    Intent intent_onb_board = new Intent(TicketHomeActivity.this, OnBoardTicketActivity.class);
                    startActivity(intent_onb_board);
                }
                }
            }
        });

        // Same readiness rule as the on-board button, but opens the fixed bus QR ticket screen.
        btn_scan_bus_qr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil nxtBusHelper = new AppUtil();
                if(!nxtBusHelper.isNetworkAvailable(TicketHomeActivity.this)) {
//                    To show no internet connection screen
                    alertDialogManager.showAlertInternetConnection(TicketHomeActivity.this);
                }else{
                    String _percentage = AppUtil.getStringValueFromPrefrence(TicketHomeActivity.this, AppConstant.PREF_PERCENT);
                    String _fixedDis = AppUtil.getStringValueFromPrefrence(TicketHomeActivity.this, AppConstant.PREF_FIXED);

                    if(_percentage.isEmpty() && _fixedDis.isEmpty()){ // If _percentage empty and _fixedDis empty
//                        To update fare disocunt
                        getFareDiscount();
                    }
                    else{ // else all set
                        Intent intent_bus_qr = new Intent(TicketHomeActivity.this, BusFixedQRTicketActivity.class);
                        startActivity(intent_bus_qr);
                    }
                }
            }
        });

        // Same readiness rule again; this one opens the off-board ticket screen.
        btn_off_board.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtil nxtBusHelper = new AppUtil();
                if(!nxtBusHelper.isNetworkAvailable(TicketHomeActivity.this)) {
//                    To show no internet connection screen
                    alertDialogManager.showAlertInternetConnection(TicketHomeActivity.this);
                }else{
                    String _percentage = AppUtil.getStringValueFromPrefrence(TicketHomeActivity.this, AppConstant.PREF_PERCENT);
                    String _fixedDis = AppUtil.getStringValueFromPrefrence(TicketHomeActivity.this, AppConstant.PREF_FIXED);

                    if(_percentage.isEmpty() && _fixedDis.isEmpty()){ // If _percentage empty and _fixedDis empty
//                        To update fare disocunt
                        getFareDiscount();
                    }
                    else{ // else all set
                        Intent intent_off_board = new Intent(TicketHomeActivity.this,OffBoardTicketActivity.class);
                        startActivity(intent_off_board);
                    }
                }
            }
        });
    }

    //    Getting Discount Rate Calling API
    private void getFareDiscount()
    {
        // Outside touches cannot dismiss the spinner; it stays until the callback or the setup
        // catch block cancels it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();


        // Form fields for the POST; it ends up holding the single encrypted, URL-encoded request
        // field.
        HashMap<String, String> _hashRequest = new HashMap<>();

        try {

//            To get deviceId
            AppUtil nxtBusHelper = new AppUtil();
            String deviceId = AppUtil.getDeviceId(this);

            // The request carries a one-element parameter array with the device id and the mobile
            // number read from the "PERF_USER_MOB" preference, plus the method name.
            JSONArray parameterArray = new JSONArray();
            JSONObject parameterObject = new JSONObject();

            parameterObject.put(AppConstant.JN_DEVICE_ID, deviceId);
            parameterObject.put("userMob", AppUtil.getStringValueFromPrefrence(this, "PERF_USER_MOB"));

            parameterArray.put(parameterObject);

            JSONObject JO_reqObj = new JSONObject();
            JO_reqObj.put(AppConstant.JN_PARAMETER, parameterArray);
            JO_reqObj.put(AppConstant.JN_METHOD_NAME, "getFareDiscount");


            String reqStr = JO_reqObj.toString();
            // The JSON is encrypted first and then URL-encoded, because it travels as a form field
            // value and characters reserved in form encoding would otherwise be altered.
            String encryptedReq = new AppUtil().getEncriptionNextBus(reqStr);
            _hashRequest.put(AppConstant.JN_REQSTR , URLEncoder.encode(encryptedReq, "UTF-8"));

            // Logs the plaintext request before encryption.
            LogManager.printLog("Get Discounted Fare Request:- ", ""+reqStr);

            //        To call fare discount API
            new AsyncRequest(this, "POST", _hashRequest, false, new AsyncRequestCallBack() {
                // Decrypts first and closes the spinner before any parsing, so the spinner is gone
                // on every branch below, error branches included.
                @Override
                public void asyncResponse(String response, String type) {


                    String responseStr = new AppUtil().getDecryptionNextBus(response);
                    LogManager.printLog("Get Discounted Fare Response:-", responseStr);

                    progressDialog.hide();
                    progressDialog.cancel();

                    // An empty decrypted reply is treated like a server error and shows the
                    // generic message.
                    if (!AppUtil.isEmpty(responseStr)) {


                        try {
                            JSONObject JO_respObj = new JSONObject(responseStr);

                            // getString throws when status or message is absent, which sends
                            // control to the catch block and its generic error.
                            final String status = JO_respObj.getString(AppConstant.JN_STATUS);
                            final String message = JO_respObj.getString(AppConstant.JN_MESSAGE);

                            // The status is compared without regard to case. Only an "Ok" reply
                            // stores settings, and all four fields are read before any save, so if
                            // one of them is missing none are written.
                            if(status.equalsIgnoreCase("Ok"))
                            {
                                final String _discountType = JO_respObj.getString("discountType");
                                final String _percentage = JO_respObj.getString("percentage");
                                final String _fixedDis = JO_respObj.getString("fixedDis");
                                final String _maxDis = JO_respObj.getString("maxDiscount");

                                // PREF_PERCENT and PREF_FIXED written here are the values the
                                // purchase buttons check; discount type and maximum are stored for
                                // use elsewhere.
                                AppUtil.saveStringValueInPrefrence(TicketHomeActivity.this,AppConstant.PREF_DISCOUNT_TYPE,_discountType);
                                AppUtil.saveStringValueInPrefrence(TicketHomeActivity.this,AppConstant.PREF_PERCENT,_percentage);
                                AppUtil.saveStringValueInPrefrence(TicketHomeActivity.this,AppConstant.PREF_FIXED,_fixedDis);
                                AppUtil.saveStringValueInPrefrence(TicketHomeActivity.this,AppConstant.PREF_MAX_DIS,_maxDis);
                            }else{

                                // Shows the server's own message; pressing OK closes this
                                // activity.
                                showAlertDialog(TicketHomeActivity.this,getString(R.string.text_deafult_message_info), message);
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                            showAlertDialog(TicketHomeActivity.this,getString(R.string.text_deafult_message_info), getString(R.string.text_server_error_message));
                            progressDialog.cancel();
                        }

                    }
                    else{
                        showAlertDialog(TicketHomeActivity.this,getString(R.string.text_deafult_message_info), getString(R.string.text_server_error_message));
                    }
                }
            }).execute("https://ticketing.example/QrPay/PaytmStatus.asmx/GetRequestString", "");
        }
        catch(Exception e)
        {
            // A failure while building or encrypting the request closes the spinner and shows the
            // generic error, which also ends the screen once dismissed.
            progressDialog.cancel();
            showAlertDialog(TicketHomeActivity.this,getString(R.string.text_deafult_message_info), getString(R.string.text_server_error_message));
        }


    }

    /*..........................................    To get server date time      ..........................................*/
    private void getServerTime() {
        HashMap<String, String> _hashRequest = new HashMap<>();

        try {
            //        To get deviceId
        AppUtil nxtBusHelper = new AppUtil();
        String deviceId = AppUtil.getDeviceId(this);

        JSONArray parameterArray = new JSONArray();
        JSONObject parameterObject = new JSONObject();

            // Uses literal keys "deviceId", "Parameter", "MethodName" and "ReqStr" where
            // getFareDiscount uses AppConstant fields.
            parameterObject.put("deviceId", deviceId);

        parameterArray.put(parameterObject);

        JSONObject JO_reqObj = new JSONObject();
        JO_reqObj.put("Parameter", parameterArray);
            JO_reqObj.put("MethodName", "getServerTime");


        String reqStr = JO_reqObj.toString();
            LogManager.printLog("Getserver Request for getServerTime :- ", "" + reqStr);
            String encryptedReq = new AppUtil().getEncriptionNextBus(reqStr);
            _hashRequest.put("ReqStr", URLEncoder.encode(encryptedReq, "UTF-8"));
        } catch (Exception e) {

        }


        try {
            // Passes true to AsyncRequest where getFareDiscount passes false, and this method
            // creates no spinner of its own.
            new AsyncRequest(TicketHomeActivity.this, "POST", _hashRequest, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String encryptedData, String type) {

                    LogManager.printLog("", "======Response encrptResponse======>" + encryptedData);

                    try {
                        // Decryption sits inside the try block, so a decryption failure falls back
                        // to the device clock like any parse error.
                        String response = new AppUtil().getDecryptionNextBus(encryptedData);
                        LogManager.printLog("", "Getserver ======Response ======>" + response);

                        if (!AppUtil.isEmpty(response)) {

                            JSONObject JO_respObj = new JSONObject(response);

                            // A reply without a "serverDateTime" key throws here and takes the
                            // catch fallback.
                            serverDateTime = JO_respObj.getString("serverDateTime");

                            // An empty server value is replaced by local time in the pattern
                            // yyyy-MM-dd HH:mm:ss, that is, four-digit year, month, day and
                            // 24-hour time to the second.
                            if (serverDateTime.isEmpty())
                                serverDateTime = AppUtil.getDateTime("yyyy-MM-dd HH:mm:ss");

                            // Once this is saved, the empty check in onCreate skips this request
                            // on later launches.
                            AppUtil.saveStringValueInPrefrence(TicketHomeActivity.this, AppConstant.PREF_GPS_TICKET_TIME, serverDateTime);


                        } else {
                            // An empty reply shows the server-failure alert but still stores the
                            // local time, so any completed callback leaves a ticket time saved.
                            alertDialogManager.showAlertServerFailed(TicketHomeActivity.this);
                            serverDateTime = AppUtil.getDateTime("yyyy-MM-dd HH:mm:ss");
                            AppUtil.saveStringValueInPrefrence(TicketHomeActivity.this, AppConstant.PREF_GPS_TICKET_TIME, serverDateTime);
                        }

                    } catch (Exception e) {

                        // Same fallback for decryption and JSON errors: an alert, then the local
                        // time is stored.
                        alertDialogManager.showAlertServerFailed(TicketHomeActivity.this);
                        serverDateTime = AppUtil.getDateTime("yyyy-MM-dd HH:mm:ss");
                        AppUtil.saveStringValueInPrefrence(TicketHomeActivity.this, AppConstant.PREF_GPS_TICKET_TIME, serverDateTime);
                    }
                }
            }).execute("https://ticketing.example/QrPay/PaytmStatus.asmx/GetRequestString", "");


        } catch (Exception e) {

        }

    }

    /**
     * Function to show Alert Dialog | Message
     * */
    public void showAlertDialog(final Context context, String title, String message) {
        try {

            // Builds and shows a dialog only when none is open; otherwise the new title and
            // message are dropped.
            if (alertDialog == null) {
                // A full-screen translucent theme with no title, showing the shared alert layout;
                // the back key and outside touches cannot dismiss it.
                alertDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.common_alert_dialogue);
                alertDialog.setCancelable(false);
                alertDialog.setCanceledOnTouchOutside(false);

//        To get view on alert dialog
                TextView alert_title = (TextView) alertDialog.findViewById(R.id.title);
                TextView alert_message = (TextView) alertDialog.findViewById(R.id.description);


                alert_title.setText(title);

                // The layout's button_cancel view serves as the OK button.
                Button alert_btn_ok = (Button) alertDialog.findViewById(R.id.button_cancel);
//        To get shared PREF for Selected language
                SharedPreferences _pref = context.getApplicationContext().getSharedPreferences("MyPref", 0);
                String _selLang = _pref.getString(AppConstant.Perf_Select_language, "");
                alert_btn_ok.setText(context.getString(R.string.text_btn_ok));
//        To display error message
                alert_message.setText(message);

//        On button OK click event listerner
                alert_btn_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {

                            // Clearing the field lets a later call build a fresh dialog, and
                            // finish() then closes the activity, so every error shown through this
                            // method ends this screen.
                            alertDialog.dismiss();
                            alertDialog = null;
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Shown only after the title, message and listener are set, all within the null
                // guard.
                alertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
