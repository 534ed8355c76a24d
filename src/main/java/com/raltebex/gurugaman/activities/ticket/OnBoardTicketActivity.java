/*
 * Runs the on-board ticket flow: the user scans a payment QR code, the activity parses and
 * signature-checks it, works out a discounted fare, and after the user confirms it asks the server
 * for a transaction token, stores a PENDING ticket row and starts the Paytm SDK payment. Every
 * server call builds a JSON envelope with "MethodName" and a one-element "Parameter" array,
 * encrypts it with AppUtil.getEncriptionNextBus, URL-encodes it as the ReqStr form value, posts it
 * through AsyncRequest and decrypts the reply in the callback. Payment results arrive from the SDK
 * callback, from onActivityResult with request code 3, or from getTraxStatus. Each maps
 * TXN_SUCCESS, TXN_FAILURE and PENDING to SUCCESS, FAILED and PENDING in the DbHelper ticket
 * table, and the RecyclerView is then rebuilt from that table. serverDateTime is fetched on every
 * onResume and every three minutes, and the QR parser, the validity fallback and every listed
 * ticket all read it.
 */
package com.raltebex.gurugaman.activities.ticket;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.AdapterTicketRecycler;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.TicketData;
import com.raltebex.gurugaman.dto.TicketInfo;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;
import com.paytm.pgsdk.TransactionManager;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class OnBoardTicketActivity extends Activity implements AdapterTicketRecycler.ItemListener {
    /**
     * Holds the last scanned QR string. onActivityResult fills it, then slices every ticket field
     * out of it.
     */
    String qrContent = "";
    /**
     * Time in "yyyy-MM-dd HH:mm:ss" form, taken from the server or from the device clock as a
     * fallback. It stays empty until the first getServerTime reply, and while it is empty the QR's
     * own Date field is used as the journey date.
     */
    String serverDateTime = "";
    /**
     * Camera permission request code, passed to requestPermissions and matched again in
     * onRequestPermissionsResult.
     */
    private final static int MY_CAMERA_REQUEST_CODE = 100;
    /**
     * Set to 2 before the scanner is launched and to 3 once a scanned QR is accepted. The payment
     * is started with this value, so the SDK result reaches the requestCode == 3 branch of
     * onActivityResult.
     */
    Integer requestCode = 0;
    /**
     * Created during activity construction, so it posts to the main thread. The SDK transaction
     * callback uses it to touch the database and dialogs there.
     */
    Handler uiHandler = new Handler();
    /**
     * Cond value of the last accepted QR. A new scan resets it to empty, and QR codes without a
     * Cond part leave it empty.
     */
    String condition;
    private DbHelper dbHelper;
    LinearLayout routeLayout;
    TextView ticketInfoText;
    Button scanQrButton;
    AlertDialogManager alertManager = new AlertDialogManager();
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Non-null only while the confirmation dialog exists. ticketInfoConfirmationDialog builds a
     * new one only when this is null, so at most one is shown, and both buttons and both timers
     * set it back to null.
     */
    Dialog confirmationDialog = null;
    /**
     * Filled by getTrxnToken from the journey string. The compact ddMMyyyy form is sent as "date",
     * and journeyDateText plus journeyTime form the journey date stored with the ticket.
     */
    String journeyDateCompact;
    String journeyTime;
    String journeyDateText;
    Handler refreshHandler = new Handler();
    Runnable refreshRunnable;
    /**
     * 1000 * 3 * 60 = 180,000 ms, so the server time is refreshed and any open dialog closed every
     * three minutes.
     */
    int refreshIntervalMs = 1000 * 3 * 60;
    /**
     * Time of the last scan-button tap. onResume compares it with the current time to decide
     * whether a waiting confirmation dialog is too old.
     */
    long lastScanTimeMillis = 0;
    String savedRequestString = "";
    String savedOrderId = "";
    String savedTxnToken = "";
    String savedStatusText = "";

    /**
     * Asks the server for its clock and stores it in serverDateTime, then calls ticketDataLoad. On
     * an empty reply or any exception it shows the server-failed alert, uses the device time in
     * the same format and still calls ticketDataLoad, so the list is always redrawn once a reply
     * arrives.
     */
    private void getServerTime() {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject parent = null;
            AppUtil app1 = new AppUtil();
            String mobileDeviceId = app1.getDeviceId(OnBoardTicketActivity.this);
            JSONArray jsonParamArray = new JSONArray();
            JSONObject postParamsetData = new JSONObject();
            postParamsetData.put("deviceId", mobileDeviceId);
            jsonParamArray.put(postParamsetData);
            parent = new JSONObject();
            parent.put("Parameter", jsonParamArray);
            parent.put("MethodName", "getServerTime");
            String parentParam = parent.toString();
            LogManager.printLog("Getserver Request for getServerTime :- ", "" + parentParam);
            AppUtil appBase64 = new AppUtil();
            // Encrypted first and then URL-encoded, because the ciphertext travels as the form
            // value ReqStr.
            String encryptedParam = appBase64.getEncriptionNextBus(parentParam);
            params.put("ReqStr", URLEncoder.encode(encryptedParam, "UTF-8"));
        } catch (Exception e) {

        }

        try {
            new AsyncRequest(OnBoardTicketActivity.this, "POST", params, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String response, String url) {

                    LogManager.printLog("", "======Response encrptResponse======>" + response);
                    try {
                        AppUtil app2 = new AppUtil();
                        String decrtptresponse = app2.getDecryptionNextBus(response);
                        LogManager.printLog("", "Getserver ======Response ======>" + decrtptresponse);

                        if (!AppUtil.isEmpty(decrtptresponse)) {
                            JSONObject parent = new JSONObject(decrtptresponse);
                            // getString throws when the key is missing, which sends control to the
                            // catch block below and so to the device-time fallback.
                            serverDateTime = parent.getString("serverDateTime");

                            // A blank server value is replaced with local time so that later
                            // parses with "yyyy-MM-dd HH:mm:ss" still succeed.
                            if (serverDateTime.isEmpty()) {
                                AppUtil app3 = new AppUtil();
                                serverDateTime = app3.getDateTime("yyyy-MM-dd HH:mm:ss");
                            }

                            ticketDataLoad();
                        } else {
                            alertManager.showAlertServerFailed(OnBoardTicketActivity.this);

                            AppUtil app4 = new AppUtil();
                            serverDateTime = app4.getDateTime("yyyy-MM-dd HH:mm:ss");
                            ticketDataLoad();
                        }
                    } catch (Exception e) {
                        alertManager.showAlertServerFailed(OnBoardTicketActivity.this);

                        AppUtil app5 = new AppUtil();
                        serverDateTime = app5.getDateTime("yyyy-MM-dd HH:mm:ss");
                        ticketDataLoad();
                    }
                }
            }).execute("https://tickets.example/QrPay/PaytmStatus.asmx/GetRequestString", "");
        } catch (Exception e) {
        }
    }

    /**
     * Requests a payment token for the ticket the user just confirmed. When the server answers
     * "S", it stores a PENDING row and starts the payment with the returned transactionKey. Any
     * other status shows the server's resultmsg, and nothing is stored.
     */
    private void getTrxnToken(String transactionRef, String orderId, String payableAmount, String origin, String dest, String vehNo, String AdultCount, String routeID, String cond, String journey, String discountAmount) {
        // Always empty here, so "ticketType" is always sent as an empty string.
        String ticketTypeDesc = "";

        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject parent = null;
            AppUtil app6 = new AppUtil();
            String mobileDeviceId = app6.getDeviceId(OnBoardTicketActivity.this);

            Context context = OnBoardTicketActivity.this;
            // The stored user mobile number is sent both as custId and as userMobileNo.
            String usermobile = AppUtil.getStringValueFromPrefrence(context, "PERF_USER_MOB");

            LogManager.printLog("Request for token :- ", "" + journey);

            String timeWithSeconds = "";
            try {
                // journey arrives in "dd-MMM-yyyy HH:mm", the format onActivityResult builds. A
                // journey time of "14:30" yields journeyTime "14:30" and timeWithSeconds
                // "14:30:00", and the date part becomes both the ddMMyyyy form and the "dd MMM
                // yyyy" form.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US);
                Date dateTime = sdf.parse(journey);

                SimpleDateFormat ddMMyyyyFormat = new SimpleDateFormat("ddMMyyyy", Locale.US);
                journeyDateCompact = ddMMyyyyFormat.format(dateTime);

                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                journeyDateText = dateFormat.format(dateTime);

                SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);
                journeyTime = timeFormat.format(dateTime);

                SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                timeWithSeconds = timeSimpleDateFormat.format(dateTime);

            } catch (Exception e) {
                LogManager.printLog("Exception :- ", "" + e);
                // On a parse failure the time becomes the Date.toString() text of now. The three
                // journey fields keep whatever an earlier call set, and are null if no call has
                // set them yet.
                timeWithSeconds = "" + Calendar.getInstance().getTime();
            }

            JSONArray jsonParamArray = new JSONArray();
            JSONObject postParamsetData = new JSONObject();
            postParamsetData.put("deviceId", mobileDeviceId);
            postParamsetData.put("etmTransactionId", transactionRef);
            postParamsetData.put("orderId", orderId);
            postParamsetData.put("custId", usermobile);
            postParamsetData.put("amount", payableAmount);
            postParamsetData.put("discountAmt", discountAmount);
            postParamsetData.put("userMobileNo", usermobile);
            postParamsetData.put("origin", origin);
            postParamsetData.put("destination", dest);

            postParamsetData.put("ticketType", ticketTypeDesc);
            postParamsetData.put("busNo", vehNo);
            postParamsetData.put("date", journeyDateCompact);
            postParamsetData.put("time", timeWithSeconds);
            postParamsetData.put("route", routeID);
            postParamsetData.put("userCount", AdultCount);

            jsonParamArray.put(postParamsetData);
            parent = new JSONObject();

            parent.put("Parameter", jsonParamArray);
            parent.put("MethodName", "getTraxnToken");

            String parentParam = parent.toString(); // return the PostParameter String in Json format
            LogManager.printLog("Request for token :- ", "" + parentParam);
            AppUtil app7 = new AppUtil();
            String requestStr = app7.getEncriptionNextBus(parentParam);
            LogManager.printLog("Request token Enrypt :- ", "" + requestStr);
            params.put("ReqStr", URLEncoder.encode(requestStr, "UTF-8"));
        } catch (Exception e) {

        }

        try {
            new AsyncRequest(OnBoardTicketActivity.this, "POST", params, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String encrptResponse, String url) {

                    LogManager.printLog("", "======Response encrptResponse======>" + encrptResponse);
                    try {
                        AppUtil app8 = new AppUtil();
                        String response = app8.getDecryptionNextBus(encrptResponse);
                        LogManager.printLog("", "======Response token======>" + response);

                        if (!AppUtil.isEmpty(response)) {
                            JSONObject parent = new JSONObject(response);
                            String resultstatus = parent.getString("resultstatus");
                            String resultmsg = parent.getString("resultmsg");

                            // The match ignores case, so both "S" and "s" count as success.
                            if (resultstatus.equalsIgnoreCase("S")) {
                                String txnToken = parent.getString("transactionKey");
                                String ticketValidity = parent.getString("ticketValidity");

                                // An empty validity from the server becomes server time plus
                                // 7,200,000 ms, which is two hours. For example, 10:15:00 becomes
                                // 12:15:00 on the same day. If serverDateTime cannot be parsed,
                                // the catch block shows the server-failed alert and neither the
                                // insert nor the payment happens.
                                if (ticketValidity.isEmpty()) {
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                    Date formatedDate = sdf.parse(serverDateTime);

                                    long additionTime = 7200000;   //two  hour
                                    Date addedTime = new Date(formatedDate.getTime() + additionTime);
                                    ticketValidity = sdf.format(addedTime);
                                }

                                // The row is written as PENDING before payment starts, so an
                                // interrupted payment still leaves a row that later status results
                                // can find by orderId. insertTicketDB does nothing when that
                                // orderId already exists.
                                insertTicketDB(orderId, transactionRef, journeyDateText + " " + journeyTime, origin, dest, vehNo, routeID, AdultCount, payableAmount, "PENDING", "For any pending transaction tap " +
                                        "green refresh button after 1 Min", cond, ticketValidity);

                                payTransactionProcess(transactionRef, origin, dest, vehNo, routeID, AdultCount, txnToken, orderId, payableAmount, journeyDateText + " " + journeyTime, cond);

                            } else {
                                alertManager.showAlertDBFailedWithMessage(OnBoardTicketActivity.this, resultmsg);
                            }

                        } else {
                            alertManager.showAlertServerFailed(OnBoardTicketActivity.this);
                        }
                    } catch (Exception e) {
                        alertManager.showAlertServerFailed(OnBoardTicketActivity.this);
                    }
                }
            }).execute("https://tickets.example/QrPay/PaytmStatus.asmx/GetRequestString", "");
        } catch (Exception e) {
        }
    }

    /**
     * Inserts a ticket only when no row has this orderId. transactionRef, origin, dest, vehNo,
     * routeID, payableAmount and ticketValidity are encrypted before storing, while orderId,
     * journeyDate, adultCount, status, message and cond are stored as given. ticketDataLoad and
     * updateTicketList decrypt the same columns when building the list.
     */
    private void insertTicketDB(String orderId, String transactionRef, String journeyDate, String origin, String dest, String vehNo, String routeID, String adultCount, String payableAmount, String statusFlag, String pendingMsg, String cond, String ticketValidity) {
        Cursor res = dbHelper.getData(orderId);
        if (!res.moveToFirst()) {
            AppUtil app9 = new AppUtil();
            transactionRef = app9.getEncriptionNextBus(transactionRef);
            AppUtil app10 = new AppUtil();
            origin = app10.getEncriptionNextBus(origin);
            AppUtil app11 = new AppUtil();
            dest = app11.getEncriptionNextBus(dest);
            AppUtil app12 = new AppUtil();
            vehNo = app12.getEncriptionNextBus(vehNo);
            AppUtil app13 = new AppUtil();
            routeID = app13.getEncriptionNextBus(routeID);
            AppUtil app14 = new AppUtil();
            payableAmount = app14.getEncriptionNextBus(payableAmount);
            AppUtil app15 = new AppUtil();
            ticketValidity = app15.getEncriptionNextBus(ticketValidity);

            boolean isInserted = dbHelper.insertTicket(orderId, transactionRef, journeyDate, origin, dest, vehNo, routeID, adultCount, payableAmount, statusFlag, pendingMsg, cond, ticketValidity);
            if (isInserted) {
                LogManager.printLog("", "======insert data in DB ======>");
            } else {
                LogManager.printLog("", "======Data not in DB ======>");
            }
        }
        // The cursor is closed whether or not a row was found.
        res.close();
    }

    /**
     * Opens its own DbHelper on the given activity because getTraxStatus can run against an
     * activity other than this one. It updates only a row that already exists, so an unknown
     * orderId changes nothing, and a successful update rebuilds that activity's list.
     */
    private void updateTicketDB(Activity activity, String orderId, String statusFlag, String pendingMsg) {
        DbHelper dbHelper = new DbHelper(activity);
        Cursor res = dbHelper.getData(orderId);
        if (res.moveToFirst()) {
            boolean isUpdate = dbHelper.updateTicket(orderId, statusFlag, pendingMsg);
            if (isUpdate) {
                LogManager.printLog("", "======Update data in DB ======>");
                updateTicketList(activity);
            } else {
                LogManager.printLog("", "======Not update data in DB ======>");
            }
        }
        res.close();
    }

    /**
     * Same update as updateTicketDB, but it uses this activity's dbHelper and rebuilds this
     * activity's list.
     */
    private void updateTicketStatus(String orderId, String statusFlag, String pendingMsg) {
        Cursor res = dbHelper.getData(orderId);
        if (res.moveToFirst()) {
            boolean isUpdate = dbHelper.updateTicket(orderId, statusFlag, pendingMsg);
            if (isUpdate) {
                LogManager.printLog("", "======Update data in DB ======>");
                updateTicketList(this);
            } else {
                LogManager.printLog("", "======Not update data in DB ======>");
            }
        }
        res.close();
    }

    /**
     * Public status query for one order, used to settle tickets left PENDING. The device id and
     * preferences are read through the application context of the given activity, and the reply is
     * handled against that activity.
     */
    public void getTraxStatus(String orderId, String custId, Activity activity) {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject parent = null;
            AppUtil app16 = new AppUtil();
            String mobileDeviceId = app16.getDeviceId(activity.getApplicationContext());

            Context context = activity.getApplicationContext();
            String usermobile = AppUtil.getStringValueFromPrefrence(context, "PERF_USER_MOB");

            JSONArray jsonParamArray = new JSONArray();
            JSONObject postParamsetData = new JSONObject();
            postParamsetData.put("deviceId", mobileDeviceId);
            postParamsetData.put("orderId", orderId);
            postParamsetData.put("custId", custId);
            jsonParamArray.put(postParamsetData);
            parent = new JSONObject();

            parent.put("Parameter", jsonParamArray);
            parent.put("MethodName", "getTraxnStatus");

            String parentParam = parent.toString(); // return the PostParameter String in Json format
            LogManager.printLog("Request traxn status :- ", "" + parentParam);

            AppUtil app17 = new AppUtil();
            String requestStr = app17.getEncriptionNextBus(parentParam);
            params.put("ReqStr", URLEncoder.encode(requestStr, "UTF-8"));
        } catch (Exception e) {
            LogManager.printLog("", "======Request ======>" + e.toString());
        }

        try {
            new AsyncRequest(activity, "POST", params, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String encrptResponse, String url) {

                    AppUtil app18 = new AppUtil();
                    String response = app18.getDecryptionNextBus(encrptResponse);
                    LogManager.printLog("", "======Response txn status======>" + response);

                    if (!AppUtil.isEmpty(response)) {
                        try {
                            JSONObject parent = new JSONObject(response);
                            // The order id from the reply, not the argument, selects the row to
                            // update.
                            String orderId = parent.getString("orderid");
                            String status = parent.getString("resultstatus");
                            String msg = parent.getString("resultmsg");
                            // The status reply also carries the server time, so lists rebuilt
                            // after this update compare against fresh time.
                            serverDateTime = parent.getString("serverDateTime");

                            if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                                updateTicketDB(activity, orderId, "SUCCESS", msg);
                            } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
                                updateTicketDB(activity, orderId, "FAILED", msg);
                            } else if (status.equalsIgnoreCase("PENDING")) {
                                updateTicketDB(activity, orderId, "PENDING", msg);
                            } else {
                                // Any status other than the three known ones leaves the row
                                // untouched and shows the server message instead.
                                alertManager.showAlertDBFailedWithMessage(activity, msg);
                            }
                        } catch (Exception e) {
                            LogManager.printLog("", "======Response ======>" + e.toString());
                        }
                    }
                }
            }).execute("https://tickets.example/QrPay/PaytmStatus.asmx/GetRequestString", "");
        } catch (Exception e) {
            LogManager.printLog("", "======Response ======>" + e.toString());
        }
    }

    /**
     * Handles two kinds of result. Request code 3 carries the payment SDK's JSON in the "response"
     * extra, and any other code is treated as a scanner result carrying the QR text in the
     * "result" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && null != data) {
            LogManager.printLog("", "======Response PaytmSDK response ======>" + data.getStringExtra("response"));
            try {
                // The payment JSON uses uppercase keys. A missing key or unparsable text throws
                // and ends in the paytm_server_error alert without touching the database.
                JSONObject parent = new JSONObject(data.getStringExtra("response"));
                String orderId = parent.getString("ORDERID");
                String status = parent.getString("STATUS");
                String msg = parent.getString("RESPMSG");

                if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                    // Only success shows a message. Failure and pending update the row quietly,
                    // and the list rebuild inside updateTicketStatus shows the new state.
                    alertManager.showAlertDBFailedWithMessage(OnBoardTicketActivity.this, getString(R.string.msg_ticket_sucess));
                    updateTicketStatus(orderId, "SUCCESS", msg);
                } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
                    updateTicketStatus(orderId, "FAILED", msg);
                } else if (status.equalsIgnoreCase("PENDING")) {
                    updateTicketStatus(orderId, "PENDING", msg);
                } else {
                    alertManager.showAlertDBFailedWithMessage(OnBoardTicketActivity.this, msg);
                }
            } catch (Exception e) {
                alertManager.showAlertDBFailedWithMessage(OnBoardTicketActivity.this, getString(R.string.paytm_server_error));
            }
        } else {
            LogManager.printLog("", "======Response qr======>" + data);


            if (data != null) {
                String contents = data.getStringExtra("result");
                // A scanner result without the "result" extra only shows a toast.
                if (contents == null)
                    Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                else {
                    try {
                        contents = data.getStringExtra("result");
                        if (contents != null && !contents.equalsIgnoreCase("")) {
                            qrContent = contents;

                            LogManager.printLog("", "======Response decrypt qr======>" + qrContent);

                            // Extract the ticket fields from the scanned payment QR string
                            int amountStart = qrContent.indexOf("&am=") + 4;
                            // Each field is the text between one marker and the next, and adding
                            // the marker length skips past the marker itself. For example,
                            // "...&am=50.00&tr=..." gives amount "50.00". The parse relies on the
                            // markers appearing in the order &am=, &tr=, &tn=, &mc=.
                            int amountEnd = qrContent.indexOf("&tr=");
                            String amount = qrContent.substring(amountStart, amountEnd);

                            int trnsAmountStart = qrContent.indexOf("&tr=") + 4;
                            int trnsAmountEnd = qrContent.indexOf("&tn=");
                            String transactionRef = qrContent.substring(trnsAmountStart, trnsAmountEnd);

                            int tranctStart = qrContent.indexOf("&tn=") + 4;
                            int tranctEnd = qrContent.indexOf("&mc=");
                            String transactionNote = qrContent.substring(tranctStart, tranctEnd);

                            LogManager.printLog("", "======qr tranc======>" + transactionNote);

                            // The ticket part must run Route=, then ", Org=", ", Des=", ",
                            // Adult=", ", Depot=", ", BusNo=", an optional ", Cond=", then ",
                            // Date=", followed by ",&mc=", "&mode" and "&sign=". The offsets added
                            // below (6, 6, 6, 8, 8, 7, 7, 5, 6) are exactly those marker lengths.
                            int routeStart = qrContent.indexOf("Route=");
                            int originStart = qrContent.indexOf(", Org=");
                            int destStart = qrContent.indexOf(", Des=");
                            int passengerStart = qrContent.indexOf(", Adult=");
                            int vehNoStart = qrContent.indexOf(", BusNo=");
                            int depotStart = qrContent.indexOf(", Depot=");
                            int dateStart = qrContent.indexOf(", Date=");

                            String journeyDate;
                            String vehNo;
                            String cond = "";

                            // With a Cond part, BusNo ends where ", Cond=" starts and Cond runs up
                            // to ", Date=". Without one, BusNo runs straight to ", Date=" and cond
                            // stays empty.
                            if (qrContent.contains("Cond")) {
                                int condStart = qrContent.indexOf(", Cond=");
                                cond = qrContent.substring((condStart + 7), dateStart);
                                vehNo = qrContent.substring((vehNoStart + 8), condStart);
                            } else {
                                vehNo = qrContent.substring((vehNoStart + 8), dateStart);
                            }

                            int dateEnd = qrContent.indexOf(",&mc=");
                            int modeStart = qrContent.indexOf("&mode");
                            int signStart = qrContent.indexOf("&sign=");

                            String routeID = qrContent.substring((routeStart + 6), originStart);
                            String origin = qrContent.substring((originStart + 6), destStart);
                            String dest = qrContent.substring((destStart + 6), passengerStart);
                            String passengerCount = qrContent.substring((passengerStart + 8), depotStart);
                            // When server time is known, the journey date is the server time
                            // reformatted to "dd-MMM-yyyy HH:mm", dropping the seconds. The QR's
                            // own Date text is used only when no server time is known yet or it
                            // fails to parse.
                            if (serverDateTime.isEmpty()) {
                                journeyDate = qrContent.substring((dateStart + 7), dateEnd);
                            } else {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                Date date1 = null;

                                try {
                                    date1 = sdf.parse(serverDateTime);

                                    SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US);
                                    journeyDate = sdf2.format(date1);
                                } catch (Exception exe) {
                                    journeyDate = qrContent.substring((dateStart + 7), dateEnd);
                                }
                            }

                            String depotName = qrContent.substring((dateEnd + 5), modeStart);
                            // Everything after "&sign=" up to the end of the string is decrypted
                            // with getDecryptETMS, giving the value compared with the locally
                            // computed CRC below.
                            String transactMode = qrContent.substring((signStart + 6));
                            AppUtil app19 = new AppUtil();
                            String sign_hex_edcrpt = app19.getDecryptETMS(transactMode);
                            condition = cond;


                            // The signature must match the CRC of the hex-encoded part before "&sign="
                            String trnspReq = qrContent.substring(0, signStart);
                            AppUtil app20 = new AppUtil();
                            // The signed text is the whole prefix before "&sign=", so every field
                            // parsed above is covered by the comparison further down.
                            String trnspReqHex = app20.stringToHex(trnspReq);

                            AppUtil app21 = new AppUtil();
                            String sign_hex = app21.CRCValue(trnspReqHex);

                            // Fare per passenger is the QR amount divided by the adult count. The
                            // total discount is the per-ticket discount times the count, and the
                            // payable amount is the amount minus that total. For example, amount
                            // "60" with Adult "3" gives a single fare of 20.0; a discount of 2.0
                            // gives a total of 6.0 and a payable amount of "54.0". Non-numeric
                            // text throws and ends in the bar_code_invalid alert.
                            double fare = Double.parseDouble(amount);
                            int adult = Integer.parseInt(passengerCount);
                            double singleFare = fare / adult;

                            Double discountPerTicket = AppUtil.calculateDiscount(this, singleFare);
                            // A null discount ends the flow with the server-error alert, and no
                            // dialog is shown.
                            if (discountPerTicket != null) {
                                double totalDiscountAmount = discountPerTicket * Integer.parseInt(passengerCount);
                                String discountAmount = totalDiscountAmount + "";
                                String totatlPayableAmount = (Double.parseDouble(amount) - (Double.parseDouble(discountAmount))) + "";

                                LogManager.printLog("", "======qr ======>journeyDate =" + journeyDate + ", " + amount + ", " + totatlPayableAmount + ", " + transactionRef + ", " + vehNo + ", " + routeID + "," + origin + "," + dest + ", " + passengerCount + "," + condition + ", sign" + transactMode);
                                // Every accepted scan gets a new order id, which later keys the
                                // ticket row and the payment.
                                String orderId = AppUtil.generateOrderId(this);
                                // Set before the dialog so that the payment started later carries
                                // request code 3 and its result lands in the payment branch above.
                                this.requestCode = 3;

                                // The confirmation dialog opens only when the decrypted signature
                                // equals the computed CRC. Otherwise the QR is rejected as
                                // invalid.
                                if (sign_hex_edcrpt.equals(sign_hex)) {
                                    ticketInfoConfirmationDialog(this, transactionRef, orderId, totatlPayableAmount, origin, dest.trim(), vehNo, passengerCount, routeID, condition, journeyDate, discountAmount);
                                } else {
                                    alertManager.showAlertDBFailedWithMessage(OnBoardTicketActivity.this, getString(R.string.bar_code_invalid));
                                }
                            } else {
                                alertManager.showAlertDBFailedWithMessage(OnBoardTicketActivity.this, getString(R.string.text_server_error_message));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        alertManager.showAlertDBFailedWithMessage(OnBoardTicketActivity.this, getString(R.string.bar_code_invalid));
                    }
                }
            } else {
                // Reached only when the scanner returned no data Intent.
                super.onActivityResult(requestCode, resultCode, data);
                switch (requestCode) {
                    case 1000:
                        if (resultCode == RESULT_OK) {
                            Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                        }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the constant
        // is set.
        if (AppConstant.ticketScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The stored language is applied before setContentView so the layout inflates with that
        // locale's strings.
        String lang = AppUtil.getStringValueFromPrefrence(OnBoardTicketActivity.this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_on_board_ticket);
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Logs one SELECT_CONTENT event each time this screen is created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "11");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Show Instant Ticket Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        dbHelper = new DbHelper(this);
        routeLayout = (LinearLayout) findViewById(R.id.lin_where);
        ticketInfoText = (TextView) findViewById(R.id.txt_ticket_info);
        // Kept hidden until ticketDataLoad finds at least one stored ticket.
        ticketInfoText.setVisibility(View.GONE);
        scanQrButton = (Button) findViewById(R.id.btn_scan_qr);

        ImageButton backImageButton = (ImageButton) findViewById(R.id.btn_back);
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Checks run in a fixed order: network first, then camera permission, and only then the
        // scanner launch. When the permission is missing, onRequestPermissionsResult launches the
        // scanner after the grant. The RequiresApi annotation matches the API 23
        // checkSelfPermission and requestPermissions calls.
        scanQrButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(View v) {
                // Reset to 2 so the scanner result goes to the QR branch of onActivityResult, even
                // if an earlier payment had left it at 3.
                requestCode = 2;
                condition = "";
                // Recorded before the checks, so a tap that stops at the network alert still
                // restarts the two-minute dialog window.
                lastScanTimeMillis = System.currentTimeMillis();
                AppUtil t = new AppUtil();
                if (!t.isNetworkAvailable(OnBoardTicketActivity.this)) {
                    alertManager.showAlertInternetConnection(OnBoardTicketActivity.this);
                } else {
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        // Permission is not granted
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                MY_CAMERA_REQUEST_CODE);
                    } else {
                        Intent qrIntent = new Intent(OnBoardTicketActivity.this, ScannedQrcodeActivity.class);
                        startActivityForResult(qrIntent, requestCode);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending refresh so the runnable does not fire against a destroyed activity.
        refreshHandler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // On a grant, the scanner launches with the current requestCode, which the scan button
            // set to 2. A denial closes the whole screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent qrIntent = new Intent(OnBoardTicketActivity.this, ScannedQrcodeActivity.class);
                startActivityForResult(qrIntent, OnBoardTicketActivity.this.requestCode);
            } else {
                //Permission denial logic
                finish();
            }
        }
    }

    /**
     * Fetches server time, which also redraws the list. Then it closes a confirmation dialog that
     * has been waiting more than 120,000 ms (two minutes) since the scan and restarts the
     * three-minute refresh cycle.
     */
    @Override
    public void onResume() {
        getServerTime();

        try {
            long currentTimeMillis = System.currentTimeMillis();
            long diff = currentTimeMillis - lastScanTimeMillis;
            if (diff > 1000 * 60 * 2) {
                if (confirmationDialog != null) {
                    confirmationDialog.dismiss();
                    confirmationDialog = null;
                }
            }
        } catch (Exception e) {
        }
        // start the periodic refresh
        refreshHandler.removeCallbacks(refreshRunnable);
        // Removing the old callback before making a new runnable keeps repeated resumes from
        // stacking several refresh loops. The runnable posts itself again each time, so it keeps
        // running until onDestroy removes it.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick refetches server time and closes any open confirmation dialog, so a
                // fare shown from an older scan stays on screen for at most one interval.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getServerTime();
                        try {
                            if (confirmationDialog != null) {
                                confirmationDialog.dismiss();
                                confirmationDialog = null;
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                refreshHandler.postDelayed(this, refreshIntervalMs);
            }
        };
        refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);

        super.onResume();
    }

    /**
     * Starts the SDK payment for an order. It first collects a line of text for each missing order
     * id, token or amount, and always shows that text as a toast, which is empty when nothing is
     * missing. The transaction starts only when all three are present.
     */
    public void payTransactionProcess(final String transactionRef, String origin, String dest, String vehNo, String routeID, String passengerCount, final String txnToken, final String orderId, String payableAmount, String journeyDate, final String cond) {
        String error = "";
        if (orderId.equalsIgnoreCase("")) {
            error = error + "Order ID not found\n";
        }
        if (txnToken.equalsIgnoreCase("")) {
            error = error + "Txn Token not found\n";
        }
        if (payableAmount.equalsIgnoreCase("")) {
            error = error + "Amount detail not found\n";
        }
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        if (error.equalsIgnoreCase("")) {
            String paytmParam = "MID:" + " " + "YOUR_PAYTM_MID" + ", " + "OrderId:" + " " + orderId + ", " + "TxnToken:" + " " + txnToken + ", " + "Amount:" + " " + payableAmount;
            LogManager.printLog("paytm Request:- ", "" + paytmParam);
            String callBackUrl = "https://secure.paytmpayments.com/theia/paytmCallback?" + "ORDER_ID=" + orderId;
            // The order carries the order id, merchant id, token, amount and a callback URL that
            // ends with the same order id.
            PaytmOrder paytmOrder = new PaytmOrder(orderId, "YOUR_PAYTM_MID", txnToken, payableAmount, callBackUrl);
            TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
                @Override
                public void onTransactionResponse(final Bundle bundle) {
                    // Posted to uiHandler so the database update, dialogs and list rebuild run on
                    // the main thread.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String status = bundle.getString("STATUS");
                                String msg = bundle.getString("RESPMSG");
                                String orderId = bundle.getString("ORDERID");
                                // Uses the same status mapping as the request-code-3 branch of
                                // onActivityResult. The list is redrawn afterwards whatever the
                                // status was.
                                if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                                    String amount = bundle.getString("TXNAMOUNT");
                                    String txnDate = bundle.getString("TXNDATE");
                                    alertManager.showAlertDBFailedWithMessage(OnBoardTicketActivity.this, getString(R.string.msg_ticket_sucess));
                                    updateTicketStatus(orderId, "SUCCESS", msg);
                                } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
                                    updateTicketStatus(orderId, "FAILED", msg);
                                } else if (status.equalsIgnoreCase("PENDING")) {
                                    updateTicketStatus(orderId, "PENDING", msg);
                                } else {
                                    alertManager.showAlertDBFailedWithMessage(OnBoardTicketActivity.this, msg);
                                }
                                ticketDataLoad();
                            } catch (Exception e) {
                            }
                        }
                    });
                }

                // None of the error and cancel callbacks below touch the database, so the row
                // inserted by getTrxnToken stays PENDING until a later status result updates it.
                @Override
                public void networkNotAvailable() {
                    Toast.makeText(OnBoardTicketActivity.this, "Network not available", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onErrorProceed(String s) {
                    Toast.makeText(OnBoardTicketActivity.this, "Network not available", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void clientAuthenticationFailed(String s) {
                    Toast.makeText(OnBoardTicketActivity.this, "client Authentication Failed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void someUIErrorOccurred(String s) {
                    Toast.makeText(OnBoardTicketActivity.this, "some UI Error Occurred", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onErrorLoadingWebPage(int i, String s, String s1) {
                    Toast.makeText(OnBoardTicketActivity.this, "Error Loading WebPage", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onBackPressedCancelTransaction() {
                    Toast.makeText(OnBoardTicketActivity.this, "back button Pressed Cancel Transaction", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onTransactionCancel(String s, Bundle bundle) {
                    Toast.makeText(OnBoardTicketActivity.this, "Transaction Cancel", Toast.LENGTH_SHORT).show();
                }
            });
            transactionManager.setShowPaymentUrl("https://secure.paytmpayments.com/" + "theia/api/v1/showPaymentPage");
            // The request code passed here is the one onActivityResult tests against 3. It was set
            // to 3 when the QR was accepted.
            transactionManager.startTransaction(this, requestCode);
        }
    }

    /**
     * Rebuilds the list from every stored ticket. The encrypted columns are decrypted, the stored
     * message is shown only for PENDING rows, and each item gets the current serverDateTime. A new
     * adapter is set on each call, and item clicks do nothing.
     */
    public void ticketDataLoad() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<TicketData> ticketData = new ArrayList<>();

        ArrayList<TicketInfo> allTickets = dbHelper.getAllTicket();

        for (int i = 0; i < allTickets.size(); i++) {
            // Shown once any ticket exists, and never hidden again by this method.
            ticketInfoText.setVisibility(View.VISIBLE);
            String message = "";
            if (allTickets.get(i).getStatus().equalsIgnoreCase("PENDING")) {
                message = allTickets.get(i).getMsg();
            }

            AppUtil app22 = new AppUtil();
            String origin = app22.getDecryptionNextBus(allTickets.get(i).getOrigin());
            AppUtil app23 = new AppUtil();
            String dest = app23.getDecryptionNextBus(allTickets.get(i).getDestination());
            AppUtil app24 = new AppUtil();
            String vehicleNo = app24.getDecryptionNextBus(allTickets.get(i).getVehNo());
            AppUtil app25 = new AppUtil();
            String routeID = app25.getDecryptionNextBus(allTickets.get(i).getRoute());
            AppUtil app26 = new AppUtil();
            String fare = app26.getDecryptionNextBus(allTickets.get(i).getFare());
            AppUtil app27 = new AppUtil();
            String ticketValidity = app27.getDecryptionNextBus(allTickets.get(i).getTicketValidity());

            ticketData.add(new TicketData(allTickets.get(i).getJourDate(), origin,
                    dest, vehicleNo, routeID, "Passenger : " + allTickets.get(i).getTotalPassenger(),
                    allTickets.get(i).getId(), fare, message, allTickets.get(i).getStatus(), allTickets.get(i).getmPin(), ticketValidity, serverDateTime));
        }
        recyclerView.setAdapter(new AdapterTicketRecycler(ticketData, OnBoardTicketActivity.this, new AdapterTicketRecycler.ItemListener() {
            @Override
            public void onItemClick(TicketData item) {

            }
        }));
    }

    /**
     * Shows the fare summary for a scanned ticket and waits for the user to decide. Because it
     * builds a dialog only when none exists, a second scan while one is open is ignored. Any
     * exception while building it is swallowed, and no dialog appears.
     */
    public void ticketInfoConfirmationDialog(Context cxt, final String transactionRef, final String orderId, final String payableAmount, final String origin, final String dest, final String vehNo, final String AdultCount, final String routeID, final String cond, final String journeyDate, final String discountAmount) {
        try {
            if (confirmationDialog == null) {
                confirmationDialog = new Dialog(cxt, android.R.style.Theme_Translucent_NoTitleBar);
                confirmationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmationDialog.setContentView(R.layout.dialog_confirmation);
                // Back and outside taps cannot close it, so it closes only through its buttons or
                // the resume and refresh timers.
                confirmationDialog.setCancelable(false);
                confirmationDialog.setCanceledOnTouchOutside(false);

                TextView alertHeadingText = (TextView) confirmationDialog.findViewById(R.id.title);
                TextView bodyText = (TextView) confirmationDialog.findViewById(R.id.description);
                Button negativeButton = (Button) confirmationDialog.findViewById(R.id.button_cancel);
                Button positiveButton = (Button) confirmationDialog.findViewById(R.id.button_ok);

                alertHeadingText.setText(getString(R.string.text_deafult_message_heading));
                // Values are shown in bold through Html.fromHtml. The amount shown is the
                // discounted payable amount, not the QR fare.
                bodyText.setText(Html.fromHtml("From: <b>" + origin + "</b><br>To: <b>" + dest + "</b></br><br>Passenger: <b>" + AdultCount + "</b></br><br>Amount Rs: <b>" + payableAmount + "</b></br> <br>Date: <b>" + journeyDate + "</b></br> <br>Payment shall not be refunded.</br>"));

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The token request is asynchronous, so the dialog closes right away and
                        // the payment screen appears only after the server replies.
                        getTrxnToken(transactionRef, orderId, payableAmount, origin, dest, vehNo, AdultCount, routeID, cond, journeyDate, discountAmount);
                        confirmationDialog.dismiss();
                        confirmationDialog = null;
                    }
                });

                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmationDialog.dismiss();
                        confirmationDialog = null;
                    }
                });

                confirmationDialog.show();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Required by AdapterTicketRecycler.ItemListener. The adapters created here each receive their
     * own empty anonymous listener instead.
     */
    @Override
    public void onItemClick(TicketData item) {

    }

    /**
     * Same rebuild as ticketDataLoad, but against the given activity with its own DbHelper, and it
     * leaves the info text visibility alone. It is called after a row update, including updates
     * made for another activity by getTraxStatus.
     */
    public void updateTicketList(Activity activity) {
        DbHelper dbHelper = new DbHelper(activity);
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ArrayList<TicketData> ticketData = new ArrayList<>();

        ArrayList<TicketInfo> allTickets = dbHelper.getAllTicket();
        for (int i = 0; i < allTickets.size(); i++) {
            String message = "";
            if (allTickets.get(i).getStatus().equalsIgnoreCase("PENDING")) {
                message = allTickets.get(i).getMsg();
            }
            AppUtil app29 = new AppUtil();
            String origin = app29.getDecryptionNextBus(allTickets.get(i).getOrigin());
            AppUtil app30 = new AppUtil();
            String dest = app30.getDecryptionNextBus(allTickets.get(i).getDestination());
            AppUtil app31 = new AppUtil();
            String vehicleNo = app31.getDecryptionNextBus(allTickets.get(i).getVehNo());
            AppUtil app32 = new AppUtil();
            String routeID = app32.getDecryptionNextBus(allTickets.get(i).getRoute());
            AppUtil app33 = new AppUtil();
            String fare = app33.getDecryptionNextBus(allTickets.get(i).getFare());
            AppUtil app34 = new AppUtil();
            String ticketValidity = app34.getDecryptionNextBus(allTickets.get(i).getTicketValidity());

            ticketData.add(new TicketData(allTickets.get(i).getJourDate(), origin,
                    dest, vehicleNo, routeID, "Passenger " + allTickets.get(i).getTotalPassenger(),
                    allTickets.get(i).getId(), fare, message, allTickets.get(i).getStatus(), allTickets.get(i).getmPin(), ticketValidity, serverDateTime));
        }
        recyclerView.setAdapter(new AdapterTicketRecycler(ticketData, activity, new AdapterTicketRecycler.ItemListener() {
            @Override
            public void onItemClick(TicketData item) {

            }
        }));
    }


}
