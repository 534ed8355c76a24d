/*
 * Shows the user's off-board bus tickets from the local database and lets them pick an origin and
 * a destination from server suggestions to start a trip search. Each onResume requests the server
 * time. Its callback, or a local-time fallback when the call fails, stores serverDateTime and
 * rebuilds the ticket list through ticketDataLoad. A Handler repeats that request every three
 * minutes until onPause removes it. onActivityResult handles two kinds of return: a payment result
 * under request code 3, whose status is written onto the stored ticket, and a scanned QR result,
 * which is split into fields and has its trailing sign checked against a CRC of the rest.
 * getTraxStatus queries one order's status, writes it through updateOffBoardTicket_DB, and
 * updateTicketList then redraws the list.
 */
package com.raltebex.gurugaman.activities.ticket;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.activities.nextbus.TripFragmentBaseActivity;
import com.raltebex.gurugaman.adapter.AdapterOffBoardTicketRecycler;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.OffBoardTicketInfo;
import com.raltebex.gurugaman.dto.OffboardTicketData;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.HttpClient;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity registers itself as the adapter's item listener type, but the adapters built in
 * ticketDataLoad and updateTicketList each receive their own anonymous listener instead of this
 * activity.
 */
public class OffBoardTicketActivity extends Activity implements AdapterOffBoardTicketRecycler.ItemListener {

    private AutoCompleteTextView editBusTripOrigin;
    private AutoCompleteTextView editBusTripDestination;
    /**
     * Holds the origin suggestion most recently picked from the dropdown; its text and coordinates
     * are copied into tripOrigin, origin_Lat and origin_Long.
     */
    private Suggestion webSuggestion;
    private SuggestionDestination webSuggestionDestination;
    /**
     * Replaced on every publishResults of the origin adapter; the item-click handler indexes it by
     * dropdown position, so it must stay in the same order as the adapter's resultList.
     */
    private ArrayList<Suggestion> allSuggestions;
    private ArrayList<SuggestionDestination> allSuggestionsDestination;
    /**
     * Request code passed when asking for the camera permission; onRequestPermissionsResult reacts
     * only to this value.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    private DbHelper dbHelper;
/**
 * scannedQrData keeps the raw text of the last scanned code, and condition keeps the value parsed
 * after ", Cond=", or an empty string when the code has no such field.
 */
String scannedQrData="", condition;
    /**
     * Empty until a server-time or status response arrives; each rebuild of the list passes its
     * current value into every OffboardTicketData.
     */
    String serverDateTime = "";
    /**
     * Request code used to launch the scanner after the camera permission is granted; it starts at
     * 0 and is set to 3 once a scanned code has been parsed.
     */
    Integer   scanRequestCode = 0;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    TextView ticketInfo;
    /**
     * Dismissed and set back to null on each refresh tick, and in onResume when more than 120000
     * ms have passed since lastResumeTime.
     */
    Dialog dialog = null;

    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the main thread's looper.
     */
    Handler handler = new Handler();
    /**
     * Rebuilt in every onResume; onPause and onDestroy remove whichever instance is current, which
     * stops the repeating refresh.
     */
    Runnable refreshRunnable;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * 3 * 60 * 1000 = 180000 ms between automatic server-time refreshes.
     */
    int refreshIntervalMs = 3 * 60 * 1000; //3 minutes
    /**
     * Compared in onResume with System.currentTimeMillis(); a gap of more than 120000 ms (two
     * minutes) dismisses any open dialog.
     */
    long lastResumeTime = 0;
    /**
     * Origin text and coordinates; the touch listener clears the coordinates and a dropdown pick
     * fills all three.
     */
    private String tripOrigin = "";
    private String origin_Lat = "";
    private String origin_Long = "";
    /**
     * Destination text and coordinates; the touch listener clears all three and a dropdown pick
     * refills them.
     */
    public String tripDest = "";
    public String destLat = "";
    public String destLong = "";

    /*
     * Override Methods
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the flag set, FLAG_SECURE keeps the window out of screenshots and screen recordings
        // for as long as this screen is shown.
        if (AppConstant.ticketScreenshotsDisable)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_off_board_ticket);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // Logs one analytics select-content event with a fixed item id and screen name each time
        // the activity is created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "13");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OffBoard Ticket home Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Old tickets are deleted before any list is loaded, so the first rebuild after the
        // server-time reply shows only the tickets that remain.
        dbHelper = new DbHelper(this);
        dbHelper.deleteOldOffBoardTicket();
        // Both fields are looked up before initOriginAutoComplete and initDestinationAutoComplete
        // run, because those methods attach listeners to them and each item handler reads the
        // other field.
        this.editBusTripOrigin = (AutoCompleteTextView) this.findViewById(R.id.auto_complete_source);
        this.editBusTripDestination = (AutoCompleteTextView) this.findViewById(R.id.auto_complete_destination);

        ImageButton btnBack = (ImageButton) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Stays hidden until ticketDataLoad finds at least one stored ticket.
        ticketInfo = (TextView) findViewById(R.id.txt_ticket_info);
        ticketInfo.setVisibility(View.GONE);

        this.initOriginAutoComplete();
        this.initDestinationAutoComplete();
        hideKeyboard();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data )
    {
        super.onActivityResult(requestCode, resultCode, data);
        String orderId, respMsg, traxStatus;

        // Request code 3 with a non-null intent is treated as a payment result; every other
        // return, including one with a null intent, falls to the QR branch.
        if(requestCode==3  && data!=null) {
            LogManager.printLog("", "======Response PaytmSDK response ======>" + data.getStringExtra("response"));

            try {
                // The response extra must be JSON with ORDERID, STATUS and RESPMSG; a missing key,
                // bad JSON or a null extra throws, and the catch shows the generic server-error
                // alert instead.
                JSONObject jsonObj = new JSONObject(data.getStringExtra("response"));
                orderId = jsonObj.getString("ORDERID");
                traxStatus = jsonObj.getString("STATUS");
                respMsg = jsonObj.getString("RESPMSG");
                // Status mapping, case-insensitive: TXN_SUCCESS becomes SUCCESS and shows the
                // success alert, TXN_FAILURE becomes FAILED, and PENDING stays PENDING. Any other
                // status only shows RESPMSG and leaves the stored ticket unchanged.
                if (traxStatus.equalsIgnoreCase("TXN_SUCCESS")) {
                    alertDialogManager.showAlertDBFailedWithMessage(this, getString(R.string.msg_ticket_sucess));

                    // updateTicketStatus writes only when a row exists for this order id, and
                    // redraws the list after a successful update.
                    updateTicketStatus(orderId, "SUCCESS", respMsg);
                } else if (traxStatus.equalsIgnoreCase("TXN_FAILURE")) {

                    updateTicketStatus(orderId, "FAILED", respMsg);
                } else if (traxStatus.equalsIgnoreCase("PENDING")) {

                    updateTicketStatus(orderId, "PENDING", respMsg);
                } else {

                    alertDialogManager.showAlertDBFailedWithMessage(this, respMsg);
                }
            } catch (Exception e) {
                alertDialogManager.showAlertDBFailedWithMessage(this, getString(R.string.paytm_server_error));
            }

        } else {
            LogManager.printLog("", "======Response qr======>" + data);
            if (data != null) {
                // A returned intent without a "result" extra gets a toast and no parsing.
                if (data.getStringExtra("result") == null) {
                    Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                } else {
                    String busNo = "",routeCode = "",originCode = "",destCode = "",adultFare = "";
                    try {

                        String upiResult = data.getStringExtra("result");


                        // An empty result string is skipped without any message.
                        if (upiResult != null && !upiResult.equalsIgnoreCase("")) {

                            scannedQrData = upiResult;
                            LogManager.printLog("", "======Response decrypt qr======>" + scannedQrData);

                            // Split the scanned UPI payment link into its fields
                            int amStartIndex = scannedQrData.indexOf("&am=");
                            // Each value is the text between its own four-character marker and the
                            // next marker, so the +4 skips the marker itself. For example, with
                            // "&am=" at index 20 and "&tr=" at index 26, substring(24, 26) yields
                            // the two characters in between. A missing marker makes indexOf return
                            // -1, and substring then throws; the catch below reports this as an
                            // invalid code.
                            int amEndIndex = scannedQrData.indexOf("&tr=");
                            String am = scannedQrData.substring(amStartIndex + 4, amEndIndex);

                            int trStartIndex = scannedQrData.indexOf("&tr=");
                            int trEndIndex = scannedQrData.indexOf("&tn=");
                            String tr = scannedQrData.substring(trStartIndex + 4, trEndIndex);

                            int tnStartIndex = scannedQrData.indexOf("&tn=");
                            int tnEndIndex = scannedQrData.indexOf("&mc=");
                            String tn = scannedQrData.substring(tnStartIndex + 4, tnEndIndex);
                            LogManager.printLog("", "======qr tranc======>" + tn);

                            // The labelled fields are expected in the order Route, Org, Des,
                            // Adult, Depot, BusNo, an optional Cond, then Date. Each value ends
                            // where the next label begins, and the offsets 6, 7 and 8 are the
                            // lengths of the labels they skip.
                            int routeStartIndex = scannedQrData.indexOf("Route=");
                            int orgStartIndex = scannedQrData.indexOf(", Org=");
                            int desStartIndex = scannedQrData.indexOf(", Des=");
                            int adultStartIndex = scannedQrData.indexOf(", Adult=");
                            int busNoStartIndex = scannedQrData.indexOf(", BusNo=");
                            int depotStartIndex = scannedQrData.indexOf(", Depot=");
                            int jrnyStartIndex = scannedQrData.indexOf(", Date=");
                            int condStartIndex = 0;
                            String cond;
                            // contains("Cond") matches anywhere in the text. When it matches, the
                            // bus number ends at ", Cond=" and the condition runs up to ", Date=";
                            // otherwise the bus number runs straight to ", Date=" and the
                            // condition is empty.
                            if(scannedQrData.contains("Cond")){
                                condStartIndex = scannedQrData.indexOf(", Cond=");
                                cond = scannedQrData.substring(condStartIndex + 7, jrnyStartIndex);
                                busNo = scannedQrData.substring(busNoStartIndex+8, condStartIndex);
                            }else {
                                busNo = scannedQrData.substring(busNoStartIndex+8, jrnyStartIndex);
                                cond = "";
                            }

                            // This marker includes a leading comma and is five characters long, so
                            // the date value ends before it and the value after it starts at +5,
                            // running up to "&mode".
                            int mcStartIndex = scannedQrData.indexOf(",&mc=");
                            int modeStartIndex = scannedQrData.indexOf("&mode");
                            int signStartIndex = scannedQrData.indexOf("&sign=");



                            routeCode = scannedQrData.substring(routeStartIndex+6, orgStartIndex);
                            originCode = scannedQrData.substring(orgStartIndex+6, desStartIndex);
                            destCode = scannedQrData.substring(desStartIndex+6, adultStartIndex);
                            adultFare = scannedQrData.substring(adultStartIndex+8, depotStartIndex);
                            String str = scannedQrData.substring(jrnyStartIndex+7, mcStartIndex);
                            String record = scannedQrData.substring(mcStartIndex+5, modeStartIndex);

                            // The sign is everything after "&sign=" to the end of the scanned
                            // text, and getDecryptETMS turns it into the value compared below.
                            String sign =  scannedQrData.substring(signStartIndex+6);
                            String sign_crc = new AppUtil().getDecryptETMS(sign);
                            condition = cond;

                            // The CRC covers every character up to and including "&sign=", so with
                            // "&sign=" at index 100 the copy is characters 0 to 105. That prefix
                            // is converted to hex before CRCValue is applied.
                            String copy = scannedQrData.substring(0, signStartIndex+6);
                            String copy_hex = new AppUtil().stringToHex(copy);
                            String canc = new AppUtil().CRCValue(copy_hex);


                            LogManager.printLog("", "======qr ======>" + am + ", " + tr + ", " + busNo + ", " + routeCode + ","+ originCode + ","+ destCode + ", " + adultFare + ","+ condition + ", sign" + sign );

                            // Set as soon as parsing succeeds, whether or not the CRC check that
                            // follows passes.
                            scanRequestCode = 3;
                            // A mismatch between the decrypted sign and the computed CRC shows the
                            // invalid-code alert; a match shows nothing more here.
                            if(!sign_crc.equals(canc))
                            {
                                alertDialogManager.showAlertDBFailedWithMessage(this, getString(R.string.bar_code_invalid));
                            }
                        }
                    } catch (Exception e) {
                        // Any parsing failure, including a missing marker, ends up here and is
                        // reported as an invalid code.
                        e.printStackTrace();
                        alertDialogManager.showAlertDBFailedWithMessage(this, getString(R.string.bar_code_invalid));
                    }
                }

            }else {
                super.onActivityResult(requestCode, resultCode, data);
                // Reached only when the returned intent is null; request code 1000 with RESULT_OK
                // shows the not-found toast.
                if (requestCode == 1000)
                {
                    if (resultCode == RESULT_OK)
                    {
                        Toast.makeText(this, "Result Not Found", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // refreshRunnable is assigned by the time this runs, because onResume always precedes
        // onPause in the activity lifecycle.
        super.onPause();
        // Stop the refreshing while the screen is not visible; onResume schedules it again
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable again here also covers a destroy that follows a resume directly.
        super.onDestroy();
        // Remove the callbacks and messages from the handler
        handler.removeCallbacks(refreshRunnable);
    }

    private void hideKeyboard() {
        // Uses the application context to get the input method service, then hides the keyboard
        // for whichever window token the code below finds.
        InputMethodManager imm = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Find the currently focused view, so we can grab the correct window token from it.
        View view = getCurrentFocus();
//		 If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(this);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_CAMERA_REQUEST_CODE) {

            // Reads only the first grant result, which is the camera permission asked for under
            // this request code. When it is granted, the scanner's result comes back through
            // onActivityResult under scanRequestCode.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(OffBoardTicketActivity.this, ScannedQrcodeActivity.class);
                startActivityForResult(intent, scanRequestCode);

            } else {
                // permission denied, close the screen
                finish();
            }
        }

    }


    @Override
    public void onResume() {

        // Each resume fetches the server time at once; the callback then rebuilds the ticket list,
        // so the list is refreshed on every return to this screen.
        getServerTime();
        try {
            // lastResumeTime is compared with a two-minute window, and any failure while
            // dismissing the dialog is ignored.
            if (System.currentTimeMillis() - lastResumeTime > 120000) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

        } catch (Exception e) {

        }

        // A new runnable is made on each resume. onPause removed the previous one, so only one
        // refresh chain is ever scheduled.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // The handler already runs on the main thread, so runOnUiThread executes this
                // block right away. It requests the server time again and dismisses any open
                // dialog.
                runOnUiThread(new Runnable() {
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
                // Schedule the next refresh
                handler.postDelayed(refreshRunnable, refreshIntervalMs);
            }
        };

        // Start the refreshing
        handler.postDelayed(refreshRunnable, refreshIntervalMs);
        super.onResume();

    }

    /*
     * Autocomplete Text
     */
    private void initOriginAutoComplete() {
        // Every touch event clears the text, the coordinates and any error before normal handling
        // continues. Returning false lets the field still take focus and place the cursor.
        this.editBusTripOrigin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //code for deselect
                editBusTripOrigin.setText("");
                origin_Lat = "";
                origin_Long = "";
                editBusTripOrigin.setError(null);
                return false;
            }
        });

        this.editBusTripOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });
        // The adapter's filter calls autocomplete for every change, and a threshold of 1 starts
        // suggestions after the first typed character.
        this.editBusTripOrigin.setAdapter(new PlacesAutoCompleteAdapter(this, R.layout.list_item));
        this.editBusTripOrigin.setThreshold(1);
        this.editBusTripOrigin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a real Enter key event hides the keyboard and consumes the action; IME
                // actions that arrive with a null event return false.
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(editBusTripOrigin.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                } else {
                    return false;
                }
            }
        });
        this.editBusTripOrigin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes allSuggestions, which publishResults filled in the same
                // order as the visible dropdown entries.
                webSuggestion = allSuggestions.get(position);
                LogManager.printLog("Trip Origin Suggestion ", webSuggestion.m_suggestion + " , " + webSuggestion.m_latitude + ", " + webSuggestion.m_longitude);
                tripOrigin = webSuggestion.m_suggestion;
                origin_Lat = webSuggestion.m_latitude;
                origin_Long = webSuggestion.m_longitude;
                AppUtil appUtil = new AppUtil();
                // Preferences are saved and the search is attempted only while a network is
                // available. The Intent started by the validation carries no extras, so these
                // PREF_TRIP_ORIGIN keys are the only hand-off of the chosen origin shown here.
                if (appUtil.isNetworkAvailable(OffBoardTicketActivity.this)) {
                    AppUtil.saveStringValueInPrefrence(OffBoardTicketActivity.this, "PREF_TRIP_ORIGIN_TEXT", tripOrigin);
                    AppUtil.saveStringValueInPrefrence(OffBoardTicketActivity.this, "PREF_TRIP_ORIGIN_LAT", origin_Lat);
                    AppUtil.saveStringValueInPrefrence(OffBoardTicketActivity.this, "PREF_TRIP_ORIGIN_LON", origin_Long);
                    isValidOriginSearch();
                } else {
                    alertDialogManager.showAlertInternetConnection(OffBoardTicketActivity.this);
                }


            }
        });

    }

    private void initDestinationAutoComplete() {
        // Same deselect behaviour as the origin field: each touch clears the destination text,
        // name and coordinates.
        this.editBusTripDestination.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //code for deselect
                editBusTripDestination.setText("");
                tripDest = "";
                destLat = "";
                destLong = "";
                editBusTripDestination.setError(null);
                return false;
            }
        });


        this.editBusTripDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        // The destination adapter's filter calls autocompleteDestination and fills
        // allSuggestionsDestination, which the item-click handler below reads by position.
        this.editBusTripDestination.setAdapter(new PlacesAutoCompleteDestinationAdapter(this, R.layout.list_item));
        this.editBusTripDestination.setThreshold(1);
        this.editBusTripDestination.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(editBusTripDestination.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                } else {
                    return false;
                }
            }
        });

        this.editBusTripDestination.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position matches allSuggestionsDestination because publishResults rebuilds
                // that list and resultList together.
                webSuggestionDestination = allSuggestionsDestination.get(position);

                LogManager.printLog("Trip Destination Suggestion ", webSuggestionDestination.m_suggestion_destination + " , " + webSuggestionDestination.m_latitude_destination + ", " + webSuggestionDestination.m_longitude_destination);

                // The origin name is re-read from the field's current text, so typed text counts
                // even if no origin suggestion was picked.
                tripOrigin = editBusTripOrigin.getText().toString();
                tripDest = webSuggestionDestination.m_suggestion_destination;
                destLat = webSuggestionDestination.m_latitude_destination;
                destLong = webSuggestionDestination.m_longitude_destination;


                AppUtil appUtil = new AppUtil();
                // Saved under the PREF_TRIP_DEST keys only when online, then
                // isValidDestinationSearch decides whether to open the trip screen.
                if (appUtil.isNetworkAvailable(OffBoardTicketActivity.this)) {
                    AppUtil.saveStringValueInPrefrence(OffBoardTicketActivity.this, "PREF_TRIP_DEST_TEXT", tripDest);
                    AppUtil.saveStringValueInPrefrence(OffBoardTicketActivity.this, "PREF_TRIP_DEST_LAT", destLat);
                    AppUtil.saveStringValueInPrefrence(OffBoardTicketActivity.this, "PREF_TRIP_DEST_LON", destLong);
                    isValidDestinationSearch();
                } else {
                    alertDialogManager.showAlertInternetConnection(OffBoardTicketActivity.this);
                }


            }
        });

    }


    /**
     * Runs inside the adapter filter's performFiltering, which Android calls on a worker thread,
     * so the blocking HTTP call is allowed here. It returns null when an exception occurs or the
     * status is not "null", and otherwise returns a list with duplicate descriptions removed.
     */
    private ArrayList<Suggestion> autocomplete(String input) {
        ArrayList<Suggestion> resultList = null;
        try {
            // The request body is {Parameter: [{device id, text}], MethodName: "getSuggestions"}.
            // It is encrypted with getEncriptionNextBus, URL-encoded as UTF-8, and sent as the
            // single JN_REQSTR form field.
            HashMap<String, String> params = new HashMap<String, String>();
            JSONArray jsonArrayParameter = new JSONArray();
            JSONObject jsonObjectParam = new JSONObject();

            jsonObjectParam.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(this));
            jsonObjectParam.put(AppConstant.JN_TEXT, input);

            jsonArrayParameter.put(jsonObjectParam);


            JSONObject jsonObjectPostData = new JSONObject();
            jsonObjectPostData.put(AppConstant.JN_PARAMETER, jsonArrayParameter);
            jsonObjectPostData.put(AppConstant.JN_METHOD_NAME, "getSuggestions");
            String strPostData = jsonObjectPostData.toString();
            String strReqString = new AppUtil().getEncriptionNextBus(strPostData);
            params.put(AppConstant.JN_REQSTR, URLEncoder.encode(strReqString, "UTF-8"));

            LogManager.printLog("Get Bus Stop Suggestion Request:- ", strPostData + "");
            String response = HttpClient.handleJsonPOSTRequest("https://nextbus.transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", params, null, null);

            AppUtil nextbusUtil = new AppUtil();
            final String strResponse = nextbusUtil.getDecryptionNextBus(response);

            LogManager.printLog("Get Bus Stop Suggestion Response:- ", strResponse + "");
            final JSONObject jsonObj = new JSONObject(strResponse.toString());

            final String tempStatus = jsonObj.getString(AppConstant.JN_STATUS);
            // A status equal to the text "null" means success; any other value is taken as a
            // message for the user.
            if (tempStatus.equalsIgnoreCase("null")) {
                JSONArray predsJsonArray = jsonObj.getJSONArray(AppConstant.JN_PREDICTIONS);

                // Extract the Place descriptions from the results
                resultList = new ArrayList<Suggestion>(predsJsonArray.length());
                // Keeps only the first prediction for each description. For example, the
                // descriptions A, B, A give two suggestions, A and B, with the first A's
                // coordinates.
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    Suggestion suggestion = new Suggestion();
                    String tempSuggestion = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_DESCRIPTION);
                    if (!list.contains(tempSuggestion)) {
                        list.add(tempSuggestion);
                        suggestion.m_suggestion = tempSuggestion;
                        suggestion.m_latitude = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_LATITUDE);
                        suggestion.m_longitude = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_LONGITUDE);
                        suggestion.m_isbusstop = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_ISBQS);
                        resultList.add(suggestion);
                    }
                }
            } else {
                // The toast is posted to the UI thread because this method runs on the filter's
                // worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OffBoardTicketActivity.this, tempStatus, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            LogManager.printLog("NextBUs", "Cannot process JSON results" + e);
        }
        return resultList;
    }

    /**
     * Same request, status rule and duplicate handling as autocomplete, but the results are
     * SuggestionDestination objects for the destination adapter. It returns null on failure or
     * when the status is not "null".
     */
    private ArrayList<SuggestionDestination> autocompleteDestination(String input) {
        ArrayList<SuggestionDestination> resultList = null;

        try {
            HashMap<String, String> params = new HashMap<String, String>();
            JSONArray jsonArrayParameter = new JSONArray();
            JSONObject jsonObjectParam = new JSONObject();

            jsonObjectParam.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(this));
            jsonObjectParam.put(AppConstant.JN_TEXT, input);

            jsonArrayParameter.put(jsonObjectParam);


            JSONObject jsonObjectPostData = new JSONObject();
            jsonObjectPostData.put(AppConstant.JN_PARAMETER, jsonArrayParameter);
            jsonObjectPostData.put(AppConstant.JN_METHOD_NAME, "getSuggestions");
            String strPostData = jsonObjectPostData.toString();
            String strReqString = new AppUtil().getEncriptionNextBus(strPostData);
            params.put(AppConstant.JN_REQSTR, URLEncoder.encode(strReqString, "UTF-8"));

            LogManager.printLog("Get Destination Suggestion Request:- ", strPostData + "");
            String response = HttpClient.handleJsonPOSTRequest("https://nextbus.transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", params, null, null);

            AppUtil nextbusUtil = new AppUtil();
            final String strResponse = nextbusUtil.getDecryptionNextBus(response);

            LogManager.printLog("Get Destination Suggestion Response:- ", strResponse + "");
            final JSONObject jsonObj = new JSONObject(strResponse.toString());

            final String tempStatus = jsonObj.getString(AppConstant.JN_STATUS);
            if (tempStatus.equalsIgnoreCase("null")) {
                JSONArray predsJsonArray = jsonObj.getJSONArray(AppConstant.JN_PREDICTIONS);

                // Extract the Place descriptions from the results
                resultList = new ArrayList<SuggestionDestination>(predsJsonArray.length());
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    SuggestionDestination suggestion = new SuggestionDestination();
                    String tempSuggestion = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_DESCRIPTION);
                    if (!list.contains(tempSuggestion)) {
                        list.add(tempSuggestion);
                        suggestion.m_suggestion_destination = tempSuggestion;
                        suggestion.m_latitude_destination = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_LATITUDE);
                        suggestion.m_longitude_destination = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_LONGITUDE);
                        suggestion.m_isbusstop_destination = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_ISBQS);
                        resultList.add(suggestion);
                    }
                }
            } else {
                // Posted to the UI thread for the same reason as in autocomplete: the caller is
                // the filter's worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(OffBoardTicketActivity.this, tempStatus, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        } catch (Exception e) {
            LogManager.printLog("NextBUs", "Cannot process JSON results" + e);
        }
        return resultList;
    }

    /**
     * Acts only when both fields have text. Names that match once spaces are removed and case is
     * ignored are refused: "MG Road" and "mgroad" would show the same-place alert.
     */
    private void isValidOriginSearch() {
        AppUtil appUtil = new AppUtil();
        if (appUtil.isNetworkAvailable(this)) {
            if (editBusTripOrigin.getText().toString().trim().length() != 0
                    && editBusTripDestination.getText().toString().trim().length() != 0) {
                if (editBusTripOrigin.getText().toString().trim().replaceAll(" ", "").equalsIgnoreCase(editBusTripDestination.getText().toString().trim().replaceAll(" ", ""))) {
                    alertDialogManager.showAlertDialogSingleButton(this, getString(R.string.text_deafult_message_heading), getString(R.string.enter_origin_destination), getString(R.string.text_ok));
                } else {
                    hideKeyboard();
                    // The trip screen is opened first and both fields are cleared afterwards, so
                    // returning to this screen shows empty fields.
                    startActivity(new Intent(OffBoardTicketActivity.this, TripFragmentBaseActivity.class));
                    editBusTripOrigin.setText("");
                    editBusTripDestination.setText("");
                }
            }
        } else {
            alertDialogManager.showAlertDialogSingleButton(this, getString(R.string.text_deafult_message_heading), getString(R.string.text_connection_error_message), getString(R.string.text_ok));
        }
    }

    /**
     * Unlike the origin check, an empty origin here shows an alert and moves focus to the origin
     * field. An empty destination does nothing.
     */
    private void isValidDestinationSearch() {
        AppUtil appUtil = new AppUtil();
        if (appUtil.isNetworkAvailable(this)) {
            if (editBusTripOrigin.getText().toString().trim().length() == 0) {
                alertDialogManager.showAlertDialogSingleButton(this, getString(R.string.text_deafult_message_heading), getString(R.string.enter_origin), getString(R.string.text_ok));
                editBusTripOrigin.requestFocus();
            } else {
                if (editBusTripDestination.getText().toString().trim().length() != 0) {
                    // The same space- and case-insensitive comparison as isValidOriginSearch.
                    if (editBusTripOrigin.getText().toString().trim().replaceAll(" ", "").equalsIgnoreCase(editBusTripDestination.getText().toString().trim().replaceAll(" ", ""))) {
                        alertDialogManager.showAlertDialogSingleButton(this, getString(R.string.text_deafult_message_heading), getString(R.string.enter_origin_destination), getString(R.string.text_ok));
                    } else {
                        hideKeyboard();
                        startActivity(new Intent(OffBoardTicketActivity.this, TripFragmentBaseActivity.class));
                        editBusTripOrigin.setText("");
                        editBusTripDestination.setText("");

                    }
                }
            }
        } else {
            alertDialogManager.showAlertDialogSingleButton(this, getString(R.string.text_deafult_message_heading), getString(R.string.text_connection_error_message), getString(R.string.text_ok));
        }
    }

    /*
     * Inner Class
     */

    private class Suggestion {
        /**
         * The coordinates stay as the strings read from JSON, and m_isbusstop equal to "1" selects
         * the bus-stop icon in the dropdown row.
         */
        public String m_suggestion;
        public String m_latitude;
        public String m_longitude;
        public String m_isbusstop;

    }

    /**
     * Mirrors Suggestion with destination-named fields, filled by autocompleteDestination.
     */
    private class SuggestionDestination {
        public String m_suggestion_destination;
        public String m_latitude_destination;
        public String m_longitude_destination;
        public String m_isbusstop_destination;
    }


    /**
     * An ArrayAdapter whose count and items come from resultList rather than from the base
     * adapter's own storage. Its filter fetches suggestions from the server and rebuilds
     * resultList and allSuggestions together.
     */
    private class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
        private ArrayList<String> resultList;

        public PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            // resultList is assigned only in publishResults.
            return resultList.size();
        }

        @Override
        public String getItem(int index) {
            return resultList.get(index);
        }

        @Override
        public android.widget.Filter getFilter() {
            android.widget.Filter filter = new android.widget.Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null) {
                        ArrayList<Suggestion> suggestions = autocomplete(constraint.toString());
                        filterResults.values = suggestions;
                        filterResults.count = suggestions.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Runs on the UI thread and replaces allSuggestions and resultList in one
                    // step, so row positions in getView and in the item-click handler refer to the
                    // same entries.
                    if (results != null && results.values != null) {
                        allSuggestions = (ArrayList<Suggestion>) results.values;
                        resultList = new ArrayList<String>(allSuggestions.size());
                        for (int i = 0; i < allSuggestions.size(); i++) {
                            resultList.add(allSuggestions.get(i).m_suggestion);
                        }
                    }
                    // A count above 0 redraws the dropdown; 0 invalidates it, which hides the
                    // dropdown.
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row for every position; convertView is not reused.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.suggestion_list, parent, false);
            ImageView imgBusStop = (ImageView) view.findViewById(R.id.img_bus_stop);
            TextView textBusStop = (TextView) view.findViewById(R.id.text_bus_stop);
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String allOrigin = allSuggestions.get(position).m_suggestion;
                SpannableString allOriginHighlighted = new SpannableString(allSuggestions.get(position).m_suggestion);
                allOriginHighlighted.setSpan(new ForegroundColorSpan(Color.BLACK), 0, allOrigin.length(), 0);
                builder.append(allOriginHighlighted);
                textBusStop.setText(allSuggestions.get(position).m_suggestion);
                // The icon depends on the "1" flag from the server; any exception here, such as a
                // null flag, leaves the row as inflated.
                if (allSuggestions.get(position).m_isbusstop.equalsIgnoreCase("1")) {
                    imgBusStop.setBackgroundResource(R.mipmap.bus_stop_poi);
                } else {
                    imgBusStop.setBackgroundResource(R.mipmap.marker_poi);
                }
            } catch (Exception e) {


            }

            return view;
        }

    }


    /**
     * Same design as PlacesAutoCompleteAdapter, but backed by autocompleteDestination and
     * allSuggestionsDestination.
     */
    private class PlacesAutoCompleteDestinationAdapter extends ArrayAdapter<String> implements Filterable {
        private ArrayList<String> resultList;

        public PlacesAutoCompleteDestinationAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public String getItem(int index) {
            return resultList.get(index);
        }

        @Override
        public android.widget.Filter getFilter() {
            android.widget.Filter filter = new android.widget.Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // Runs on the filter's worker thread; a null constraint gives empty results
                    // with count 0.
                    if (constraint != null) {
                        ArrayList<SuggestionDestination> suggestions = autocompleteDestination(constraint.toString());
                        filterResults.values = suggestions;
                        filterResults.count = suggestions.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Rebuilds allSuggestionsDestination and resultList together on the UI thread
                    // so positions stay aligned.
                    if (results != null && results.values != null) {
                        allSuggestionsDestination = (ArrayList<SuggestionDestination>) results.values;
                        resultList = new ArrayList<String>(allSuggestionsDestination.size());
                        for (int i = 0; i < allSuggestionsDestination.size(); i++) {
                            resultList.add(allSuggestionsDestination.get(i).m_suggestion_destination);
                        }
                    }
                    if (results != null && results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
            return filter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.suggestion_list, parent, false);
            ImageView imgBusStop_destination = (ImageView) view.findViewById(R.id.img_bus_stop);
            TextView textBusStop_destination = (TextView) view.findViewById(R.id.text_bus_stop);
            try {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                String allDestination = allSuggestionsDestination.get(position).m_suggestion_destination;
                SpannableString allDestinationHighlighted = new SpannableString(allSuggestionsDestination.get(position).m_suggestion_destination);
                allDestinationHighlighted.setSpan(new ForegroundColorSpan(Color.BLACK), 0, allDestination.length(), 0);
                builder.append(allDestinationHighlighted);
                textBusStop_destination.setText(allSuggestionsDestination.get(position).m_suggestion_destination);
                // A flag equal to "1" selects the bus-stop icon, any other value the marker icon;
                // exceptions leave the row as inflated.
                if (allSuggestionsDestination.get(position).m_isbusstop_destination.equalsIgnoreCase("1")) {

                    imgBusStop_destination.setBackgroundResource(R.mipmap.bus_stop_poi);
                } else {
                    imgBusStop_destination.setBackgroundResource(R.mipmap.marker_poi);
                }
            } catch (Exception e) {


            }

            return view;
        }

    }



    /**
     * Called from the getServerTime callback on every refresh. It rebuilds the whole list and a
     * new adapter from every stored ticket, stamped with the current serverDateTime.
     */
    public void ticketDataLoad() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<OffboardTicketData> offboardTicketList = new ArrayList<>();

        ArrayList<OffBoardTicketInfo> result = dbHelper.getAllOffBoardTicket();

        for (int i = 0; i < result.size(); i++) {
            // Made visible once the list has at least one ticket; with no tickets the info text
            // keeps its previous visibility.
            ticketInfo.setVisibility(View.VISIBLE);
            String infoMsg = "";
            // The stored message is shown only for PENDING tickets; other statuses get an empty
            // message.
            if (result.get(i).getStatus().equalsIgnoreCase("PENDING")) {
                infoMsg = result.get(i).getMsg();
            }
            String paymentDate = result.get(i).getPaymentDate();
            // The payment date is used as stored, while the remaining ticket fields are stored
            // encrypted and decrypted one by one with getDecryptionNextBus.
            String origin = new AppUtil().getDecryptionNextBus(result.get(i).getOrigin());
            String destination = new AppUtil().getDecryptionNextBus(result.get(i).getDestination());
            String totalPassenger = new AppUtil().getDecryptionNextBus(result.get(i).getTotalPassenger());
            String vehNo = new AppUtil().getDecryptionNextBus(result.get(i).getVehNo());
            String route = new AppUtil().getDecryptionNextBus(result.get(i).getRoute());

            String jDate = new AppUtil().getDecryptionNextBus(result.get(i).getJourDate());

            String fare = new AppUtil().getDecryptionNextBus(result.get(i).getFare());
            String ticketValidity = new AppUtil().getDecryptionNextBus(result.get(i).getTicketValidity());
            String redeemValidity = new AppUtil().getDecryptionNextBus(result.get(i).getRedeemValidity());


            // The passenger count is shown with the "Passenger : " prefix, and every row receives
            // the same serverDateTime value.
            OffboardTicketData data = new OffboardTicketData(paymentDate, jDate, origin, destination, vehNo, route, "Passenger : " + totalPassenger, result.get(i).getId(), fare, infoMsg, result.get(i).getStatus(), result.get(i).getmPin(), redeemValidity, ticketValidity, serverDateTime);

            offboardTicketList.add(data);
        }
        AdapterOffBoardTicketRecycler adapterOffBoardTicketRecycler = new AdapterOffBoardTicketRecycler(offboardTicketList, OffBoardTicketActivity.this,  new AdapterOffBoardTicketRecycler.ItemListener() {
            @Override
            public void onItemClick(OffboardTicketData item) {

            }
        });
        recyclerView.setAdapter(adapterOffBoardTicketRecycler);


    }


    @Override
    public void onItemClick(OffboardTicketData offboardTicketData) {

    }


    /**
     * Writes the payment-result status only when getOffBoardData returns a row for the order. A
     * successful update redraws the list, and the cursor is closed whether or not a row was found.
     */
    private void updateTicketStatus(String oderId, String status, String statusMsg)
    {

            Cursor cursor = dbHelper.getOffBoardData(oderId);
            if (cursor.moveToFirst()) {
                boolean result = dbHelper.updateTicket(oderId, status, statusMsg );
                if (result) {

                    LogManager.printLog("", "======Update data in DB ======>");
                    updateTicketList(this);
                } else {
                    LogManager.printLog("", "======Not update data in DB ======>");
                }
            }
            cursor.close();

    }




    /**
     * Builds the same list as ticketDataLoad against any activity that contains R.id.recyclerView,
     * using a new DbHelper. It labels passengers "Passenger " without a colon and leaves the
     * ticket-info text untouched.
     */
    public void updateTicketList(Activity activity){
        DbHelper dbHelper;
        dbHelper = new DbHelper(activity);
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        ArrayList<OffboardTicketData> offboardTicketList = new ArrayList<>();

        ArrayList<OffBoardTicketInfo> result = dbHelper.getAllOffBoardTicket();

        for (int i = 0; i < result.size(); i++) {

            String infoMsg = "";
            // As in ticketDataLoad, only PENDING tickets carry their stored message into the row.
            if (result.get(i).getStatus().equalsIgnoreCase("PENDING")) {
                infoMsg = result.get(i).getMsg();
            }

            String jourDate = new AppUtil().getDecryptionNextBus(result.get(i).getJourDate());
            String paymentDate = result.get(i).getPaymentDate();
            String origin = new AppUtil().getDecryptionNextBus(result.get(i).getOrigin());
            String destination = new AppUtil().getDecryptionNextBus(result.get(i).getDestination());
            String totalPassenger = new AppUtil().getDecryptionNextBus(result.get(i).getTotalPassenger());
            String vehNo = new AppUtil().getDecryptionNextBus(result.get(i).getVehNo());
            String route = new AppUtil().getDecryptionNextBus(result.get(i).getRoute());
            String fare = new AppUtil().getDecryptionNextBus(result.get(i).getFare());
            String ticketValidity = new AppUtil().getDecryptionNextBus(result.get(i).getTicketValidity());
            String redeemValidity = new AppUtil().getDecryptionNextBus(result.get(i).getRedeemValidity());




            OffboardTicketData data = null;

                data = new OffboardTicketData(paymentDate, jourDate, origin, destination, vehNo, route, "Passenger " + totalPassenger, result.get(i).getId(), fare, infoMsg, result.get(i).getStatus(), result.get(i).getmPin(),redeemValidity, ticketValidity, serverDateTime);
                offboardTicketList.add(data);
        }
        AdapterOffBoardTicketRecycler adapterOffBoardTicketRecycler = new AdapterOffBoardTicketRecycler(offboardTicketList, activity,  new AdapterOffBoardTicketRecycler.ItemListener() {
            @Override
            public void onItemClick(OffboardTicketData item) {

            }
        });
        recyclerView.setAdapter(adapterOffBoardTicketRecycler);
    }

    //*****Update OffBoard Data***********//

    private void updateOffBoardTicket_DB(Activity activity, String oderId, String status, String statusMsg){
        // Follows the same find-then-update flow as updateTicketStatus, but writes through
        // updateOffBoardTicket, and it both reads and redraws using the given activity.
        DbHelper dbHelper = new DbHelper(activity);
        Cursor cursor = dbHelper.getOffBoardData(oderId);
        if (cursor.moveToFirst())
        {
                boolean result = dbHelper.updateOffBoardTicket(oderId, status, statusMsg);
                if (result)
                {
                    LogManager.printLog("", "======Update data in DB ======>");
                    updateTicketList(activity);

                }
                else
                {
                    LogManager.printLog("", "======Not update data in DB ======>");
                }
        }
        cursor.close();
    }


    /**
     * Sends the order id, customer id and device id under MethodName "getTraxnOffBoardStatus".
     * When a response arrives, the reported status is mapped onto the stored ticket and the list
     * is redrawn.
     */
    public void getTraxStatus(String oderId , String custId, Activity activity)
    {
        HashMap<String, String> maps = new HashMap<>();
        try
        {
            AppUtil app = new AppUtil();
            String deviceId = app.getDeviceId(activity.getApplicationContext());
            AppUtil.getStringValueFromPrefrence(activity.getApplicationContext(), "PERF_USER_MOB");
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectParam = new JSONObject();
            jsonObjectParam.put("deviceId", deviceId);
            jsonObjectParam.put("orderId", oderId);
            jsonObjectParam.put("custId", custId);
            jsonArray.put(jsonObjectParam);
            JSONObject jsonObjectPostData = new JSONObject();
            jsonObjectPostData.put("Parameter", jsonArray);
            jsonObjectPostData.put("MethodName", "getTraxnOffBoardStatus");
            String strPostData = jsonObjectPostData.toString();
            LogManager.printLog("Request traxn status :- ",strPostData+"");
            AppUtil appUtilPost = new AppUtil();
            String strReqString = appUtilPost.getEncriptionNextBus(strPostData);
            // If building the request throws, maps stays empty and the request below is still sent
            // with no form fields.
            maps.put("ReqStr", URLEncoder.encode(strReqString, "UTF-8"));

        } catch (Exception e) {
            LogManager.printLog("", "======Request ======>" + e.toString());
        }
        try
        {

            AsyncRequest asyncRequest = new AsyncRequest(activity,
                    "POST", maps, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String encrptResponse, String message) {
                    AppUtil nextbusUtil = new AppUtil();
                    final String strResponse = nextbusUtil.getDecryptionNextBus(encrptResponse);
                    LogManager.printLog("", "======Response txn status======>" + strResponse);
                    // An empty decrypted response is ignored without any message.
                    if(!AppUtil.isEmpty(strResponse))
                    {
                        try
                        {

                            JSONObject jsonObj = new JSONObject(strResponse);
                            String   traxStatus, orderId, respMsg;
                            // This response uses lowercase keys (orderid, resultstatus,
                            // resultmsg), unlike the uppercase keys of the payment result in
                            // onActivityResult.
                            orderId = jsonObj.getString("orderid");
                            traxStatus = jsonObj.getString("resultstatus");
                            respMsg = jsonObj.getString("resultmsg");
                            // serverDateTime is updated before the database write, so the list
                            // redrawn by updateOffBoardTicket_DB uses the time from this same
                            // response.
                            serverDateTime = jsonObj.getString("serverDateTime");
                            // The same status mapping as in onActivityResult. An unknown status
                            // shows the server's message and changes nothing in the database.
                            if (traxStatus.equalsIgnoreCase("TXN_SUCCESS"))
                            {
                                updateOffBoardTicket_DB(activity, orderId, "SUCCESS", respMsg);

                            }
                            else if (traxStatus.equalsIgnoreCase("TXN_FAILURE"))
                            {
                                updateOffBoardTicket_DB(activity, orderId, "FAILED", respMsg);

                            }
                            else if (traxStatus.equalsIgnoreCase("PENDING"))
                            {
                                updateOffBoardTicket_DB(activity, orderId, "PENDING", respMsg);

                            }
                            else
                            {
                                alertDialogManager.showAlertDBFailedWithMessage(OffBoardTicketActivity.this, respMsg);
                            }

                        } catch (Exception e) {
                            LogManager.printLog("", "======Response ======>" + e.toString());
                        }
                    }

                }
            });
            asyncRequest.execute(new String[]{"https://payments.transit.example/PaytmQrPay/PaytmStatus.asmx/GetRequestString", ""});
        } catch (Exception e) {
            LogManager.printLog("", "======Response ======>" + e.toString());
        }
    }


    /**
     * Builds a {Parameter: [{deviceId}], MethodName: "getServerTime"} request and posts it
     * asynchronously. Every outcome of the callback (good time, empty time, empty response or
     * parse failure) ends with serverDateTime set and ticketDataLoad called.
     */
    private void getServerTime() {

        HashMap<String, String> maps = new HashMap<>();

        try {
            AppUtil app = new AppUtil();
            String deviceId = app.getDeviceId(OffBoardTicketActivity.this);

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObjectParam = new JSONObject();
            jsonObjectParam.put("deviceId", deviceId);
            jsonArray.put(jsonObjectParam);

            JSONObject jsonObjectPostData = new JSONObject();
            jsonObjectPostData.put("Parameter", jsonArray);
            jsonObjectPostData.put("MethodName", "getServerTime");
            String strPostData = jsonObjectPostData.toString();

            LogManager.printLog("Getserver Request for getServerTime :- ", strPostData + "");
            AppUtil appUtilPost = new AppUtil();
            String strReqString = appUtilPost.getEncriptionNextBus(strPostData);
            // Any exception while building the request is ignored, leaving maps empty for the post
            // below.
            maps.put("ReqStr", URLEncoder.encode(strReqString, "UTF-8"));
        } catch (Exception e) {
        }


        try {
            AsyncRequest asyncRequest = new AsyncRequest(OffBoardTicketActivity.this,
                    "POST", maps, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String encrptResponse, String message) {

                    LogManager.printLog("", "======Response encrptResponse======>" + encrptResponse);

                    try {
                        AppUtil nextbusUtil = new AppUtil();
                        final String strResponse = nextbusUtil.getDecryptionNextBus(encrptResponse);
                        LogManager.printLog("", "Getserver ======Response ======>" + strResponse);

                        if (!AppUtil.isEmpty(strResponse)) {

                            JSONObject jsonObj = new JSONObject(strResponse);


                            serverDateTime = jsonObj.getString("serverDateTime");
                            // An empty server time falls back to the device clock, formatted
                            // "yyyy-MM-dd HH:mm:ss".
                            if (serverDateTime.isEmpty()) {
                                AppUtil dateTime = new AppUtil();
                                serverDateTime = AppUtil.getDateTime("yyyy-MM-dd HH:mm:ss");
                            }

                            ticketDataLoad();


                        } else {
                            // An empty response shows the server-failure alert but still loads the
                            // list, using local time in the same format.
                            alertDialogManager.showAlertServerFailed(OffBoardTicketActivity.this);
                            AppUtil dateTime = new AppUtil();
                            serverDateTime = AppUtil.getDateTime("yyyy-MM-dd HH:mm:ss");
                            ticketDataLoad();
                        }
                    } catch (Exception e) {

                        // A decryption or JSON failure takes the same fallback path: alert, local
                        // time, then a list reload.
                        alertDialogManager.showAlertServerFailed(OffBoardTicketActivity.this);
                        AppUtil dateTime = new AppUtil();
                        serverDateTime = AppUtil.getDateTime("yyyy-MM-dd HH:mm:ss");
                        ticketDataLoad();
                    }

                }
            });
            // Both this method and getTraxStatus post to the same endpoint; they differ only in
            // the encrypted body's MethodName and parameters.
            asyncRequest.execute(new String[]{"https://payments.transit.example/PaytmQrPay/PaytmStatus.asmx/GetRequestString", ""});
        } catch (Exception e) {
        }


    }


}
