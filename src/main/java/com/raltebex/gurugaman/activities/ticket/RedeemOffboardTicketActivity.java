/*
 * Redeems the offboard ticket stored locally under the order id kept in preferences, either from a
 * scanned QR code or from a bus number typed by the user. The scan button checks network and
 * camera permission and then starts ScannedQrcodeActivity. Its "result" extra comes back to
 * onActivityResult, which cuts fields out of the QR text by marker strings and checks its sign.
 * With network it calls redeemTicket on the server; without network it checks date and route
 * against the stored ticket and updates the local row. The submit button builds the same request
 * from the stored ticket and the typed bus number. A successful server reply is encrypted again
 * and written through updateRedeemTicket, whose dialog closes the screen.
 */
package com.raltebex.gurugaman.activities.ticket;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.OffBoardTicketInfo;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RedeemOffboardTicketActivity extends Activity {
    private DbHelper dbHelper;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Last scanned QR text. Only onActivityResult sets it.
     */
    String qrResult = "";
    String statusMessage = "";
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    /**
     * Request code passed to startActivityForResult. The scan button sets it to 2 before the
     * permission request, so a launch from onRequestPermissionsResult uses the same code.
     */
    Integer scanRequestCode = 0;
    AlertDialogManager alertManager = new AlertDialogManager();
    EditText editBusNo;
    /**
     * Set by the submit handler to the typed bus number. onActivityResult declares a local of the
     * same name that hides this field.
     */
    String busNumber;

    /**
     * Falls back to a new View when nothing has focus, so getWindowToken is never called on null.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view == null) {
            view = new View(this);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Writes the redeem fields only when a local row exists for the order id. An empty cursor
     * means no update and no dialog. On success showAlertDialog shows the message and its OK
     * closes the screen; on failure the user is asked to retry.
     */
    private void updateRedeemTicket(String orderID, String busNumber, String totalPassenger, String totalFare, String travelDateTime, String message) {
        Cursor res = dbHelper.getOffBoardData(orderID);
        if (res.moveToFirst()) {
            boolean data = dbHelper.updateOffBoardRedeemTicket(orderID, busNumber, totalPassenger, totalFare, travelDateTime);
            if (data) {
                LogManager.printLog("", "======Update data in DB ======>" );
                showAlertDialog(RedeemOffboardTicketActivity.this, getString(R.string.text_deafult_message_heading), message);
            } else {
                LogManager.printLog("", "======Not update data in DB ======>" );
                alertManager.showAlertDBFailedWithMessage(RedeemOffboardTicketActivity.this, "Please try again later.");
            }
        }
        res.close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        LogManager.printLog("", "======Response qr======>" + (data));
        if (data != null) {
            // Data that is present but has no "result" extra only shows a toast.
            if (data.getStringExtra("result") == null) {
                Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                return;
            }
            try {

                String result = data.getStringExtra("result");
                if (result != null && !result.equalsIgnoreCase("")) {
                    this.qrResult = result;
                    LogManager.printLog("", "======Response decrypt qr======>" + (qrResult));

                    // Each value is the text between two markers, and the offset skips the marker
                    // itself. "&am=" has 4 characters, so "...&am=25&tr=..." yields "25". A
                    // missing marker gives indexOf -1, which gives either a wrong slice or a
                    // StringIndexOutOfBoundsException that the catch turns into the invalid-code
                    // alert.
                    int fromIndex = qrResult.indexOf("&am=")+4;
                    int toIndex = qrResult.indexOf("&tr=");
                    String amount = qrResult.substring(fromIndex, toIndex);

                    fromIndex = qrResult.indexOf("&tr=")+4;
                    toIndex = qrResult.indexOf("&tn=");
                    String tr = qrResult.substring(fromIndex, toIndex);

                    fromIndex = qrResult.indexOf("&tn=")+4;
                    toIndex = qrResult.indexOf("&mc=");
                    String tn = qrResult.substring(fromIndex, toIndex);
                    LogManager.printLog("", "======qr tranc======>" + (tn));



                    // This group uses ", Key=" markers, and each offset is the marker's length:
                    // "Route=" and ", Org=" and ", Des=" are 6, ", Adult=" and ", BusNo=" are 8,
                    // ", Cond=" and ", Date=" are 7. Adult ends at ", Depot=", so the depot value
                    // is not read.
                    fromIndex = qrResult.indexOf("Route=");
                    toIndex = qrResult.indexOf(", Org=");
                    String routeNo = qrResult.substring(fromIndex+6, toIndex);
                    fromIndex = qrResult.indexOf(", Org=");
                    toIndex = qrResult.indexOf(", Des=");

                    String orgId = qrResult.substring(fromIndex+6, toIndex);
                    fromIndex = qrResult.indexOf(", Des=");
                    toIndex = qrResult.indexOf(", Adult=");

                    String destId = qrResult.substring(fromIndex+6, toIndex);
                    fromIndex = qrResult.indexOf(", Adult=");
                    toIndex = qrResult.indexOf(", Depot=");

                    String adult = qrResult.substring(fromIndex+8, toIndex);
                    String busNumber;
                    String condNo = "";
                    // The contains test matches "Cond" anywhere in the text. When it matches, the
                    // bus number ends at ", Cond=" and the conductor id runs up to ", Date=";
                    // otherwise the bus number runs up to ", Date=" and condNo stays empty.
                    if (qrResult.contains("Cond")) {
                        fromIndex = qrResult.indexOf(", Cond=");
                        toIndex = qrResult.indexOf(", Date=");
                        condNo = qrResult.substring(fromIndex + 7, toIndex);

                        fromIndex = qrResult.indexOf(", BusNo=");
                        toIndex = qrResult.indexOf(", Cond=");
                        busNumber = qrResult.substring(fromIndex + 8, toIndex);
                    } else {
                        fromIndex = qrResult.indexOf(", BusNo=");
                        toIndex = qrResult.indexOf(", Date=");
                        busNumber = qrResult.substring(fromIndex + 8, toIndex);
                    }

                    fromIndex = qrResult.indexOf(", Date=");
                    // The date ends at ",&mc=" (5 characters with the comma), and the fare runs
                    // from there up to "&mode".
                    toIndex = qrResult.indexOf(",&mc=");
                    String date = qrResult.substring(fromIndex+7, toIndex);

                    fromIndex = qrResult.indexOf(",&mc=");
                    toIndex = qrResult.indexOf("&mode");
                    String totalFare = qrResult.substring(fromIndex+5, toIndex);


                    // Integrity check: everything before "&sign=" is hex-encoded and
                    // run through CRCValue. The result must equal the decrypted sign. Any change
                    // before the sign makes the comparison fail and shows the invalid-code alert.
                    fromIndex = qrResult.indexOf("&sign=");
                    // Everything after the 6-character "&sign=" marker, up to the end of the text,
                    // is the sign.
                    String sign = qrResult.substring(fromIndex+6);
                    String deviceIdLessTwoDigits = new AppUtil().getDecryptETMS(sign);
                    // The checked text stops before "&sign=", so the marker and the sign are not
                    // part of it.
                    String stringQRCode = qrResult.substring(0, fromIndex);
                    String hexQRCode = new AppUtil().stringToHex(stringQRCode);
                    String finalHexQRCode = new AppUtil().CRCValue(hexQRCode);
                    LogManager.printLog("", "======qr ======>" + (amount + ", " + tr + ", " + busNumber + ", " + routeNo+","+orgId+","+destId+", "+adult+","+condNo+", sign"+sign));

                    scanRequestCode = 3;
                    if (deviceIdLessTwoDigits.equals(finalHexQRCode)) {
                        // The scanned date must match "dd-MMM-yyyy HH:mm" with English month
                        // abbreviations, or parse throws into the invalid-code alert. Only its
                        // yyyy-MM-dd day is used for the offline date check.
                        SimpleDateFormat formatticketData = new SimpleDateFormat("dd-MMM-yyyy HH:mm", Locale.US);
                        Date convertTcketData = formatticketData.parse(date);
                        String ticketDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(convertTcketData);
                        String orderID = AppUtil.getStringValueFromPrefrence(this, "PREF_ORDER_ID");
                        // values.get(0) throws when no ticket is stored for the order id, which
                        // also ends in the invalid-code alert. Stored fields are decrypted with
                        // getDecryptionNextBus; the payment date is used as stored.
                        ArrayList<OffBoardTicketInfo> values = new DbHelper(RedeemOffboardTicketActivity.this).getOffBoardTicketInfo(orderID);
                        String paymentDate = values.get(0).getPaymentDate();
                        String journDate = new AppUtil().getDecryptionNextBus(values.get(0).getJourDate());
                        String offBoardrouteNo = new AppUtil().getDecryptionNextBus(values.get(0).getRoute());
                        String totalFareDB = new AppUtil().getDecryptionNextBus(values.get(0).getFare());
                        String originIDDB = new AppUtil().getDecryptionNextBus(values.get(0).getOriginId());
                        String destinationIDDB = new AppUtil().getDecryptionNextBus(values.get(0).getDestinationId());
                        // substring(1, 6) takes characters 1 to 5 of the tr value, five in all,
                        // and sends them as etm_id. A tr shorter than six characters throws.
                        String busNo = tr.substring(1, 6);

                        SimpleDateFormat formatter = new SimpleDateFormat( "dd MMM yyyy HH:mm", Locale.US);
                        // The stored journey date uses "dd MMM yyyy HH:mm" with spaces, not
                        // dashes, and is cut down to yyyy-MM-dd for the date comparison.
                        Date convertTravelDate = formatter.parse(journDate);
                        String strDate = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).format(convertTravelDate);
                        // The time sent comes from the scanned ticket date, not the device clock.
                        // "HH" is a 24-hour field, so 14:30 is sent as "14:30:00".
                        String currentTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)).format(convertTcketData);
                        String phoneNo = AppUtil.getStringValueFromPrefrence(this, "PERF_USER_MOB");
                        String encrypteThisBuild = new AppUtil().getDeviceId(this);
                        // With network the server decides, and the date and route checks below are
                        // skipped. The request mixes QR values (route, bus number, adult count,
                        // conductor) with stored ones (fare, stops, payment date).
                        if (AppUtil.isNetworkAvailable(RedeemOffboardTicketActivity.this)) {
                            redeemTicket(orderID, busNumber, adult, totalFareDB, paymentDate, currentTime, phoneNo, originIDDB, destinationIDDB, encrypteThisBuild, routeNo, busNo, condNo);
                        } else if (!ticketDate.equalsIgnoreCase(strDate)) {
                            alertManager.showAlertDBFailedWithMessage(RedeemOffboardTicketActivity.this, getString(R.string.journey_date_invalid));

                        } else if (!routeNo.equalsIgnoreCase(offBoardrouteNo)) {
                            alertManager.showAlertDBFailedWithMessage(RedeemOffboardTicketActivity.this, getString(R.string.route_date_invalid));
                        } else {
                            // Values are encrypted with getEncriptionNextBus before storing, as on
                            // the server-reply path.
                            date = new AppUtil().getEncriptionNextBus(date);
                            routeNo = new AppUtil().getEncriptionNextBus(routeNo);
                            busNumber = new AppUtil().getEncriptionNextBus(busNumber);
                            updateRedeemTicket(orderID,busNumber, routeNo, date,date,"Your Ticket has successfully Redeemed.\nPlease see ticket details.");
                        }
                    } else {
                        // Reached when the decrypted sign differs from the checksum of the text.
                        alertManager.showAlertDBFailedWithMessage(RedeemOffboardTicketActivity.this, getString(R.string.bar_code_invalid));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                alertManager.showAlertDBFailedWithMessage(RedeemOffboardTicketActivity.this, getString(R.string.bar_code_invalid));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Null data only gets a toast for request code 1000 with RESULT_OK.
            if (requestCode == 1000) {
                if (resultCode == RESULT_OK) {
                    Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConstant.ticketScreenshotsDisable) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        String languageToLoad = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        setContentView(R.layout.activity_redeem_offboard_ticket);

        // Logs one select-content analytics event for this screen each time it is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "11");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Redeem Ticket Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // updateRedeemTicket uses this helper.
        dbHelper = new DbHelper(this);
        editBusNo = findViewById(R.id.edit_bus_no);
        Button scanBtn = findViewById(R.id.btn_scan_qr);
        Button btnSubmit = findViewById(R.id.btn_submit);
        ImageButton btnBack = findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isNetworkAvailable(RedeemOffboardTicketActivity.this)) {
                    // An empty entry and one shorter than 9 characters get separate toasts;
                    // nothing is sent for either.
                    if (editBusNo.getText().toString().length() == 0) {
                        Toast.makeText(RedeemOffboardTicketActivity.this, RedeemOffboardTicketActivity.this.getString(R.string.enter_bus_no), Toast.LENGTH_SHORT).show();
                    } else if (editBusNo.getText().toString().length() < 9) {
                        Toast.makeText(RedeemOffboardTicketActivity.this, RedeemOffboardTicketActivity.this.getString(R.string.invalid_bus_no), Toast.LENGTH_SHORT).show();
                    } else {
                        // Passenger count and fare come from the stored ticket, not from a QR, and
                        // route, etm id and conductor are sent empty.
                        try {
                            String orderID = AppUtil.getStringValueFromPrefrence(RedeemOffboardTicketActivity.this, "PREF_ORDER_ID");
                            String phoneNo = AppUtil.getStringValueFromPrefrence(RedeemOffboardTicketActivity.this, "PERF_USER_MOB");
                            String encrypteThisBuild = new AppUtil().getDeviceId(RedeemOffboardTicketActivity.this);
                            ArrayList<OffBoardTicketInfo> values = new DbHelper(RedeemOffboardTicketActivity.this).getOffBoardTicketInfo(orderID);
                            String adult = new AppUtil().getDecryptionNextBus(values.get(0).getTotalPassenger());
                            String totalFare = new AppUtil().getDecryptionNextBus(values.get(0).getFare());
                            String paymentDate = values.get(0).getPaymentDate();
                            String journDate = new AppUtil().getDecryptionNextBus(values.get(0).getJourDate());
                            String originIDDB = new AppUtil().getDecryptionNextBus(values.get(0).getOriginId());
                            String destinationIDDB = new AppUtil().getDecryptionNextBus(values.get(0).getDestinationId());
                            SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.US);

                            Date convertTravelDate = formatter.parse(journDate);
                            // The travel time sent is the stored journey date reformatted to
                            // yyyy-MM-dd HH:mm:ss, not the device clock.
                            String currentTime = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)).format(convertTravelDate);
                            busNumber = editBusNo.getText().toString();
                            redeemTicket(orderID, editBusNo.getText().toString(), adult, totalFare, paymentDate, currentTime, phoneNo, originIDDB, destinationIDDB, encrypteThisBuild, "", "", "");
                        } catch (Exception e) {
                        }
                    }
                } else {
                    alertManager.showAlertInternetConnection(RedeemOffboardTicketActivity.this);
                }
            }
        });

        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void onClick(View v) {
                scanRequestCode = 2;
                if (AppUtil.isNetworkAvailable(RedeemOffboardTicketActivity.this)) {
                    if (checkSelfPermission(Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                MY_CAMERA_REQUEST_CODE);
                    } else {
                        Intent intent_qr = new Intent(RedeemOffboardTicketActivity.this, ScannedQrcodeActivity.class);
                        startActivityForResult(intent_qr, scanRequestCode);
                    }
                } else {
                    alertManager.showAlertInternetConnection(RedeemOffboardTicketActivity.this);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {
            // Only the first grant result is read, and a denial closes the whole redeem screen.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent_qr = new Intent(RedeemOffboardTicketActivity.this, ScannedQrcodeActivity.class);
                startActivityForResult(intent_qr, scanRequestCode);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Wraps the fields in {"Parameter":[obj],"MethodName":"redeemTicket"}, encrypts the whole JSON
     * string with getEncriptionNextBus, URL-encodes it and posts it as the ReqStr parameter. The
     * reply is decrypted the same way; on status "ok" the fields read from keys routeNo,
     * ticketValidity, redeemTime and BusNo are encrypted again and stored through
     * updateRedeemTicket together with the server's message.
     */
    public void redeemTicket(final String orderID, final String busNumber, final String totalPassenger, final String totalFare, final String paymentDate, final String currentTime, final String phoneNo, final String originIDDB, final String destinationIDDB, final String encrypteThisBuild, final String routeNo, final String busNo, final String condNo) {
        JSONObject jsObj = null;
        String requestStr = null;

        HashMap<String, String> params = new HashMap<>();
        try {
            JSONArray jsParams = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("deviceId", encrypteThisBuild);
            obj.put("orderId", orderID);
            // Ticket_id is always sent empty.
            obj.put("Ticket_id", "");
            obj.put("Total_passenger", totalPassenger);
            obj.put("Travel_date_time", currentTime);
            obj.put("Ticket_purchased_date", paymentDate);
            obj.put("Route_no", routeNo);
            obj.put("Total_fare", totalFare);
            obj.put("Passenger_mob", phoneNo);
            obj.put("Origin_stop_id", originIDDB);
            obj.put("Destination_stop_id", destinationIDDB);
            obj.put("etm_id", busNo);
            obj.put("BusNo", busNumber);
            obj.put("conductor_id", condNo);
            jsParams.put(obj);
            jsObj = new JSONObject();
            jsObj.put("Parameter", jsParams);
            jsObj.put("MethodName", "redeemTicket");
            requestStr = jsObj.toString();
            LogManager.printLog("Request Redeem Ticket :- ", "" + requestStr);
            String encriptString = new AppUtil().getEncriptionNextBus(requestStr);
            // URL-encoded after encryption because the result travels as a form value.
            encriptString = URLEncoder.encode(encriptString, "UTF-8");

            params.put("ReqStr", encriptString);
        } catch (Exception e) {
            try {
                LogManager.printLog("", "======Request ======>" + (e.toString()));
            } catch (Exception e2) {
                // The request is not sent when logging the failure itself fails
                LogManager.printLog("", "======Response ======>" + (e2.toString()));
                return;
            }
        }
        try {
            String requestUrl = "https://ticketing.example/QrPay/PaytmStatus.asmx/GetRequestString";
            AsyncRequest request = new AsyncRequest(this, "POST", params, true,
                    new AsyncRequestCallBack() {
                        @Override
                        public void asyncResponse(String httpResponse, String msg) {
                            // The raw response is decrypted with the same scheme used to encrypt
                            // the request.
                            String decryptResponse = new AppUtil().getDecryptionNextBus(httpResponse);
                            LogManager.printLog("", "======Response Redeem Ticket======>" + (decryptResponse));
                            // An empty decrypted response does nothing and shows the user nothing.
                            if (!AppUtil.isEmpty(decryptResponse)) {
                                try {
                                    JSONObject responseObj = new JSONObject(decryptResponse);
                                    String status = responseObj.getString("status");
                                    String statusMessage = responseObj.getString("message");
                                    // Status is compared ignoring case; any other status shows the
                                    // server's message as an error.
                                    if (status.equalsIgnoreCase("ok")) {
                                        String travelDateTime = responseObj.getString("routeNo");
                                        String totalFare = responseObj.getString("ticketValidity");
                                        String paymentDate = responseObj.getString("redeemTime");
                                        String redeemStatus = responseObj.getString("orderid");
                                        String busNo = responseObj.getString("BusNo");
                                        String orderID = AppUtil.getStringValueFromPrefrence(RedeemOffboardTicketActivity.this, "PREF_ORDER_ID");

                                        busNo = new AppUtil().getEncriptionNextBus(busNo);
                                        travelDateTime = new AppUtil().getEncriptionNextBus(travelDateTime);
                                        totalFare = new AppUtil().getEncriptionNextBus(totalFare);
                                        paymentDate = new AppUtil().getEncriptionNextBus(paymentDate);
                                        updateRedeemTicket(orderID, busNo, travelDateTime, paymentDate, totalFare, statusMessage);

                                    } else {
                                        alertManager.showAlertDBFailedWithMessage(RedeemOffboardTicketActivity.this, statusMessage);
                                    }

                                } catch (Exception e) {
                                    LogManager.printLog("", "======Response ======>" + (e.toString()));
                                }
                            }
                        }
                    });
            // The URL goes in as the first execute argument.
            request.execute(new String[]{requestUrl, ""});
        } catch (Exception e3) {
            LogManager.printLog("", "======Response ======>" + (e3.toString()));
        }
    }

    /**
     * Not cancelable, so only OK closes it, and OK also finishes the activity; callers use it for
     * the final redeem message.
     */
    public void showAlertDialog(Context context, String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton(RedeemOffboardTicketActivity.this.getString(R.string.text_btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                RedeemOffboardTicketActivity.this.finish();
            }
        });
        builder.show();
    }
}
