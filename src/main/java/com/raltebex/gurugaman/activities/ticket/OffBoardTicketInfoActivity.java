/*
 * Lets a passenger buy an off-board bus ticket. Origin, destination, route and unit price arrive
 * through the launching Intent, the user picks up to five adults, and payment goes through the
 * Paytm SDK. On open the discount settings are fetched into preferences, and on every resume the
 * server time is fetched into serverDateTime. The pay button turns that time into the ticket date,
 * asks the server for a transaction token, stores a PENDING ticket row locally, and only then
 * starts payment. The payment result updates that row by order id and moves to
 * OffBoardTicketActivity, clearing this task.
 */
package com.raltebex.gurugaman.activities.ticket;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.database.DbHelper;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Button handlers and network callbacks all read and write the same fields (count, fare, server
 * time, date strings, ticket id), so the order in which they run decides what a purchase uses.
 */
public class OffBoardTicketInfoActivity extends AppCompatActivity {

    private static final int MY_CAMERA_REQUEST_CODE = 100;
    String origin;
    String originId;
    String destination, destinationId;
    String route;
    private TextView tvOrigin, tvDest, tvRoute;
    private Button btnAdultMinus, btnAdultPlus, btnPay;
    private EditText editTotalAdult;
    /**
     * Adult count, kept between 0 and MAX_TICKET by the minus and plus handlers; the pay handler
     * refuses to continue while it is 0.
     */
    private int gAdult = 0;
    private final int MAX_TICKET = 5;
    private ProgressDialog progressDialog;
    private TextView tv_tc;
    CheckBox termsCheckBox;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Request code handed to TransactionManager.startTransaction for the payment screen it opens.
     */
    Integer requestCode = 1;
    /**
     * Created while the activity is constructed on the main thread, so the payment response posted
     * through it runs on the UI thread, where starting activities and showing alerts is allowed.
     */
    Handler handler = new Handler();
    private AlertDialogManager alert = new AlertDialogManager();
    Dialog dialog = null;
    long timestamp = 0;
    String transactionInfo = "";
    String travelDate = "";
    String ticketId = "";
    /**
     * Filled by getTrxnTokenOffBoard from the chosen date; displayDate and displayTime are read
     * again inside its response callback to build the stored and paid travel time string.
     */
    String ticketDateCode, displayDate, displayTime;
    /**
     * Server clock as yyyy-MM-dd HH:mm:ss, set by getServerTime on each resume, or to device time
     * when that call fails; while still empty the pay handler falls back to device time.
     */
    String serverDateTime = "";
    private DbHelper dbHelper;
    /**
     * Single shared alert: showAlertDialog shows nothing new while one is open, and its OK button
     * resets this to null.
     */
    Dialog commonAlertDialog = null;
    String pendingTitle = "", pendingDetail = "", pendingStatus = "", pendingNote = "";
    /**
     * Price of all chosen adults after discount, recomputed on each plus or minus tap; stays 0.0
     * until the first tap.
     */
    double totalFare = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and recent-app thumbnails when the
        // app-wide setting asks for it.
        if (AppConstant.ticketScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The stored language is applied to the default locale and resource configuration before
        // setContentView, so the layout and later getString calls resolve in that language.
        String languageToLoad = AppUtil.getStringValueFromPrefrence(OffBoardTicketInfoActivity.this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_off_board_ticket_info);

        // Logs a select-content analytics event marking this screen as opened.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(OffBoardTicketInfoActivity.this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Bus Ticket Home");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        dbHelper = new DbHelper(OffBoardTicketInfoActivity.this);
        Intent intent = getIntent();
        origin = intent.getStringExtra(AppConstant.key_offboard_origin);
        originId = intent.getStringExtra(AppConstant.key_offboard_origin_id);
        destination = intent.getStringExtra(AppConstant.key_offboard_dest);
        destinationId = intent.getStringExtra(AppConstant.key_offboard_dest_id);
        route = intent.getStringExtra(AppConstant.key_offboard_route);
        // The price extra must hold a number: Double.valueOf throws on null or text, and intValue
        // drops the fraction, so "12.75" becomes 12.0 for every fare sum below.
        String price = intent.getStringExtra(AppConstant.key_offboard_prices);
        final double ticketPrice = Double.valueOf(price).intValue();


        tvOrigin = (TextView) findViewById(R.id.tv_origin);
        tvDest = (TextView) findViewById(R.id.tv_dest);
        tvRoute = (TextView) findViewById(R.id.tv_route);
        editTotalAdult = (EditText) findViewById(R.id.edit_total_adult);
        btnAdultMinus = (Button) findViewById(R.id.btn_adult_minus);
        btnAdultPlus = (Button) findViewById(R.id.btn_adult_plus);
        btnPay = (Button) findViewById(R.id.btn_pay);
        tv_tc = (TextView) findViewById(R.id.tv_tc);
        termsCheckBox = (CheckBox) findViewById(R.id.chk_tc);
        ImageButton backBtn = (ImageButton) findViewById(R.id.btn_back);

        tvOrigin.setText(origin);
        tvDest.setText(destination);
        tvRoute.setText(route);
        // Terms text comes from preferences; when the stored value is empty the layout's own text
        // stays.
        String tc = AppUtil.getStringValueFromPrefrence(getApplicationContext(), "PREF_MSG_TERM_CONDITION");
        if (!tc.equals("")) {
            tv_tc.setText(tc);
        }

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Lowers the count unless already 0 and recomputes the total as (price minus per-ticket
        // discount) times count; with price 20, discount 2 and the count going from 3 to 2,
        // totalFare becomes 36.0. When the discount is null the count has already changed but
        // totalFare keeps its previous value.
        btnAdultMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gAdult != 0) {
                    gAdult--;
                    editTotalAdult.setText("" + gAdult);

                    Double discount = AppUtil.calculateDiscount(OffBoardTicketInfoActivity.this, ticketPrice);
                    if (discount != null) {
                        double discountedPrice = ticketPrice - discount;
                        totalFare = discountedPrice * gAdult;
                        btnPay.setText(getString(R.string.pay) + " " + getString(R.string.Rs) + " " + totalFare);
                    } else {
                        alert.showAlertDBFailedWithMessage(OffBoardTicketInfoActivity.this, getString(R.string.text_server_error_message));
                    }
                }
            }
        });

        // Same as the minus handler with an upper bound of MAX_TICKET, so the count moves through
        // 0 to 5; with price 20, discount 2 and the count going from 2 to 3, totalFare becomes
        // 54.0 and the button shows the pay label, currency label and 54.0.
        btnAdultPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gAdult != MAX_TICKET) {
                    gAdult++;
                    editTotalAdult.setText("" + gAdult);

                    Double discount = AppUtil.calculateDiscount(OffBoardTicketInfoActivity.this, ticketPrice);
                    if (discount != null) {
                        double discountedPrice = ticketPrice - discount;
                        totalFare = discountedPrice * gAdult;
                        btnPay.setText(getString(R.string.pay) + "   " + getString(R.string.Rs) + " " + totalFare);
                    } else {
                        alert.showAlertDBFailedWithMessage(OffBoardTicketInfoActivity.this, getString(R.string.text_server_error_message));
                    }
                }
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new order id is generated on every tap, so each attempt becomes a separate
                // order and a separate local row.
                String orderId = AppUtil.generateOrderId(OffBoardTicketInfoActivity.this);
                String dateTime = "";
                // Uses the server clock once getServerTime has answered: its yyyy-MM-dd form is
                // reparsed and rewritten as yyyy-MMM-dd HH:mm:ss, the only form
                // getTrxnTokenOffBoard parses. Device time in that same form is used when no
                // server time is known or it fails to parse.
                if (serverDateTime.isEmpty()) {
                    dateTime = AppUtil.getDateTime("yyyy-MMM-dd HH:mm:ss");
                } else {
                    try {
                        Date formedServerDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDateTime);
                        SimpleDateFormat spf1 = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.US);
                        dateTime = spf1.format(formedServerDate);
                    } catch (Exception e) {
                        dateTime = AppUtil.getDateTime("yyyy-MMM-dd HH:mm:ss");
                    }
                }
                // Nothing is sent while no adult is chosen or the computed total is below 1.
                if (totalFare < 1 || gAdult < 1) {
                    Toast.makeText(OffBoardTicketInfoActivity.this, "Ticket is not valid. Please add adult passenger.", Toast.LENGTH_SHORT).show();
                }
                else {
                    // The terms box must be ticked before any request is made; otherwise only an
                    // info alert is shown.
                    if (termsCheckBox.isChecked()) {
                        Double discount = AppUtil.calculateDiscount(OffBoardTicketInfoActivity.this, ticketPrice);
                        if (discount != null) {
                            // The discount sent is the per-ticket discount times the count, so 3
                            // adults at a discount of 2 send "6.0" beside totalFare; the discount
                            // is computed again here rather than taken from the last tap.
                            double totalDiscount = gAdult * discount;
                            // Empty strings fill the ticket-detail and service-type arguments;
                            // they reach the local row and the payment call unchanged.
                            getTrxnTokenOffBoard(orderId, "" + totalFare, "" + totalDiscount, origin, originId, destination, destinationId, "", "" + gAdult, route, "", dateTime);
                        } else {
                            alert.showAlertDBFailedWithMessage(OffBoardTicketInfoActivity.this, getString(R.string.text_server_error_message));
                        }

                    } else {
                        alert.showAlertDialog(OffBoardTicketInfoActivity.this, getString(R.string.text_deafult_message_heading), getString(R.string.text_agree_dialog), false);

                    }
                }
            }
        });

        // Discount settings are fetched only when a network is present; otherwise a connection
        // alert is shown and no fetch happens.
        if (!AppUtil.isNetworkAvailable(OffBoardTicketInfoActivity.this)) {
            alert.showAlertInternetConnection(OffBoardTicketInfoActivity.this);
        } else {
            getFareDiscount();
        }
    }

    /**
     * Asks the server for this user's fare discount settings while a progress dialog that ignores
     * outside touches covers the screen. The request is a JSON object holding a one-element
     * parameter array (device id and stored mobile number) and a method name, encrypted with
     * getEncriptionNextBus and sent URL-encoded as a single form field.
     */
    private void getFareDiscount() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("Please Wait...");
        progressDialog.show();

        HashMap<String, String> params = new HashMap<String, String>();


        try {
            AppUtil au = new AppUtil();
            String deviceId = au.getDeviceId(OffBoardTicketInfoActivity.this);
            JSONArray jsoArr = new JSONArray();

            JSONObject jsoObj = new JSONObject();

            jsoObj.put(AppConstant.JN_DEVICE_ID, deviceId);
            jsoObj.put("userMob", au.getStringValueFromPrefrence(OffBoardTicketInfoActivity.this, "PERF_USER_MOB"));
            jsoArr.put(jsoObj);

            JSONObject parentObj = new JSONObject();

            parentObj.put(AppConstant.JN_PARAMETER, jsoArr);
            parentObj.put(AppConstant.JN_METHOD_NAME, "getFareDiscount");

            String rawDataString = parentObj.toString();
            String reqString = au.getEncriptionNextBus(rawDataString);

            params.put(AppConstant.JN_REQSTR, URLEncoder.encode(reqString, "UTF-8"));
            LogManager.printLog("Get Discounted Fare Request:- ", rawDataString + "");

            new AsyncRequest(OffBoardTicketInfoActivity.this, "POST", params, false, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String response, String error) {
                    String decryptedData = new AppUtil().getDecryptionNextBus(response);

                    LogManager.printLog("Get Discounted Fare Response:-", decryptedData);
                    // The progress dialog is closed before the response is examined, so it goes
                    // away on success and on every failure path.
                    progressDialog.hide();
                    progressDialog.cancel();
                    if (!AppUtil.isEmpty(decryptedData)) {
                        try {

                            JSONObject jsoObj = new JSONObject(decryptedData);
                            String status = jsoObj.getString(AppConstant.JN_STATUS);
                            String message = jsoObj.getString(AppConstant.JN_MESSAGE);

                            // On an Ok status (case ignored) the discount type, percentage, fixed
                            // amount and maximum are stored under their PREF_ keys; a missing
                            // field makes getString throw before any saving, so none of the four
                            // are stored.
                            if (status.equalsIgnoreCase("Ok")) {
                                String discountType = jsoObj.getString("discountType");
                                String percentage = jsoObj.getString("percentage");
                                String fixedDiscount = jsoObj.getString("fixedDis");
                                String maxDiscount = jsoObj.getString("maxDiscount");

                                AppUtil.saveStringValueInPrefrence(OffBoardTicketInfoActivity.this, AppConstant.PREF_DISCOUNT_TYPE, discountType);
                                AppUtil.saveStringValueInPrefrence(OffBoardTicketInfoActivity.this, AppConstant.PREF_PERCENT, percentage);
                                AppUtil.saveStringValueInPrefrence(OffBoardTicketInfoActivity.this, AppConstant.PREF_FIXED, fixedDiscount);
                                AppUtil.saveStringValueInPrefrence(OffBoardTicketInfoActivity.this, AppConstant.PREF_MAX_DIS, maxDiscount);
                            } else {
                                // Errors here go through showAlertDialog, whose OK button finishes
                                // the activity, so a failed discount fetch closes the ticket
                                // screen.
                                showAlertDialog(OffBoardTicketInfoActivity.this, getString(R.string.text_deafult_message_info), message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            showAlertDialog(OffBoardTicketInfoActivity.this, getString(R.string.text_deafult_message_info), getString(R.string.text_server_error_message));
                            progressDialog.cancel();
                        }
                    } else {
                        showAlertDialog(OffBoardTicketInfoActivity.this, getString(R.string.text_deafult_message_info), getString(R.string.text_server_error_message));
                    }
                }
            }).execute("https://transit.example/qrpay/PaytmStatus.asmx/GetRequestString", "");
        } catch (Exception e) {
            // Reached when building or encoding the request fails; in that case no request is
            // sent.
            progressDialog.cancel();
            showAlertDialog(OffBoardTicketInfoActivity.this, getString(R.string.text_deafult_message_info), getString(R.string.text_server_error_message));
        }
    }


    @Override
    public void onResume() {

        // Server time is fetched again on every resume, so coming back from another screen
        // refreshes serverDateTime before the next pay tap.
        getServerTime();
        super.onResume();
    }

    /**
     * Sends the same encrypted envelope as getFareDiscount, holding only the device id, with
     * method getServerTime.
     */
    private void getServerTime() {
        HashMap<String, String> requestParam = new HashMap<>();

        try {
            AppUtil au = new AppUtil();
            String deviceId = au.getDeviceId(OffBoardTicketInfoActivity.this);

            JSONArray jsoArray = new JSONArray();
            JSONObject jsoObj = new JSONObject();
            jsoObj.put("deviceId", deviceId);
            jsoArray.put(jsoObj);
            JSONObject parantObj = new JSONObject();

            parantObj.put("Parameter", jsoArray);
            parantObj.put("MethodName", "getServerTime");
            String rawString = parantObj.toString();
            String reqString = au.getEncriptionNextBus(rawString);
            LogManager.printLog("Getserver Request for getServerTime :- ", rawString + "");

            requestParam.put("ReqStr", URLEncoder.encode(reqString, "UTF-8"));

        } catch (Exception ignored) {
        }

        try {
            new AsyncRequest(OffBoardTicketInfoActivity.this, "POST", requestParam, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String encrptResponse, String error) {
                    LogManager.printLog("", "======Response encrptResponse======>" + encrptResponse);
                    try {
                        String response = new AppUtil().getDecryptionNextBus(encrptResponse);


                        LogManager.printLog("", "Getserver ======Response ======>" + response);

                        // serverDateTime always ends up non-empty: the server value when present,
                        // otherwise device time in the same yyyy-MM-dd HH:mm:ss form; a missing
                        // serverDateTime key throws into the catch, which also shows the server
                        // alert.
                        if (!AppUtil.isEmpty(response)) {
                            JSONObject jObj1 = new JSONObject(response);
                            serverDateTime = jObj1.getString("serverDateTime");
                            if (serverDateTime.isEmpty())
                                serverDateTime = new AppUtil().getDateTime("yyyy-MM-dd HH:mm:ss");
                        } else {
                            alert.showAlertServerFailed(OffBoardTicketInfoActivity.this);
                            serverDateTime = new AppUtil().getDateTime("yyyy-MM-dd HH:mm:ss");
                        }
                    } catch (Exception e) {
                        alert.showAlertServerFailed(OffBoardTicketInfoActivity.this);
                        serverDateTime = new AppUtil().getDateTime("yyyy-MM-dd HH:mm:ss");
                    }
                }
            }).execute("https://transit.example/qrpay/PaytmStatus.asmx/GetRequestString", "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Starts the Paytm payment for an order whose token came from getTrxnTokenOffBoard; the order
     * id, token and amount are checked first and payment is skipped when any of them is empty.
     */
    public void payTransactionProcess(final String tktId_request,
                                      final String stop_name_origin_details,
                                      final String stop_name_destination_details,
                                      final String ticketNoDetail,
                                      final String route_no_request,
                                      final String total_Passenger_request,
                                      final String transToken_request,
                                      final String orderid_request,
                                      final String amount_request,
                                      final String travelDateTime,
                                      final String service_type) {
        String cause = "";

        // Each empty value adds one line to cause, so a missing token and amount give two lines;
        // an empty cause means all three are present.
        if (orderid_request.equalsIgnoreCase("")) {
            cause += "Order ID not found\n";
        }
        if (transToken_request.equalsIgnoreCase("")) {
            cause += "Txn Token not found\n";
        }
        if (amount_request.equalsIgnoreCase("")) {
            cause += "Amount detail not found\n";
        }
        Toast.makeText(OffBoardTicketInfoActivity.this, cause + "", Toast.LENGTH_SHORT).show();
        if (cause.equalsIgnoreCase("")) {


            final String paymentDetail = "MID: YOUR_PAYTM_MID, OrderId: " + orderid_request + ", TxnToken: " + transToken_request + ", Amount: " + amount_request;
            LogManager.printLog("paytm Request:- ", paymentDetail + "");

            String callbackUrl = "https://secure.paytmpayments.com/theia/paytmCallback?ORDER_ID=" + orderid_request;
            // The order carries the merchant id, order id, token, amount and a callback address
            // holding the order id; that order id must match the row inserted just before, because
            // the response updates the row by the returned ORDERID.
            PaytmOrder paytmOrder = new PaytmOrder(orderid_request, "YOUR_PAYTM_MID", transToken_request, amount_request, callbackUrl);
            TransactionManager transactionManager = new TransactionManager(paytmOrder, new PaytmPaymentTransactionCallback() {
                @Override
                public void onTransactionResponse(final Bundle responseBundle) {
                    // The response is handled on the main thread through handler; STATUS, RESPMSG
                    // and ORDERID are read from the bundle, and a missing STATUS makes
                    // equalsIgnoreCase throw, which shows the retry alert.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String status = responseBundle.getString("STATUS");
                                String responseMessage = responseBundle.getString("RESPMSG");
                                String orderIdReturn = responseBundle.getString("ORDERID");
                                // The three known statuses become SUCCESS, FAILED or PENDING in
                                // the local row, then OffBoardTicketActivity opens and
                                // finishAffinity closes this screen and those below it in the
                                // task; any other status only shows RESPMSG and leaves the row
                                // PENDING.
                                if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                                    String txnAmount = responseBundle.getString("TXNAMOUNT");
                                    String txnDate = responseBundle.getString("TXNDATE");
                                    updateOffBoardTicketStatus(orderIdReturn, "SUCCESS", responseMessage);

                                    Intent intent = new Intent(OffBoardTicketInfoActivity.this, OffBoardTicketActivity.class);
                                    startActivity(intent);
                                    finishAffinity();
                                } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
                                    updateOffBoardTicketStatus(orderIdReturn, "FAILED", responseMessage);

                                    Intent intent = new Intent(OffBoardTicketInfoActivity.this, OffBoardTicketActivity.class);
                                    startActivity(intent);
                                    finishAffinity();
                                } else if (status.equalsIgnoreCase("PENDING")) {
                                    updateOffBoardTicketStatus(orderIdReturn, "PENDING", responseMessage);
                                    Intent intent = new Intent(OffBoardTicketInfoActivity.this, OffBoardTicketActivity.class);
                                    startActivity(intent);
                                    finishAffinity();
                                } else {
                                    alert.showAlertDBFailedWithMessage(OffBoardTicketInfoActivity.this, responseMessage);
                                }
                            } catch (Exception e) {
                                alert.showAlertDBFailedWithMessage(OffBoardTicketInfoActivity.this, "Please try again.");
                            }
                        }
                    });
                }


                // The remaining SDK callbacks only show a toast; the local row keeps the PENDING
                // status written before payment.
                @Override
                public void networkNotAvailable() {
                    Toast.makeText(OffBoardTicketInfoActivity.this, "Network not available", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onErrorProceed(String s) {
                    Toast.makeText(OffBoardTicketInfoActivity.this, "Network not available", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void clientAuthenticationFailed(String s) {
                    Toast.makeText(OffBoardTicketInfoActivity.this, "client Authentication Failed", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void someUIErrorOccurred(String s) {
                    Toast.makeText(OffBoardTicketInfoActivity.this, "some UI Error Occurred", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onErrorLoadingWebPage(int i, String s, String s1) {
                    Toast.makeText(OffBoardTicketInfoActivity.this, "Error Loading WebPage", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onBackPressedCancelTransaction() {
                    Toast.makeText(OffBoardTicketInfoActivity.this, "back button Pressed Cancel Transaction", Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onTransactionCancel(String s, Bundle bundle) {
                    Toast.makeText(OffBoardTicketInfoActivity.this, "Transaction Cancel", Toast.LENGTH_SHORT).show();

                }
            });

            // The payment page address must be set on the manager before startTransaction opens
            // the payment UI with requestCode.
            transactionManager.setShowPaymentUrl("https://secure.paytmpayments.com/" + "theia/api/v1/showPaymentPage");
            transactionManager.startTransaction(this, requestCode);
        }
    }

    /**
     * Second step of a purchase: derives the ticket date strings and ticket id from datetime, asks
     * the server for a transaction token, and on success stores a PENDING ticket and starts
     * payment. datetime must be in yyyy-MMM-dd HH:mm:ss with English month abbreviations, the form
     * the pay handler produces.
     */
    private void getTrxnTokenOffBoard(String orderId,
                                      String totalFare,
                                      String discount,
                                      String origin,
                                      String originId,
                                      String destination,
                                      String destinationId,
                                      String tktId_request,
                                      String total_passenger,
                                      String route,
                                      String service_type,
                                      String datetime) {


        HashMap<String, String> requestParam = new HashMap<>();
        try {
            AppUtil au = new AppUtil();
            String deviceId = au.getDeviceId(OffBoardTicketInfoActivity.this);

            Date formedServerDate = new SimpleDateFormat("yyyy-MMM-dd HH:mm:ss", Locale.US).parse(datetime);
            // One parsed date feeds several shapes: ddMMyyyy for ticketDateCode, dd MMM yyyy and
            // HH:mm for display, and dd-MM-yyyy HH:mm:ss for the travel and purchase fields sent
            // to the server.
            ticketDateCode = new SimpleDateFormat("ddMMyyyy", Locale.US).format(formedServerDate);
            displayDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(formedServerDate);
            displayTime = new SimpleDateFormat("HH:mm", Locale.US).format(formedServerDate);
            String time1 = new SimpleDateFormat("HH:mm:ss", Locale.US).format(formedServerDate);
            travelDate = displayDate;
            String travelDate1 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(formedServerDate);

            String generatedTime = new SimpleDateFormat("yyyyddMMHHmmss", Locale.US).format(formedServerDate);
            // Joins the activity's route field, the adult count, the time as yyyyddMMHHmmss (day
            // before month) and the activity's totalFare as Java prints a double; route 12A, 2
            // adults and fare 36.0 give 12A2, then 14 digits, then 36.0. The fields are used here,
            // not the parameters of the same names.
            ticketId = this.route + gAdult + generatedTime + this.totalFare;
            String travel_date_time = travelDate1;
            // Travel time and purchase time are sent as the same value.
            String ticket_purchased_date = travelDate1;
            String discount_request = discount;
            String route_no = route;
            String total_fare = totalFare;
            String passenger_mob = AppUtil.getStringValueFromPrefrence(OffBoardTicketInfoActivity.this, "PERF_USER_MOB");
            String order_id = orderId;
            String passenger_name = AppUtil.getStringValueFromPrefrence(OffBoardTicketInfoActivity.this, AppConstant.Perf_userName);
            String origin_stop_id = originId;
            String origin_stop_name = origin;
            String destination_stop_id = destinationId;
            String destination_stop_name = destination;


            // The request keys are spelled out and wrapped in the same envelope as the other
            // calls, with method name getTraxnTokenOffBoard; Total_passenger is the int field
            // gAdult, not the string parameter.
            JSONArray jsoArray = new JSONArray();
            JSONObject jsoObj = new JSONObject();
            jsoObj.put("deviceId", deviceId);
            jsoObj.put("Ticket_id", ticketId);
            jsoObj.put("Order_Id", orderId);
            jsoObj.put("Total_passenger", gAdult);
            jsoObj.put("Travel_date_time", travel_date_time);
            jsoObj.put("Ticket_purchased_date", ticket_purchased_date);
            jsoObj.put("Discount", discount_request);
            jsoObj.put("Route_no", route_no);
            jsoObj.put("Total_fare", total_fare);
            jsoObj.put("Passenger_mob", passenger_mob);
            jsoObj.put("Passenger_name", passenger_name);
            jsoObj.put("Origin_stop_id", origin_stop_id);
            jsoObj.put("Origin_stop_name", origin_stop_name);
            jsoObj.put("Destination_stop_id", destination_stop_id);
            jsoObj.put("Destination_stop_name", destination_stop_name);

            jsoArray.put(jsoObj);
            JSONObject parantObj = new JSONObject();
            parantObj.put("Parameter", jsoArray);
            parantObj.put("MethodName", "getTraxnTokenOffBoard");
            String rawString = parantObj.toString();
            LogManager.printLog("Request for token :- ", rawString + "");
            String reqString = au.getEncriptionNextBus(rawString);

            LogManager.printLog("Request token Enrypt :- ", reqString + "");

            requestParam.put("ReqStr", URLEncoder.encode(reqString, "UTF-8"));

        } catch (Exception ignored) {
        }

        try {
            new AsyncRequest(OffBoardTicketInfoActivity.this, "POST", requestParam, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String encrptResponse, String error) {
                    LogManager.printLog("", "======Response encrptResponse======>" + encrptResponse);
                    try {
                        String response = new AppUtil().getDecryptionNextBus(encrptResponse);
                        LogManager.printLog("", "======Response token======>" + response);
                        if (!AppUtil.isEmpty(response)) {
                            JSONObject jObj1 = new JSONObject(response);
                            String status = jObj1.getString("resultstatus");
                            String result_message = jObj1.getString("resultmsg");
                            // Status S means a token was issued: transactionKey becomes the
                            // payment token, and ticketValidity the expiry stored with the ticket.
                            if (status.equalsIgnoreCase("S")) {
                                String transactionKey = jObj1.getString("transactionKey");
                                String ticketValidity = jObj1.getString("ticketValidity");
                                String ticketValidityDateDetail = jObj1.getString("ticketValidity");

                                // Without a validity from the server the ticket is valid for 24 hours from server time
                                if (ticketValidity.isEmpty()) {
                                    // serverDateTime must be in yyyy-MM-dd HH:mm:ss here; one day
                                    // is 24*60*60*1000 = 86,400,000 ms added to it, and the result
                                    // is written back in that pattern using the device locale.
                                    Date formedServerDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDateTime);
                                    final long millisecond = 24 * 60 * 60 * 1000;
                                    Date expiryTime = new Date(formedServerDate.getTime() + millisecond);
                                    ticketValidity = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(expiryTime);
                                }
                                // The row is written before payment starts so that
                                // updateOffBoardTicketStatus, which only changes existing rows,
                                // can find it by order id when the SDK answers; both the travel
                                // and purchase times stored are the display date and time.
                                insertOffBoardTicketDB(orderId, ticketId, displayDate + " " + displayTime, displayDate + " " + displayTime, origin, originId, destination, destinationId, tktId_request, route, total_passenger, totalFare, "PENDING", "For any pending transaction tap green refresh button after 1 Min", service_type, ticketValidityDateDetail, ticketValidity);
                                payTransactionProcess(ticketId, origin, destination, tktId_request, route, total_passenger, transactionKey, orderId, totalFare, displayDate + " " + displayTime, service_type);
                            } else {
                                // Any other status shows the server's resultmsg, and no row is
                                // stored and no payment is started.
                                alert.showAlertDBFailedWithMessage(OffBoardTicketInfoActivity.this, result_message);
                            }
                        } else {
                            alert.showAlertServerFailed(OffBoardTicketInfoActivity.this);
                        }
                    } catch (Exception e) {
                        alert.showAlertServerFailed(OffBoardTicketInfoActivity.this);
                    }
                }
            }).execute("https://transit.example/qrpay/PaytmStatus.asmx/GetRequestString", "");
        } catch (Exception ignored) {
        }
    }

    /**
     * Inserts a ticket only when no row exists for orderId, so a repeated call for the same order
     * leaves the first row untouched. Most values are encrypted with getEncriptionNextBus before
     * storage; orderId, purchase date, status, note and response message stay as given, and rows
     * are later looked up by passing the plain order id to getOffBoardData.
     */
    private void insertOffBoardTicketDB(String orderId,
                                        String ticketNo,
                                        String travelDtm,
                                        String ticketPurchasedDate,
                                        String origin,
                                        String originId,
                                        String destination,
                                        String destinationId,
                                        String ticketNoDetail,
                                        String route,
                                        String noOfPassenger,
                                        String totalFare,
                                        String status,
                                        String note,
                                        String responseMsg,
                                        String ticketValidityDateDetail,
                                        String ticketValidity) {
        boolean isInserted = false;
        Cursor cursor = dbHelper.getOffBoardData(orderId);
        if (!cursor.moveToFirst()) {
            ticketNo = new AppUtil().getEncriptionNextBus(ticketNo);
            travelDtm = new AppUtil().getEncriptionNextBus(travelDtm);
            origin = new AppUtil().getEncriptionNextBus(origin);
            originId = new AppUtil().getEncriptionNextBus(originId);
            destination = new AppUtil().getEncriptionNextBus(destination);
            destinationId = new AppUtil().getEncriptionNextBus(destinationId);
            ticketNoDetail = new AppUtil().getEncriptionNextBus(ticketNoDetail);
            route = new AppUtil().getEncriptionNextBus(route);
            noOfPassenger = new AppUtil().getEncriptionNextBus(noOfPassenger);
            totalFare = new AppUtil().getEncriptionNextBus(totalFare);

            ticketValidityDateDetail = new AppUtil().getEncriptionNextBus(ticketValidityDateDetail);
            ticketValidity = new AppUtil().getEncriptionNextBus(ticketValidity);
            isInserted = dbHelper.insertOffBoardTicket(orderId, ticketNo, travelDtm, ticketPurchasedDate, origin, originId, destination, destinationId, ticketNoDetail, route, noOfPassenger, totalFare, status, note, responseMsg, ticketValidityDateDetail, ticketValidity);
            if (isInserted) {
                LogManager.printLog("", "======insert data in DB ======>");
            } else {
                LogManager.printLog("", "======Data not in DB ======>");
            }
        }
        // The cursor is closed whether or not an insert happened.
        cursor.close();
    }

    /**
     * Changes status and note only for an order that already has a row; an unknown order id does
     * nothing beyond the lookup.
     */
    private void updateOffBoardTicketStatus(String orderId, String status, String note) {
        Cursor cursor = dbHelper.getOffBoardData(orderId);
        if (cursor.moveToFirst()) {
            boolean isUpdated = dbHelper.updateOffBoardTicket(orderId, status, note);
            if (isUpdated) {
                LogManager.printLog("", "======Update data in DB ======>");
            } else {
                LogManager.printLog("", "======Not update data in DB ======>");
            }
        }
        cursor.close();
    }

    /**
     * Shows a full-screen translucent alert with one OK button that can't be dismissed by back or
     * outside touches. While one is open further calls are ignored, so the first message wins. OK
     * dismisses it, clears the field so the next call can build a new one, and finishes the
     * activity, so every alert raised here ends the screen.
     */
    public void showAlertDialog(Context context, String title, String message) {
        try {
            if (commonAlertDialog == null) {
                commonAlertDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
                commonAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                commonAlertDialog.setContentView(R.layout.common_alert_dialogue);
                commonAlertDialog.setCancelable(false);
                commonAlertDialog.setCanceledOnTouchOutside(false);

                TextView text_title = (TextView) commonAlertDialog.findViewById(R.id.title);
                TextView text_body = (TextView) commonAlertDialog.findViewById(R.id.description);
                text_title.setText(title);
                Button dialogButton = (Button) commonAlertDialog.findViewById(R.id.button_cancel);
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("MyPref", 0);
                prefs.getString(AppConstant.Perf_Select_language, "");
                dialogButton.setText(context.getString(R.string.text_btn_ok));
                text_body.setText(message);
                dialogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            commonAlertDialog.dismiss();
                            commonAlertDialog = null;
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                commonAlertDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
