/*
 * Sells fixed-route bus tickets. The rider types or scans a bus number, picks origin and
 * destination stops from the route the server returns, sets a passenger count, and pays through
 * the payment SDK. Every server call builds a JSON envelope holding a MethodName and a one-element
 * Parameter array, encrypts it with AppUtil, URL-encodes it as ReqStr and posts it to the same
 * endpoint, then decrypts the reply in the callback. Control runs getRouteDetails, then
 * getFareDetails once a destination is chosen, then getTrxnTokenFixedQR, which stores a PENDING
 * row and calls payTransactionProcess; the payment outcome updates that row, and
 * getTraxStatusFixedQr confirms success with the server. The selected stops, fare, passenger count
 * and serverDateTime are fields shared by all of these steps, and they are reset whenever an
 * earlier choice changes. A countdown closes the screen when it runs out, and a three-minute
 * handler loop refreshes the server time and the ticket list.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.BuildConfig;
import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.AdapterTicketFixedQrRecycler;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.TicketData;
import com.raltebex.gurugaman.dto.TicketInfo;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fields hold both view references and the purchase state in progress. The listeners in
 * onCreate and the network callbacks read and reset that state in place, so any new step must
 * clear the same fields that the existing resets clear.
 */
public class BusFixedQRTicketActivity extends Activity {
    /**
     * Request code for the camera permission prompt. onRequestPermissionsResult matches it to open
     * the scanner once permission is granted.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    CheckBox tcCheckBox;
    Spinner originSpinner, destSpinner;
    LinearLayout routeDetailLayout;
    Button payButton;
    private TextView countDownText, tvPayWithin;
    private CountDownTimer countDownTimer;
    /**
     * scanCode is cleared on each scan tap and is passed along as the mPin value of the token
     * request and of the stored ticket row. busNumber, routeId and routeName come from the latest
     * route lookup and feed the fare and token requests.
     */
    String scanCode, journeyDate, journeyTime, busNumber, routeId, routeName;
    TextView ticketInfoText, termsText, routeText;;
    private FirebaseAnalytics mFirebaseAnalytics;
    EditText editBusNo;
    /**
     * Raw lists filled by getRouteDetails. The name lists carry a placeholder at index 0, so a
     * name at spinner position p pairs with the id at index p - 1.
     */
    List originIds, originNames, destIds, destNames;
    private DbHelper dbHelper;
    /**
     * Both Handlers bind to the main looper because the activity is built on the main thread.
     * refreshHandler drives the periodic refresh, and paymentHandler moves payment SDK callbacks
     * onto the UI thread.
     */
    Handler refreshHandler = new Handler(), paymentHandler = new Handler();
    /**
     * 180000 ms is three minutes between server-time and ticket-list refreshes.
     */
    int refreshIntervalMs = 180000;
    Runnable refreshRunnable;
    AlertDialogManager alertManager = new AlertDialogManager();
    Dialog dialog = null;
    /**
     * Stamped on each scan tap. onResume dismisses any open dialog once more than 120 seconds have
     * passed since this stamp.
     */
    long lastScanTime = 0;
    /**
     * Request code for the next startActivityForResult. It is 2 for the scanner and 0 for payment,
     * and onActivityResult treats 0 with data as a payment result and any other code as a scanner
     * result.
     */
    Integer activityRequestCode = 0;
    /**
     * serverDateTime uses the yyyy-MM-dd HH:mm:ss pattern. It is set by getServerTime or by a
     * status reply, and falls back to device time. journeyDateCode is the ddMMyyyy form that the
     * token request sends.
     */
    String scannedBusNo = "", serverDateTime = "", journeyDateCode = "";
    String originId = "", originName = "", destId = "", destName = "";
    /**
     * Spinner positions of the current choices. destIndex is a position in the filtered
     * destination list, not in the full stop list.
     */
    int originIndex = 0, destIndex = 0;
    private int adultCount = 0;
    /**
     * Upper bound for adultCount, enforced only by the plus button.
     */
    private final int MAX_TICKET = 5;

    /**
     * Request code for the location permission prompt raised by checkPermission.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    private String userCurrentLat = "", userCurrentLong = "";
    /**
     * Set when a payment starts, so the next onResume cancels the paused countdown and starts a
     * fresh one.
     */
    private Boolean timerRestart=false;
    String storedLat="",storedLong="",storedTime="",lastScanCode="";
    /**
     * adultFare is the per-passenger fare from the getFare reply, and it stays 0.0 until that
     * reply parses. totalAmount is the discounted total for all passengers that is shown on the
     * pay button and sent for payment.
     */
    Double adultFare = 0.0, totalAmount = 0.0;

    /**
     * Adds the permission to the request list only when it is not yet granted. It returns true for
     * a granted permission, and otherwise returns whether the system says a rationale should be
     * shown.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            return ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }
        return true;
    }
    /**
     * Checks fine location. The runtime prompt is raised only when the permission is missing and
     * no rationale is due; in that case the method returns false and the answer arrives in
     * onRequestPermissionsResult under code 124.
     */
    public boolean checkPermission() {
        List<String> permissionsList = new ArrayList<>();
        List<String> permissionsNeeded = new ArrayList();

        if (!addPermission(permissionsList, android.Manifest.permission.ACCESS_FINE_LOCATION))
            permissionsNeeded.add("GPS");

        // Both lists are non-empty only when addPermission found the permission missing and
        // shouldShowRequestPermissionRationale returned false.
        if (permissionsList.size() > 0 && permissionsNeeded.size() > 0) {
            ActivityCompat.requestPermissions(BusFixedQRTicketActivity.this, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
            return false;
        }

        return true;
    }
    /**
     * Asks Play services whether the device location settings can satisfy a high-accuracy request.
     * The pay button calls this when GPS is found off.
     */
    private void checkGPSAndPrompt() {
        LocationRequest locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true); // Shows dialog if GPS off

        SettingsClient client = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = client.checkLocationSettings(builder.build());
        task.addOnSuccessListener(this, response -> {
        });
        // Only a resolvable failure leads anywhere: the system dialog to turn location on is
        // shown, and its result returns to onActivityResult with request code 1002. Any other
        // failure is ignored.
        task.addOnFailureListener(this, e -> {
            if (e instanceof ResolvableApiException) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult(this, 1002);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    /**
     * Reads the fused provider's last known fix once, when either the fine or the coarse location
     * permission is granted. The lookup is asynchronous, so userCurrentLat and userCurrentLong
     * keep their earlier values (empty at first) until the listener runs, and a null location
     * leaves them unchanged.
     */
    private void getCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            FusedLocationProviderClient fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

                fusedLocationClient.getLastLocation()
                        .addOnSuccessListener(this, location -> {
                            if (location != null) {
                                double lat = location.getLatitude();
                                double lon = location.getLongitude();
                                LogManager.printLog("userLocation", "Lat: " + lat + ", Lon: " + lon);
                                // Stored as strings because the token request puts them into JSON
                                // as text.
                                userCurrentLat = String.valueOf(lat);
                                userCurrentLong = String.valueOf(lon);
                            }
                        });
        }
    }
    /**
     * Fetches the server clock and then rebuilds the ticket list. In every branch of the reply
     * handler (empty reply, decrypt or parse error, blank serverDateTime), serverDateTime ends up
     * set, falling back to device time in yyyy-MM-dd HH:mm:ss, and ticketDataLoad runs. The list
     * is therefore redrawn whenever the callback fires. onResume and each refresh tick call this
     * method.
     */
    private void getServerTime() {
        HashMap<String, String> mRequestData = new HashMap<String, String>();
        try {
            AppUtil appUtil = new AppUtil();
            String deviceId = AppUtil.getDeviceId(this);
            JSONArray mJsonArray = new JSONArray();
            JSONObject mJsonObject = new JSONObject();
            // The server expects the arguments as one object inside a JSON array under Parameter,
            // with the operation named by MethodName. The other requests in this class use the
            // same shape.
            mJsonObject.put("deviceId", deviceId);
            mJsonArray.put(mJsonObject);
            JSONObject param = new JSONObject();
            param.put("Parameter", mJsonArray);
            param.put("MethodName", "getServerTime");
            String strReq = param.toString();
            LogManager.printLog("Getserver Request for getServerTime :- ", "" + strReq);
            AppUtil appUtil1 = new AppUtil();
            // If building or encrypting throws, the empty catch leaves mRequestData without
            // ReqStr, and the post below still goes out.
            mRequestData.put("ReqStr", URLEncoder.encode(appUtil1.getEncriptionNextBus(strReq), "UTF-8"));
        } catch (Exception e) {
        }
        try {
            AsyncRequest asyncTask = new AsyncRequest(BusFixedQRTicketActivity.this, "POST", mRequestData, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(final String response, final String errorResponse) {
                    LogManager.printLog("", "======Response encrptResponse======>" + response);
                    try {
                        AppUtil appUtil = new AppUtil();
                        String decrptResponse = appUtil.getDecryptionNextBus(response);
                        LogManager.printLog("", "Getserver ======Response ======>" + decrptResponse);
                        if (!AppUtil.isEmpty(decrptResponse)) {
                            JSONObject json = new JSONObject(decrptResponse);
                            // getString throws when the key is absent, and that lands in the
                            // catch, which handles it like a failed reply.
                            serverDateTime = json.getString("serverDateTime");
                            if (serverDateTime.isEmpty()) {
                                new AppUtil();
                                serverDateTime = AppUtil.getDateTime("yyyy-MM-dd HH:mm:ss");
                            }
                            ticketDataLoad();
                        } else {
                            // An empty decrypted reply shows the server-failure alert but still
                            // loads the list, using device time.
                            alertManager.showAlertServerFailed(BusFixedQRTicketActivity.this);
                            new AppUtil();
                            serverDateTime = AppUtil.getDateTime("yyyy-MM-dd HH:mm:ss");
                            ticketDataLoad();
                        }
                    } catch (Exception e) {
                        alertManager.showAlertServerFailed(BusFixedQRTicketActivity.this);
                        new AppUtil();
                        serverDateTime = AppUtil.getDateTime("yyyy-MM-dd HH:mm:ss");
                        ticketDataLoad();
                    }
                }
            });
            asyncTask.execute("https://transit-pay.example/QrPay/PaytmStatus.asmx/GetRequestString", "");
        } catch (Exception e) {
        }
    }
    /**
     * Applies the screenshot flag and the saved language before inflating the layout, logs the
     * screen view, asks for location and grabs a fix, runs DbHelper's fixed-QR delete, wires every
     * view and listener, and starts the countdown. The ticket list is not built here; the
     * getServerTime call in onResume builds it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window when the app constant
        // is on.
        if (AppConstant.ticketScreenshotsDisable)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        // The locale is applied before setContentView so that inflated views and getString calls
        // use the language saved in preferences.
        String strLana = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(strLana);
        Locale.setDefault(locale);

        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_ticket_bus_qr);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "11");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Bus Fixed QR Ticket Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        // Logs one SELECT_CONTENT analytics event that tags this screen with a fixed item id and
        // name.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The result is not checked here; the pay button checks permission again before buying.
        checkPermission();
        getCurrentLocation();

        dbHelper = new DbHelper(this);
        // Runs DbHelper's fixed-QR delete before the first list load reads that table.
        dbHelper.deleteBusQRFixedTicket();

        editBusNo = (EditText) findViewById(R.id.edit_bus_no);
        ticketInfoText = (TextView) findViewById(R.id.txt_ticket_info);
        // Hidden until ticketDataLoad finds at least one stored ticket.
        ticketInfoText.setVisibility(View.GONE);

        payButton = (Button) findViewById(R.id.btn_pay);
        termsText = (TextView) findViewById(R.id.tv_tc);

        tcCheckBox = (CheckBox) findViewById(R.id.chk_tc);
        routeText = (TextView) findViewById(R.id.tv_route);

        Button scanQRButton = (Button) findViewById(R.id.btn_scan_qr);
        Button submitButton = (Button) findViewById(R.id.btn_submit);
        ImageButton ivBack = (ImageButton) findViewById(R.id.btn_back);

        Button adultMinusButton = (Button) findViewById(R.id.btn_adult_minus);
        Button adultPlusButton = (Button) findViewById(R.id.btn_adult_plus);
        editTotalAdult = findViewById(R.id.edit_total_adult);
        originSpinner = (Spinner) findViewById(R.id.spin_origin_stop);
        destSpinner = (Spinner) findViewById(R.id.spin_dest_stop);

        routeDetailLayout = (LinearLayout) findViewById(R.id.lin_route_detail);
        // The route panel stays hidden until a route lookup replies OK, and it is hidden again
        // after any token reply.
        routeDetailLayout.setVisibility(View.GONE);
        countDownText = findViewById(R.id.text_countdown);
        tvPayWithin = findViewById(R.id.text_pay_within);
        Animation animation       = AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        // Both texts share one blink animation so the deadline draws attention.
        countDownText.startAnimation(animation);
        tvPayWithin.startAnimation(animation);
        // The countdown runs from the moment the screen opens. The token request pauses it, and
        // its failure paths restart it.
        startCountdown();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scanQRButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View view) {
                // Request code 2 routes the scanner's reply to the scan branch of
                // onActivityResult. The previous scanCode is cleared and lastScanTime is stamped
                // for the dialog timeout in onResume.
                activityRequestCode = 2;
                scanCode = "";
                lastScanTime = System.currentTimeMillis();
                new AppUtil();
                if (!AppUtil.isNetworkAvailable(BusFixedQRTicketActivity.this)) {
                    alertManager.showAlertInternetConnection(BusFixedQRTicketActivity.this);
                } else if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(BusFixedQRTicketActivity.this, ScannedQrcodeActivity.class);
                    intent.putExtra("isBusQRScan", true);
                    // isBusQRScan tells the scanner screen that a bus QR is expected. The decoded
                    // text returns in the "result" extra.
                    startActivityForResult(intent, activityRequestCode);
                }
            }
        });


        // Decrements down to zero and recomputes the total as (fare - per-passenger discount) x
        // count. For example, with fare 20.0 and discount 2.0, going from 3 to 2 passengers gives
        // 36.0. A null discount shows a server error and leaves totalAmount as it was, although
        // the count shown has already changed.
        adultMinusButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

               if(adultCount != 0){
                   adultCount = adultCount - 1;
                   editTotalAdult.setText("" + adultCount);
                   // The value returned by AppUtil.calculateDiscount is subtracted from each
                   // passenger's fare, so it is used as an amount, not a rate.
                   Double discountedPercentage = AppUtil.calculateDiscount(BusFixedQRTicketActivity.this, adultFare);
                   if (discountedPercentage != null) {
                       totalAmount = (adultFare - discountedPercentage) * adultCount;
                       payButton.setText(getString(R.string.pay) + " " + getString(R.string.Rs) + " " + totalAmount);
                   } else {
                       alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, getString(R.string.text_server_error_message));
                   }
               }
            }
        });
        // Requires both stops, then increments up to MAX_TICKET (5) and applies the same formula.
        // For example, fare 15.0 with discount 0.0 at four passengers gives 60.0. If the getFare
        // reply has not arrived yet, adultFare is 0.0 and the total stays 0.0, which the pay
        // button rejects.
        adultPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (originId == null || originId.isEmpty()) {
                    alertManager.showAlertDialog(BusFixedQRTicketActivity.this, getString(R.string.text_deafult_message_heading),
                            getString(R.string.text_error_select_origin), Boolean.FALSE);
                } else if (destId == null || destId.equals("")) {
                    alertManager.showAlertDialog(BusFixedQRTicketActivity.this, getString(R.string.text_deafult_message_heading),
                            getString(R.string.text_error_select_dest), Boolean.FALSE);
                } else {
                    // At five passengers further taps do nothing, with no message shown.
                    if (adultCount != MAX_TICKET) {
                        adultCount = adultCount + 1;
                        editTotalAdult.setText("" + adultCount);
                        Double discountedPercentage = AppUtil.calculateDiscount(BusFixedQRTicketActivity.this, adultFare);
                        if (discountedPercentage != null) {
                            totalAmount = (adultFare - discountedPercentage) * adultCount;
                            payButton.setText(getString(R.string.pay) + "   " + getString(R.string.Rs) + " " + totalAmount);
                        } else {
                             alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, getString(R.string.text_server_error_message));
                        }
                    }
                }
            }
        });

        // Validates the network and the typed bus number (at least 9 characters), then clears
        // every selection and price field before fetching the route. This keeps stops or a fare
        // from a previous bus from reaching a payment for the new one.
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                new AppUtil();
                if (!AppUtil.isNetworkAvailable(BusFixedQRTicketActivity.this)) {
                    alertManager.showAlertInternetConnection(BusFixedQRTicketActivity.this);
                } else if (editBusNo.getText().toString().length() == 0) {
                    Toast.makeText(BusFixedQRTicketActivity.this, getString(R.string.enter_bus_no), Toast.LENGTH_SHORT).show();
                    editBusNo.setError(getString(R.string.enter_bus_no));
                    editBusNo.requestFocus();
                } else if (editBusNo.getText().toString().length() < 9) {
                    Toast.makeText(BusFixedQRTicketActivity.this, getString(R.string.invalid_bus_no), Toast.LENGTH_SHORT).show();
                    editBusNo.setError(getString(R.string.invalid_bus_no));
                    editBusNo.requestFocus();
                } else {
                    adultCount = 0;
                    adultFare = 0.0;
                    totalAmount = 0.0;
                    editTotalAdult.setText("");
                    originId = "";
                    originName = "";
                    destId = "";
                    destName = "";
                    // Resets the pay button label to the zero total so it matches the cleared
                    // state.
                    payButton.setText(getString(R.string.pay) + " " + getString(R.string.Rs) + " " + totalAmount);
                    // A typed number is used as entered. Only a scanned number has its spaces
                    // removed.
                    busNumber = editBusNo.getText().toString();
                    getRouteDetails(editBusNo.getText().toString());
                }
            }
        });
        // Checks run in this order: GPS enabled (otherwise the settings prompt), location
        // permission, then a payment timestamp from serverDateTime, network, a non-zero amount and
        // count, and terms accepted. The token request is sent only after the discount lookup
        // succeeds.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (AppUtil.isGPSEnabled(BusFixedQRTicketActivity.this)) {
                    if (checkPermission()) {
                        // Code 0 makes the payment SDK's activity result reach the payment branch
                        // of onActivityResult.
                        activityRequestCode = 0;
                        String orderId = AppUtil.generateOrderId(BusFixedQRTicketActivity.this);
                        String dateTime;
                        if (serverDateTime.isEmpty()) {
                            AppUtil appUtil = new AppUtil();
                            dateTime = AppUtil.getDateTime("dd-MM-yyyy HH:mm:ss");
                        } else {
                            try {
                                // Reorders the server time from yyyy-MM-dd to dd-MM-yyyy and keeps
                                // the clock part, for example 14:05:09 stays 14:05:09. A parse
                                // failure falls back to the device clock in the target pattern.
                                Date time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(serverDateTime);
                                dateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(time);
                            } catch (Exception e) {
                                AppUtil appUtil = new AppUtil();
                                dateTime = AppUtil.getDateTime("dd-MM-yyyy HH:mm:ss");
                            }
                        }

                        new AppUtil();
                        if (!AppUtil.isNetworkAvailable(BusFixedQRTicketActivity.this)) {
                            alertManager.showAlertInternetConnection(BusFixedQRTicketActivity.this);
                        } else if (totalAmount < 1 || adultCount < 1) {
                            Toast.makeText(BusFixedQRTicketActivity.this, "Ticket is not valid. Please add adult passenger.", Toast.LENGTH_SHORT).show();
                        } else if (!tcCheckBox.isChecked()) {
                            alertManager.showAlertDialog(BusFixedQRTicketActivity.this, getString(R.string.text_deafult_message_heading),
                                    getString(R.string.text_agree_dialog), Boolean.FALSE);
                        } else {
                            AppUtil appUtil = new AppUtil();
                            String uniqueID = AppUtil.getDateTime("ddMMYYYYHHMMssSSS");
                            // Concatenates the bus number, route id and a timestamp string with no
                            // separators.
                            String etmTransactionId = busNumber + routeId + uniqueID;
                            Double discountedPercentage = AppUtil.calculateDiscount(BusFixedQRTicketActivity.this, adultFare);
                            if (discountedPercentage != null) {
                                // Total discount for the whole order; for example 3 passengers x
                                // 2.0 gives "6.0". The amount sent alongside it is already net of
                                // this discount.
                                String discountAmount = "" + (adultCount * discountedPercentage);
                                // By argument position, scanCode arrives as mPin and the
                                // reformatted dateTime as mDate in getTrxnTokenFixedQR.
                                getTrxnTokenFixedQR(etmTransactionId, orderId, "" + totalAmount, discountAmount, originName, originId, destName, destId, busNumber, "" + adultCount, routeName, scanCode, dateTime);
                            } else {
                                alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, getString(R.string.text_server_error_message));
                            }
                        }
                    }
                } else {
                    checkGPSAndPrompt();
                }
            }
        });
        // Any origin change clears the fare, count and destination, because the fare depends on
        // both stops and the destination list is rebuilt from the new origin.
        originSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                adultCount = 0;
                adultFare = 0.0;
                totalAmount = 0.0;
                editTotalAdult.setText("");
                destId = "";
                destName = "";
                payButton.setText(getString(R.string.pay) + " " + getString(R.string.Rs) + " " + totalAmount);
                try {
                    // Position 0 is the placeholder. For positions above 0 the id is one index
                    // behind, because originIds has no placeholder.
                    if (position > 0) {
                        originId = (String) originIds.get(position - 1);
                        originName = originSpinner.getSelectedItem().toString();
                        LogManager.printLog("Selected", " Origin Stop " + originName + " Id " + originId);
                        originIndex = position;
                        destIds = new ArrayList<>();
                        destNames = new ArrayList<>();
                        destNames.add("select Destination Bus Stop");
                        // Offers only the stops after the chosen origin. For example, with stops
                        // A, B, C, D, the names are [placeholder, A, B, C, D]; choosing B
                        // (position 2) gives destination names [placeholder, C, D] and destIds [id
                        // of C, id of D], so destination position q maps to destIds.get(q - 1).
                        for (int i = originIndex + 1; i < originNames.size(); i++) {
                            destNames.add((String) originNames.get(i));
                            destIds.add((String) originIds.get(i - 1));
                        }
                        ArrayAdapter<String> destAdapter = new ArrayAdapter<String>(BusFixedQRTicketActivity.this,
                                R.layout.spinner_item, destNames);
                        destAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
                        destSpinner.setAdapter(destAdapter);
                        editTotalAdult.setText("");
                    } else {
                        destIds = new ArrayList<>();
                        destNames = new ArrayList<>();
                        destNames.add("select Destination Bus Stop");
                        ArrayAdapter<String> destAdapter = new ArrayAdapter<String>(BusFixedQRTicketActivity.this,
                                R.layout.spinner_item, destNames);
                        destAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
                        destSpinner.setAdapter(destAdapter);
                        editTotalAdult.setText("");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Clears the fare and count, maps the chosen position to an id, checks that both stops are
        // set and differ, then requests the fare. The fare arrives asynchronously into adultFare.
        destSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                LogManager.printLog("Selected++++", " Destination Stop " + position);
                adultCount = 0;
                adultFare = 0.0;
                totalAmount = 0.0;
                editTotalAdult.setText("");
                payButton.setText(getString(R.string.pay) + " " + getString(R.string.Rs) + " " + totalAmount);
                try {
                    if (position >= 0) {
                        // Uses the same one-behind mapping as the origin list. For example,
                        // position 2 in [placeholder, C, D] gives destIds.get(1), the id of D.
                        destId = (String) destIds.get(position - 1);
                        destIndex = position;
                        destName = destSpinner.getSelectedItem().toString();
                        LogManager.printLog("Selected", " Destination Stop " + destName + " Id " + destId);
                        if (destId == null || destId.equals("")) {
                            alertManager.showAlertDialog(BusFixedQRTicketActivity.this, getString(R.string.text_deafult_message_heading),
                                    getString(R.string.text_error_select_dest), Boolean.FALSE);
                        }else if (originId == null || originId.equals("")) {
                            alertManager.showAlertDialog(BusFixedQRTicketActivity.this, getString(R.string.text_deafult_message_heading),
                                    getString(R.string.text_error_select_origin), Boolean.FALSE);
                        } else if (originId.equalsIgnoreCase(destId)) {
                            alertManager.showAlertDialog(BusFixedQRTicketActivity.this, getString(R.string.text_deafult_message_heading),
                                    getString(R.string.enter_origin_destination), Boolean.FALSE);
                        } else {
                            // The count was just reset to zero, so the user must tap plus after
                            // the fare arrives to get a non-zero total.
                            getFareDetails(originId, destId, routeId, routeName);
                        }
                    } else {
                        editTotalAdult.setText("");
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Checks that the order id, token and amount are present, then builds the SDK order with a
     * callback URL that carries the order id, and starts the payment. The result arrives either
     * through the callback below or as an activity result under activityRequestCode, and both
     * paths update the same stored row.
     */
    public void payTransactionProcess(final String etmTransactionId, String origin, String destination, String busNo, String route, String userCount, final String traxntoken, String mOrderID, String mAmount, String mDate, String mPin) {
        String error = "";
        if (mOrderID.equalsIgnoreCase("")) error = error + "Order ID not found\n";
        if (traxntoken.equalsIgnoreCase("")) error = error + "Txn Token not found\n";
        if (mAmount.equalsIgnoreCase("")) error = error + "Amount detail not found\n";
        // The toast lists every missing value, one per line.
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        if (error.equalsIgnoreCase("")) {
            String midString = "MID: YOUR_PAYTM_MID, OrderId: " + mOrderID + ", Amount: " + mAmount;
            LogManager.printLog("paytm Request:- ", "" + midString);
            // The user leaves for the payment flow, so onResume restarts the countdown when they
            // return.
            timerRestart=true;
            String mid = "YOUR_PAYTM_MID";
            String callBackUrl = "https://secure.paytmpayments.com/theia/paytmCallback?ORDER_ID=" + mOrderID;
            PaytmOrder Order = new PaytmOrder(mOrderID, mid, traxntoken, mAmount, callBackUrl);

            TransactionManager transactionManager = new TransactionManager(Order, new PaytmPaymentTransactionCallback() {
                @Override
                public void onTransactionResponse(final Bundle resultData) {
                    // The SDK callback may not run on the main thread. Posting to paymentHandler
                    // keeps the database and UI updates on it.
                    paymentHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String status = resultData.getString("STATUS");
                                String statusMessage = resultData.getString("RESPMSG");
                                String orderId = resultData.getString("ORDERID");
                                // On success the method shows the success message, asks the server
                                // for the confirmed status (which marks the row SUCCESS), and
                                // clears the saved previous-location and ticket-time preferences
                                // that getTrxnTokenFixedQR reads.
                                if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                                    String mTraxId = resultData.getString("TXNAMOUNT");
                                    String mDate = resultData.getString("TXNDATE");
                                    alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, getString(R.string.msg_ticket_sucess));
                                    getTraxStatusFixedQr(orderId, AppUtil.getStringValueFromPrefrence(BusFixedQRTicketActivity.this, "PERF_USER_MOB"), BusFixedQRTicketActivity.this);
                                    AppUtil.saveStringValueInPrefrence(BusFixedQRTicketActivity.this, AppConstant.PREF_GPS_PRV_LAT_LOCATION, "");
                                    AppUtil.saveStringValueInPrefrence(BusFixedQRTicketActivity.this, AppConstant.PREF_GPS_PRV_LONG_LOCATION, "");
                                    AppUtil.saveStringValueInPrefrence(BusFixedQRTicketActivity.this, AppConstant.PREF_START_TIME, "");
                                    AppUtil.saveStringValueInPrefrence(BusFixedQRTicketActivity.this, AppConstant.PREF_GPS_TICKET_TIME, "");
                                } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
                                    // Failure and pending outcomes update only the local row's
                                    // status and message, then redraw the list.
                                    updateTicketStatus(orderId, "FAILED", statusMessage);
                                } else if (status.equalsIgnoreCase("PENDING")) {
                                    updateTicketStatus(orderId, "PENDING", statusMessage);
                                } else {
                                    alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, statusMessage);
                                }
                                // Runs after every outcome so the list shows the latest row state
                                // with the current serverDateTime.
                                ticketDataLoad();

                            } catch (Exception e) {
                            }
                        }
                    });
                }

                // The SDK error and cancel callbacks below only show a toast. The row inserted
                // before payment stays PENDING.
                @Override
                public void networkNotAvailable() {
                    Toast.makeText(BusFixedQRTicketActivity.this, "Network not available", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onErrorProceed(String stringError) {
                    // onErrorProceed reuses the network message whatever the error text is.
                    Toast.makeText(BusFixedQRTicketActivity.this, "Network not available", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void clientAuthenticationFailed(String inErrorMessage) {
                    Toast.makeText(BusFixedQRTicketActivity.this, "client Authentication Failed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void someUIErrorOccurred(String inErrorMessage) {
                    Toast.makeText(BusFixedQRTicketActivity.this, "some UI Error Occurred", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                    Toast.makeText(BusFixedQRTicketActivity.this, "Error Loading WebPage", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onBackPressedCancelTransaction() {
                    Toast.makeText(BusFixedQRTicketActivity.this, "back button Pressed Cancel Transaction", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                    Toast.makeText(BusFixedQRTicketActivity.this, "Transaction Cancel", Toast.LENGTH_SHORT).show();
                }


            });

            // The payment page URL has to be set before startTransaction.
            transactionManager.setShowPaymentUrl("https://secure.paytmpayments.com/" + "theia/api/v1/showPaymentPage");

            // activityRequestCode was set to 0 by the pay button, so a returned result reaches the
            // payment branch of onActivityResult.
            transactionManager.startTransaction(this, activityRequestCode);
        }
    }
    /**
     * Hides the soft keyboard after a route is found. When no view has focus, it borrows a
     * temporary view only to supply a window token.
     */
    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager)getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Requests a payment token. It pauses the countdown, chooses which GPS fix to report, derives
     * the journey date fields, and posts getTraxnTokenBusFixedQR2. When the reply status is S, it
     * clears the form, stores a PENDING ticket row and starts payment; every failure path restarts
     * the countdown.
     */
    private void getTrxnTokenFixedQR(String etmTransactionId, String mOrderID, String amount, String discountAmt, String origin, String originId, String destination, String destId, String busNo, String userCount, String route, String mPin, String mDate) {
        HashMap<String, String> mRequestData = new HashMap<String, String>();
        try {
            // The countdown is cancelled while the request and payment are in flight, so the
            // screen cannot close mid-purchase.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            try {
                AppUtil appUtil = new AppUtil();
                String deviceId = AppUtil.getDeviceId(this);
                String userMobileNo = AppUtil.getStringValueFromPrefrence(this, "PERF_USER_MOB");
                LogManager.printLog("Request for token :- ", "" + mDate);
                // The bus number from the previous purchase, used to tell a repeat ride on the
                // same bus from a new one.
                String storedBusNo = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_BUS_NUMBER);
                if(storedBusNo.isEmpty()){
                    storedBusNo = "";
                }
                String prevTime= AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_GPS_TICKET_TIME);
                // An empty saved time is replaced with "0" before conversion.
                if(prevTime.equalsIgnoreCase("")){
                    prevTime = "0";
                }
                // The gap between the two timestamps is the time elapsed since the last ticket's
                // GPS time, in milliseconds.
                long currentTimeStamp = AppUtil.convertTimeToMillis(serverDateTime);
                long savedTimeStamp = AppUtil.convertTimeToMillis(prevTime);
                boolean isSameBusNo=false;
                if(storedBusNo.equalsIgnoreCase(busNo)){
                    isSameBusNo=true;
                }else{
                    isSameBusNo=false;
                }
                String latitude;
                String longitude;
                if(isSameBusNo){
                    // Same bus: once more than SAME_BUS_NUMBER_TIME minutes have passed, the fresh
                    // fix and the server time are reported; otherwise the stored previous fix and
                    // time are reused. If the constant were 30, the threshold would be 1,800,000
                    // ms, so a 45-minute gap reports the fresh fix and a 10-minute gap reuses the
                    // stored one.
                    if ((currentTimeStamp - savedTimeStamp) > (1000 * 60 *  BuildConfig.SAME_BUS_NUMBER_TIME)	) {
                        latitude = userCurrentLat;
                        longitude = userCurrentLong;
                        gpsTime=serverDateTime;
                        LogManager.printLog("BusTime", "Same Bus Number Current Lat Long " + latitude +" " + longitude +" "+ gpsTime);
                    }else{
                        latitude = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_GPS_PRV_LAT_LOCATION);
                        longitude = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_GPS_PRV_LONG_LOCATION);
                        gpsTime = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_GPS_TICKET_TIME);
                        LogManager.printLog("BusTime", "Same Bus Number Previous Lat Long " + latitude +" " + longitude +" "+ gpsTime);
                    }
                }else{
                    // A different bus uses the same rule with the DIFF_BUS_NUMBER_TIME window.
                    if ((currentTimeStamp - savedTimeStamp) > (1000 * 60 *  BuildConfig.DIFF_BUS_NUMBER_TIME)	) {
                        latitude = userCurrentLat;
                        longitude = userCurrentLong;
                        gpsTime = serverDateTime;
                        LogManager.printLog("BusTime", "Different Bus Number Current Lat Long " + latitude +" " + longitude+" "+gpsTime);
                    }else{
                        latitude = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_GPS_PRV_LAT_LOCATION);
                        longitude = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_GPS_PRV_LONG_LOCATION);
                        gpsTime = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_GPS_TICKET_TIME);
                        LogManager.printLog("BusTime", "Different Bus Number Previous Lat Long " + latitude +" " + longitude+" "+gpsTime);
                    }
                }
                // Saved after the comparison, so the next purchase compares against this bus.
                AppUtil.saveStringValueInPrefrence(this,AppConstant.PREF_BUS_NUMBER,busNo);
                String time;
                try {
                    // mDate arrives in dd-MM-yyyy HH:mm:ss. journeyDateCode (ddMMyyyy) goes into
                    // the request, journeyDate and journeyTime form the stored row's date, and the
                    // full clock time is sent as time. For example, 14:05:09 gives journeyTime
                    // 14:05.
                    Date mDateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).parse(mDate);
                    journeyDateCode = new SimpleDateFormat("ddMMyyyy", Locale.US).format(mDateTime);
                    journeyDate = new SimpleDateFormat("dd MMM yyyy", Locale.US).format(mDateTime);
                    journeyTime = new SimpleDateFormat("HH:mm", Locale.US).format(mDateTime);
                    time = new SimpleDateFormat("HH:mm:ss", Locale.US).format(mDateTime);
                } catch (Exception e) {
                    LogManager.printLog("Exception :- ", "" + e);
                    // If parsing fails, time falls back to Date.toString, and the three journey
                    // fields keep whatever values they held before.
                    time = "" + Calendar.getInstance().getTime();
                }
                JSONArray mJsonArray = new JSONArray();
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("deviceId", deviceId);
                mJsonObject.put("etmTransactionId", etmTransactionId);
                mJsonObject.put("orderId", mOrderID);
                // The stored mobile number serves as both the customer id and userMobileNo.
                mJsonObject.put("custId", userMobileNo);
                mJsonObject.put("amount", amount);
                mJsonObject.put("discountAmt", discountAmt);
                mJsonObject.put("userMobileNo", userMobileNo);
                mJsonObject.put("origin", origin);
                mJsonObject.put("originId", originId);
                mJsonObject.put("destination", destination);
                mJsonObject.put("destinationId", destId);
                mJsonObject.put("ticketType", "");
                mJsonObject.put("busNo", busNo);
                mJsonObject.put("date", journeyDateCode);
                mJsonObject.put("time", time);
                mJsonObject.put("route", route);
                mJsonObject.put("userCount", userCount);
                mJsonObject.put("latitude", latitude);
                mJsonObject.put("longitude", longitude);
                // gpsTime is the timestamp chosen alongside the coordinates above, converted by
                // AppUtil.apiDateFormat.
                mJsonObject.put("gpstime",AppUtil.apiDateFormat(gpsTime));
                mJsonObject.put("routeId", routeId);

                mJsonArray.put(mJsonObject);
                JSONObject param = new JSONObject();
                param.put("Parameter", mJsonArray);
                param.put("MethodName", "getTraxnTokenBusFixedQR2");

                String strReq = param.toString();
                LogManager.printLog("Request for token :- ", "" + strReq);
                AppUtil appUtil1 = new AppUtil();
                String mRequest = appUtil1.getEncriptionNextBus(strReq);
                LogManager.printLog("Request token Enrypt :- ", "" + mRequest);
                mRequestData.put("ReqStr", URLEncoder.encode(mRequest, "UTF-8"));

            } catch (Exception e) {
            }

            AsyncRequest asyncTask = new AsyncRequest(BusFixedQRTicketActivity.this, "POST", mRequestData, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(final String response, final String errorResponse) {
                    LogManager.printLog("", "======Response encrptResponse======>" + response);
                    // The route panel closes on any reply, so buying again needs a new bus lookup.
                    routeDetailLayout.setVisibility(View.GONE);
                    try {
                        AppUtil appUtil = new AppUtil();
                        String decrptResponse = appUtil.getDecryptionNextBus(response);
                        LogManager.printLog("", "======Response token======>" + decrptResponse);
                        if (!AppUtil.isEmpty(decrptResponse)) {
                            JSONObject json = new JSONObject(decrptResponse);
                            String resultStatus = json.getString("resultstatus");
                            String resultMsg = json.getString("resultmsg");
                            // S means the server issued a token. The reply also carries the
                            // validity and boarding address stored with the ticket.
                            if (resultStatus.equalsIgnoreCase("S")) {
                                adultCount = 0;
                                adultFare = 0.0;
                                totalAmount = 0.0;
                                editTotalAdult.setText("");
                                editBusNo.setText("");
                                // Qualified with the class name because the parameters originId
                                // and destId shadow these fields.
                                BusFixedQRTicketActivity.this.originId = "";
                                originName = "";
                                BusFixedQRTicketActivity.this.destId = "";
                                destName = "";
                                payButton.setText(getString(R.string.pay) + " " + getString(R.string.Rs) + " " + totalAmount);
                                String traxntoken = json.getString("transactionKey");
                                String ticketValidity = json.getString("ticketValidity");
                                String boardAddress = json.getString("boardAddress");
                                LogManager.printLog("BusTime", "" + boardAddress);
                                // With no validity from the server, the ticket is valid for two
                                // hours from serverDateTime. For example, 10:15:00 becomes
                                // 12:15:00, and 23:30:00 rolls over to 01:30:00 on the next day.
                                if(ticketValidity.isEmpty()){
                                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                    Date date = inputFormat.parse(serverDateTime);
                                    Date afterAdding2Hours = new Date(date.getTime() + 2 * 60 * 60 * 1000);
                                    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                    ticketValidity = outputFormat.format(afterAdding2Hours);
                                }
                                 // The row is inserted as PENDING before payment starts, so it
                                 // already exists when a payment outcome updates it by order id.
                                 // The thirteenth argument carries ticketValidity into
                                 // insertTicketDB's traxntoken slot.
                                 insertTicketDB(mOrderID, etmTransactionId, journeyDate + " " + journeyTime, origin, destination, busNo, route, userCount, amount, "PENDING", "For any pending transaction tap green refresh button after 1 Min", mPin, ticketValidity,boardAddress,gpsTime);
                                payTransactionProcess(etmTransactionId, origin, destination, busNo, route, userCount, traxntoken, mOrderID, amount, journeyDate + " " + journeyTime, mPin);
                            } else {
                                // A non-S status shows the server's message and restarts the
                                // paused countdown.
                                alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, resultMsg);
                                startCountdown();
                            }
                        } else {
                            alertManager.showAlertServerFailed(BusFixedQRTicketActivity.this);
                            startCountdown();
                        }
                    } catch (Exception e) {
                        alertManager.showAlertServerFailed(BusFixedQRTicketActivity.this);
                        startCountdown();
                    }

                }
            });
            asyncTask.execute("https://transit-pay.example/QrPay/PaytmStatus.asmx/GetRequestString", "");

        } catch (Exception e) {
            // An exception thrown while setting up the request also restarts the countdown, so the
            // screen timeout is not lost.
            startCountdown();
        }
    }
    /**
     * The passenger count field, cleared to an empty string wherever adultCount is reset to zero.
     */
    private EditText editTotalAdult;
    /**
     * The GPS timestamp chosen in getTrxnTokenFixedQR, sent with the token request and stored with
     * the ticket.
     */
    private String gpsTime="";
    /**
     * Looks up the route for a bus number. The request sends the stored current-location
     * preferences with speed "0". On OK it shows the panel, fills the terms and route name, and
     * rebuilds both stop lists with a placeholder at index 0 and ids one index behind. Any other
     * status shows the server message.
     */
    public void getRouteDetails(String busNumber) {
        HashMap<String, String> mRequestData = new HashMap<String, String>();

        try {
            try {
                String usermobNo = AppUtil.getStringValueFromPrefrence(BusFixedQRTicketActivity.this, "PERF_USER_MOB");
                AppUtil appUtil = new AppUtil();
                String deviceId = AppUtil.getDeviceId(BusFixedQRTicketActivity.this);
                // These come from the stored PREF_CURRENT_LAT and PREF_CURRENT_LON preferences,
                // not from the fields that getCurrentLocation fills.
                String lat = AppUtil.getStringValueFromPrefrence(BusFixedQRTicketActivity.this, AppConstant.PREF_CURRENT_LAT);
                String lon = AppUtil.getStringValueFromPrefrence(BusFixedQRTicketActivity.this, AppConstant.PREF_CURRENT_LON);;
                JSONArray mJsonArray = new JSONArray();
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("deviceId", deviceId);
                mJsonObject.put("Passenger_mob", usermobNo);
                mJsonObject.put("userLat", lat);
                mJsonObject.put("userLon", lon);
                mJsonObject.put("speed", "0");
                mJsonObject.put("BusNo", busNumber);
                mJsonArray.put(mJsonObject);
                JSONObject param = new JSONObject();
                param.put("Parameter", mJsonArray);
                param.put("MethodName", "routeDetails");
                String strReq = param.toString();
                LogManager.printLog("Request Route details Ticket :- ", "" + strReq);
                AppUtil appUtil1 = new AppUtil();
                String mRequest = appUtil1.getEncriptionNextBus(strReq);
                LogManager.printLog("Request Route details Ticket ENC :- ", "" + mRequest);
                mRequestData.put("ReqStr", URLEncoder.encode(mRequest, "UTF-8"));
            } catch (Exception e) {
                LogManager.printLog("", "======Request ======>" + e.toString());
            }


            AsyncRequest asyncTask = new AsyncRequest(BusFixedQRTicketActivity.this, "POST", mRequestData, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(final String response, final String errorResponse) {
                    JSONObject innerObject;
                    AppUtil appUtil = new AppUtil();
                    String decrptResponse = appUtil.getDecryptionNextBus(response);
                    LogManager.printLog("", "======Response Route details Ticket======>" + decrptResponse);
                    if (!AppUtil.isEmpty(decrptResponse)) {
                        // The lists are replaced only when a non-empty reply arrives, before
                        // parsing. A parse failure afterwards leaves them empty.
                        originIds = new ArrayList<>();
                        originNames = new ArrayList<>();
                        destIds = new ArrayList<>();
                        destNames = new ArrayList<>();
                        try {
                            JSONObject json = new JSONObject(decrptResponse);
                            String status = json.getString("status");
                            String message = json.getString("message");
                            if (status.equalsIgnoreCase("OK")) {

                                routeDetailLayout.setVisibility(View.VISIBLE);
                                hideKeyboard();
                                routeId = json.getString("routeId");
                                routeName = json.getString("routeName");
                                String busNo = json.getString("busNo");
                                String terms = json.getString("terms");
                                termsText.setText(terms);
                                routeText.setText(routeName);
                                // The placeholder at index 0 is why every listener subtracts one
                                // from a spinner position to find an id.
                                originNames.add("select Origin Bus Stop");
                                destNames.add("select Destination Bus Stop");
                                JSONArray stopsArray = json.getJSONArray(AppConstant.JN_ALLBUSSTOPSW);

                                for (int j = 0; j < stopsArray.length(); j++) {
                                    innerObject = stopsArray.getJSONObject(j);
                                    String busStopId = innerObject.getString(AppConstant.JN_BUSSTOPID);
                                    String busStopName = innerObject.getString(AppConstant.JN_NAME);
                                    originNames.add(busStopName);
                                    originIds.add(busStopId);
                                    // Destinations start as the full stop list. The origin
                                    // listener then replaces them with the stops after the chosen
                                    // origin.
                                    destNames.add(busStopName);
                                    destIds.add(busStopId);
                                }
                                ArrayAdapter<String> originAdapter = new ArrayAdapter<String>(BusFixedQRTicketActivity.this,
                                        R.layout.spinner_item, originNames);
                                originAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
                                originSpinner.setAdapter(originAdapter);

                                LogManager.printLog("Origin", " Bus Stop Name " + originNames.get(0) + " Id " + originIds.get(0));
                                ArrayAdapter<String> destAdapter = new ArrayAdapter<String>(BusFixedQRTicketActivity.this,
                                        R.layout.spinner_item, destNames);
                                destAdapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
                                destSpinner.setAdapter(destAdapter);
                                LogManager.printLog("Origin", " Bus Stop Name " + originNames.get(0) + " Id " + originIds.get(0));
                            } else {
                                alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, message);
                            }
                        } catch (Exception e) {
                            LogManager.printLog("", "======Response ======>" + e.toString());
                        }
                    }
                }
            });
            asyncTask.execute("https://transit-pay.example/QrPay/PaytmStatus.asmx/GetRequestString", "");

        } catch (Exception e) {
            LogManager.printLog("", "======Response ======>" + e.toString());
        }
    }
    /**
     * Requests the fare between two stops on the route and stores it in adultFare. The total is
     * not recomputed here; it is updated on the next plus or minus tap.
     */
    public void getFareDetails(String fromBusStopId, String toBusStopId, String routeId, String routeName) {
        HashMap<String, String> mRequestData = new HashMap<String, String>();

        try {
            try {
                String usermobNo = AppUtil.getStringValueFromPrefrence(BusFixedQRTicketActivity.this, "PERF_USER_MOB");
                AppUtil appUtil = new AppUtil();
                String deviceId = AppUtil.getDeviceId(BusFixedQRTicketActivity.this);
                JSONArray mJsonArray = new JSONArray();
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("deviceId", deviceId);
                mJsonObject.put("Passenger_mob", usermobNo);
                mJsonObject.put("fromBusStopId", fromBusStopId);
                mJsonObject.put("toBusStopId", toBusStopId);
                // The parameters routeId and routeName shadow the fields; the destination listener
                // passes the field values in.
                mJsonObject.put("routeId", routeId);
                mJsonObject.put("routeName", routeName);
                mJsonArray.put(mJsonObject);
                JSONObject param = new JSONObject();
                param.put("Parameter", mJsonArray);
                param.put("MethodName", "getFare");
                String strReq = param.toString();
                LogManager.printLog("Request fare details Ticket :- ", "" + strReq);
                AppUtil appUtil1 = new AppUtil();
                String mRequest = appUtil1.getEncriptionNextBus(strReq);
                mRequestData.put("ReqStr", URLEncoder.encode(mRequest, "UTF-8"));
            } catch (Exception e) {
                LogManager.printLog("", "======Request ======>" + e.toString());
            }

            AsyncRequest asyncTask = new AsyncRequest(BusFixedQRTicketActivity.this, "POST", mRequestData, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(final String response, final String errorResponse) {
                    AppUtil appUtil = new AppUtil();
                    String decrptResponse = appUtil.getDecryptionNextBus(response);
                    LogManager.printLog("", "======Response fare details Ticket======>" + decrptResponse);
                    if (!AppUtil.isEmpty(decrptResponse)) {
                        try {
                            JSONObject json = new JSONObject(decrptResponse);
                            String status = json.getString("status");
                            String message = json.getString("message");
                            if (status.equalsIgnoreCase("OK")) {
                                String adultFareStr = json.getString("adultFare");
                                // A fare string that is not a number throws here, and the catch
                                // only logs it, so adultFare stays 0.0.
                                adultFare = Double.valueOf(adultFareStr);
                            } else {
                                alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, message);
                            }
                        } catch (Exception e) {
                            LogManager.printLog("", "======Response ======>" + e.toString());
                        }
                    }
                }
            });
            asyncTask.execute("https://transit-pay.example/QrPay/PaytmStatus.asmx/GetRequestString", "");

        } catch (Exception e) {
            LogManager.printLog("", "======Response ======>" + e.toString());
        }
    }
    /**
     * Inserts a ticket row once per order id. An existing row for the same order is left
     * untouched. Most text fields are encrypted with AppUtil before storage, while the order id,
     * date, passenger count, status, message and pin are stored as given. The list builders
     * decrypt the same fields when reading.
     */
    private void insertTicketDB(String mOrderID, String etmTransactionId, String mDate, String origin, String destination, String mBusNo, String mRoute, String mCountUser, String mAmount, String mStatus, String errorMsg, String mPin, String traxntoken, String boardAddresst,String gpstime) {
        Cursor cursor = dbHelper.getDataFixedQrData(mOrderID);
        if (cursor.moveToFirst()) {
        } else {
            etmTransactionId =new AppUtil().getEncriptionNextBus(etmTransactionId);
            origin=new AppUtil().getEncriptionNextBus(origin);
            destination=new AppUtil().getEncriptionNextBus(destination);
            mBusNo=new AppUtil().getEncriptionNextBus(mBusNo);
            mRoute=new AppUtil().getEncriptionNextBus(mRoute);
            mAmount=new AppUtil().getEncriptionNextBus(mAmount);
            traxntoken=new AppUtil().getEncriptionNextBus(traxntoken);
            boardAddresst = new AppUtil().getEncriptionNextBus(boardAddresst);
            gpstime = new AppUtil().getEncriptionNextBus(gpstime);
            // The row stores the status and message passed in, PENDING from the token flow, until
            // an update by order id changes them.
            boolean isTicketInserted = dbHelper.insertFixedQRTicket(mOrderID,etmTransactionId, mDate, origin, destination, mBusNo, mRoute, mCountUser, mAmount, mStatus, errorMsg, mPin, traxntoken, boardAddresst, gpstime);
            if (isTicketInserted == true) {
                LogManager.printLog("", "======insert data in DB ======>");
            } else {
                LogManager.printLog("", "======Data not in DB ======>");
            }
        }
        // Closed in both branches because the cursor is opened before the existence check.
        cursor.close();        // Don't forget to close your cursor
    }

    /**
     * Updates a stored ticket's status through a fresh DbHelper built from the given activity,
     * then rebuilds the list. Rows that do not exist are skipped, so a status for an unknown order
     * changes nothing.
     */
    private void updateTicketDB(Activity activity, String mOrderID, String status, String errorMsg) {
        DbHelper dbHelper=new DbHelper(activity);
        Cursor cursor = dbHelper.getDataFixedQrData(mOrderID);
        if (cursor.moveToFirst()) {
            boolean isTicketUpdate = dbHelper.updateTicketFixedQR(mOrderID, status, errorMsg);
            if (isTicketUpdate == true) {
                LogManager.printLog("", "======Update data in DB ======>");
                updateTicketList(activity);
            } else {
                LogManager.printLog("", "======Not update data in DB ======>");
            }
        }
        cursor.close();        // Don't forget to close your cursor
    }

    /**
     * Same update as updateTicketDB but through this screen's dbHelper. It is used by the payment
     * callbacks and activity result for failed and pending outcomes.
     */
    private void updateTicketStatus(String mOrderID, String status, String errorMsg) {
        Cursor cursor = dbHelper.getDataFixedQrData(mOrderID);
        if (cursor.moveToFirst()) {
            boolean isTicketUpdate = dbHelper.updateTicketFixedQR(mOrderID, status, errorMsg);
            if (isTicketUpdate == true) {
                LogManager.printLog("", "======Update data in DB ======>");
                updateTicketList(BusFixedQRTicketActivity.this);
            } else {
                LogManager.printLog("", "======Not update data in DB ======>");
            }
        }
        cursor.close();        // Don't forget to close your cursor
    }
    /**
     * Payment results arrive with request code 0 and data; every other code with data is treated
     * as a scanner result. A payment result first clears the form, then parses the SDK's JSON
     * "response" extra and follows the same status rules as the payment callback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null) {
            adultCount = 0;
            adultFare = 0.0;
            totalAmount = 0.0;
            editTotalAdult.setText("");
            originId = "";
            originName = "";
            destId = "";
            destName = "";
            payButton.setText(getString(R.string.pay) + " " + getString(R.string.Rs) + " " + totalAmount);
            LogManager.printLog("", "======Response PaytmSDK response ======>" + data.getStringExtra("response"));
            String response = data.getStringExtra("response");
            try {
                JSONObject json = new JSONObject(response);
                // Missing keys or a response that is not JSON land in the catch, which shows the
                // payment server error.
                String mOrderID = json.getString("ORDERID");
                String status = json.getString("STATUS");
                String statusMessage = json.getString("RESPMSG");
                // Success shows the message, clears the saved previous-location and ticket-time
                // preferences, and asks the server to confirm, which marks the row SUCCESS.
                if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                    alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, getString(R.string.msg_ticket_sucess));
                    AppUtil.saveStringValueInPrefrence(BusFixedQRTicketActivity.this, AppConstant.PREF_GPS_PRV_LAT_LOCATION, "");
                    AppUtil.saveStringValueInPrefrence(BusFixedQRTicketActivity.this, AppConstant.PREF_GPS_PRV_LONG_LOCATION, "");
                    AppUtil.saveStringValueInPrefrence(BusFixedQRTicketActivity.this, AppConstant.PREF_GPS_TICKET_TIME, "");
                    getTraxStatusFixedQr(mOrderID, AppUtil.getStringValueFromPrefrence(BusFixedQRTicketActivity.this, "PERF_USER_MOB"), BusFixedQRTicketActivity.this);
                } else if (status.equalsIgnoreCase("TXN_FAILURE")) {
                    updateTicketStatus(mOrderID, "FAILED", statusMessage);
                } else if (status.equalsIgnoreCase("PENDING")) {
                    updateTicketStatus(mOrderID, "PENDING", statusMessage);
                } else {
                    alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, statusMessage);
                }

            } catch (Exception e) {
                alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, getString(R.string.paytm_server_error));
            }
        } else {
            // The scanner's decoded text comes back in the "result" extra.
            LogManager.printLog("", "======Response qr======>" + data);
            if (data != null) {

                if (data.getStringExtra("result") == null) {
                    Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                } else {

                    try {
                        String resultqr = data.getStringExtra("result");
                        if (resultqr != null && !resultqr.equalsIgnoreCase("")) {
                            scannedBusNo = resultqr;
                            LogManager.printLog("", "======Response decrypt qr======>" + scannedBusNo);

                            new AppUtil();
                            if (!AppUtil.isNetworkAvailable(BusFixedQRTicketActivity.this)) {
                                alertManager.showAlertInternetConnection(BusFixedQRTicketActivity.this);
                            } else if (scannedBusNo.length() == 0) {
                                Toast.makeText(BusFixedQRTicketActivity.this, getString(R.string.enter_bus_no), Toast.LENGTH_SHORT).show();
                            } else if (scannedBusNo.length() < 9) {
                                Toast.makeText(BusFixedQRTicketActivity.this, getString(R.string.invalid_bus_no), Toast.LENGTH_SHORT).show();
                            } else {
                                // Spaces are removed before the route lookup. For example, "AB 12
                                // C 3456" (12 characters) passes the check and is looked up as
                                // "AB12C3456".
                                busNumber = scannedBusNo.replace(" ", "").trim();
                                getRouteDetails(busNumber);
                            }
                        } else {
                            alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, getString(R.string.bar_code_invalid));
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        alertManager.showAlertDBFailedWithMessage(BusFixedQRTicketActivity.this, getString(R.string.bar_code_invalid));
                    }
                }
            } else {
                // With no data, only a 1000 request returning RESULT_OK shows a toast.
                super.onActivityResult(requestCode, resultCode, data);
                if (requestCode == 1000) {
                    if (resultCode == Activity.RESULT_OK) {
                        Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Camera: a grant opens the scanner and a denial closes the screen. Location: a fine-location
     * grant fetches a fix; a denial, or a result that does not include fine location, offers the
     * app settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // Reads the first result directly, because the camera prompt asks for exactly one
            // permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // camera-related task you need to do.
                Intent intent = new Intent(BusFixedQRTicketActivity.this, ScannedQrcodeActivity.class);
                intent.putExtra("isBusQRScan", true);
                startActivityForResult(intent, activityRequestCode);
            } else {
                Toast.makeText(this, "Camera permission denied", Toast.LENGTH_LONG).show();
                finish();
            }
        }
        if (requestCode == REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS) {
            if (permissions != null && permissions.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            // Returns right away so the settings dialog below is not shown after a
                            // grant.
                            getCurrentLocation();
                            return;
                        }
                        break;
                    }
                }
            }
            // Reached when fine location was denied or was absent from the results.
            showPermissionSettingsDialog();
        }
    }

    /**
     * Opens this app's system settings page, where the user can grant location by hand. Cancel
     * just closes the dialog.
     */
    private void showPermissionSettingsDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Permission Required")
                .setMessage("This app needs location permission to function. Please enable it in app settings.")
                .setPositiveButton("Open Settings", (dialogInterface, i) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
    /**
     * Starts a countdown of BUS_FIXED_QR_COUNTDOWN seconds that ticks once per second, shows
     * mm:ss, and closes the screen at zero. Each call creates a new timer, so callers cancel the
     * old one first where a duplicate would matter.
     */
    private void startCountdown() {
        long totalDuration = BuildConfig.BUS_FIXED_QR_COUNTDOWN * 1000;
        long interval = 1000; // 1 second

        countDownTimer = new CountDownTimer(totalDuration, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and seconds. For example, 125000 ms is
                // 125 s, which displays as 02:05.
                long seconds = (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / 1000) / 60;
                String time = String.format(" %02d:%02d", minutes, seconds);
                countDownText.setText(time);
            }

            @Override
            public void onFinish() {
                countDownText.setText(" 00:00");
                   // When time runs out the screen closes, discarding any unpaid selection.
                   finish();
            }
        }.start();
    }
    /**
     * Each resume fetches the server time, which also reloads the ticket list. After a payment it
     * restarts the countdown, dismisses a stale dialog, and restarts the three-minute refresh
     * loop.
     */
    @Override
    public void onResume() {
        getServerTime();
        // Set by payTransactionProcess. Returning from payment therefore gives the user a full
        // countdown again.
        if(timerRestart){
            if(countDownTimer!=null){
                countDownTimer.cancel();
            }
            timerRestart=false;
            startCountdown();
        }
        try {
            // A dialog older than two minutes since the last scan tap is dismissed. 120 * 1000 is
            // 120000 ms.
            if (System.currentTimeMillis() - lastScanTime > 120 * 1000) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        } catch (Exception e) {
        }
        // Clears any pending tick first, so repeated resumes do not stack several refresh chains.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshRunnable = new Runnable() {
            public void run() {
                //Here to do the refresh
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getServerTime();
                        try {
                            if (dialog != null) {
                                dialog.dismiss();
                                dialog = null;
                            }
                        } catch (Exception e) {
                        }
                    }
                });
                // Reposts itself, so the refresh repeats every refreshIntervalMs until onDestroy
                // removes the callbacks.
                refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
            }
        };
        refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);

        super.onResume();
    }

    /**
     * Rebuilds the ticket list from every stored fixed-QR row, decrypting the fields that
     * insertTicketDB encrypted. Each item is stamped with the current serverDateTime. The info
     * header is shown only when at least one row exists.
     */
    public void ticketDataLoad() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        ArrayList<TicketData> dataAdded = new ArrayList<TicketData>();
        ArrayList<TicketInfo> allTicketData = dbHelper.getAllTicketFixedQr();

        for (int i = 0; i <allTicketData.size(); i++) {
            ticketInfoText.setVisibility(View.VISIBLE);
            // Only PENDING rows show their stored message, for example the hint to refresh after a
            // minute; the other statuses show nothing.
            String errorMessage = allTicketData.get(i).getStatus().equalsIgnoreCase("PENDING") ? allTicketData.get(i).getMsg() :"";
            String origin = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getOrigin());
            String dest = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getDestination());
            String busNo = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getVehNo());
            String route = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getRoute());
            String amount = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getFare());
            // The value insertTicketDB stored in the token slot (the ticket validity) is read back
            // through getTicketValidity and passed as the boarding location argument.
            String mBoardingLocation = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getTicketValidity());
            String userCurrentLoc = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getUserLoc());
            String gpstime=new AppUtil().getDecryptionNextBus(allTicketData.get(i).getGpsTime());

            dataAdded.add(new TicketData(
                    allTicketData.get(i).getJourDate(),
                    origin,
                    dest,
                    busNo,
                    route,
                    "Passenger : " + allTicketData.get(i).getTotalPassenger(),
                    allTicketData.get(i).getId(),
                    amount,
                    errorMessage,
                    allTicketData.get(i).getStatus(), allTicketData.get(i).getmPin(), mBoardingLocation,serverDateTime,userCurrentLoc,gpstime));
        }
        AdapterTicketFixedQrRecycler adapter = new AdapterTicketFixedQrRecycler(dataAdded, BusFixedQRTicketActivity.this, new AdapterTicketFixedQrRecycler.ItemListener() {
            @Override
            public void onItemClick(TicketData item) {
            }
        });
        recyclerView.setAdapter(adapter);
    }
    /**
     * Same rebuild as ticketDataLoad, but for any activity with its own DbHelper, so status
     * callbacks can refresh the list. It leaves the info header alone and labels counts "Passenger
     * " without the colon.
     */
    public void updateTicketList(Activity activity) {
        DbHelper dbHelper=new DbHelper(activity);

        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        ArrayList<TicketData> dataAdded = new ArrayList<TicketData>();
        ArrayList<TicketInfo> allTicketData = dbHelper.getAllTicketFixedQr();

        for (int i = 0; i <allTicketData.size(); i++) {

            String errorMessage = allTicketData.get(i).getStatus().equalsIgnoreCase("PENDING") ? allTicketData.get(i).getMsg() :"";
            String origin = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getOrigin());
            String dest = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getDestination());
            String busNo = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getVehNo());
            String route = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getRoute());
            String amount = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getFare());
            String mBoardingLocation = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getTicketValidity());
            String userCurrentLoc = new AppUtil().getDecryptionNextBus(allTicketData.get(i).getUserLoc());
            String gpstime=new AppUtil().getDecryptionNextBus(allTicketData.get(i).getGpsTime());

            dataAdded.add(new TicketData(
                    allTicketData.get(i).getJourDate(),
                    origin,
                    dest,
                    busNo,
                    route,
                    "Passenger " + allTicketData.get(i).getTotalPassenger(),
                    allTicketData.get(i).getId(),
                    amount,
                    errorMessage,
                    allTicketData.get(i).getStatus(), allTicketData.get(i).getmPin(), mBoardingLocation,serverDateTime,userCurrentLoc,gpstime));
        }
        AdapterTicketFixedQrRecycler adapter = new AdapterTicketFixedQrRecycler(dataAdded, activity, new AdapterTicketFixedQrRecycler.ItemListener() {
            @Override
            public void onItemClick(TicketData item) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Stops the refresh loop and the countdown, so neither can call getServerTime or finish after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        refreshHandler.removeCallbacksAndMessages(null);
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
    }
    /**
     * Asks the server for an order's final payment status and writes SUCCESS, FAILED or PENDING to
     * the stored row, which also rebuilds the list. Any other status shows the server message. The
     * reply's serverDateTime also replaces the shared field.
     */
    public void getTraxStatusFixedQr(String mOrderID, String muid, final Activity activity) {
        HashMap<String, String> mRequestData = new HashMap<String, String>();

        try {
            try {
                AppUtil appUtil = new AppUtil();
                String deviceId = AppUtil.getDeviceId(activity.getApplicationContext());
                JSONArray mJsonArray = new JSONArray();
                JSONObject mJsonObject = new JSONObject();
                mJsonObject.put("deviceId", deviceId);
                mJsonObject.put("orderId", mOrderID);
                mJsonObject.put("custId", muid);
                mJsonArray.put(mJsonObject);
                JSONObject param = new JSONObject();
                param.put("Parameter", mJsonArray);
                param.put("MethodName", "getTraxnBusFixedQRStatus");
                String strReq = param.toString();
                LogManager.printLog("Request traxn status :- ", "" + strReq);
                AppUtil appUtil1 = new AppUtil();
                String mRequest = appUtil1.getEncriptionNextBus(strReq);
                mRequestData.put("ReqStr", URLEncoder.encode(mRequest, "UTF-8"));
            } catch (Exception e) {
                LogManager.printLog("", "======Request ======>" + e.toString());
            }

            // Uses the given activity for the request and the database update, so the result lands
            // in that activity's list.
            AsyncRequest asyncTask = new AsyncRequest(activity, "POST", mRequestData, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(final String response, final String errorResponse) {
                    AppUtil appUtil = new AppUtil();
                    String decrptResponse = appUtil.getDecryptionNextBus(response);
                    LogManager.printLog("", "======Response txn status======>" + decrptResponse);
                    if (!AppUtil.isEmpty(decrptResponse)) {
                        try {
                            JSONObject json = new JSONObject(decrptResponse);
                            String orderId = json.getString("orderid");
                            String resultStatus = json.getString("resultstatus");
                            String resultMsg = json.getString("resultmsg");
                            String serverTimeDate = json.getString("serverDateTime");
                            // The server time is updated before the status is checked, so later
                            // list rebuilds use the newer time even when the status is
                            // unrecognised.
                            serverDateTime=serverTimeDate;
                            if (resultStatus.equalsIgnoreCase("TXN_SUCCESS")) {
                                updateTicketDB(activity, orderId, "SUCCESS", resultMsg);
                            } else if (resultStatus.equalsIgnoreCase("TXN_FAILURE")) {
                                updateTicketDB(activity, orderId, "FAILED", resultMsg);
                            } else if (resultStatus.equalsIgnoreCase("PENDING")) {
                                updateTicketDB(activity, orderId, "PENDING", resultMsg);
                            } else {
                                alertManager.showAlertDBFailedWithMessage(activity, resultMsg);
                            }
                        } catch (Exception e) {
                            LogManager.printLog("", "======Response ======>" + e.toString());
                        }
                    }
                }
            });
            asyncTask.execute("https://transit-pay.example/QrPay/PaytmStatus.asmx/GetRequestString", "");

        } catch (Exception e) {
            LogManager.printLog("", "======Response ======>" + e.toString());
        }
    }
}
