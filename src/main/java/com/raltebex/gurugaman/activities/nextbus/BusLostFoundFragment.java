/*
 * Lets the user report a lost or found item on a bus. onCreateView applies the stored language,
 * inflates the form, wires its listeners in initUI and, when online, fetches the category options
 * into complaintCategoryCluster. The date and time pickers fill text fields that getDateAndTime
 * joins later, and the photo area launches the camera; onActivityResult keeps a scaled copy in
 * scaledImg. Submit runs isValid and the field checks, then sendFeedbackData posts an encrypted
 * JSON request and, on an "ok" status, shows the server message and finishes the activity. Both
 * requests use the same envelope: a one-element parameter array plus a method name.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.icu.util.Calendar;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.raltebex.gurugaman.util.MediaManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusLostFoundFragment extends Fragment {

    EditText timeInput, dateInput, complaintTypeInput;
    EditText mobileInput, emailInput;
    EditText commentInput;
    Button submitButton;
    View rootView;
    EditText busNumberInput , routeNumberInput , valueItemInput;
    private ProgressDialog pDialog;
    private Context myContext = null;
    /**
     * All three start as empty arrays, so the category dialog lists nothing until
     * getFeedbackOptionList succeeds. Only complaintCategoryCluster receives the server labels;
     * the other two are rebuilt from empty lists.
     */
    private String[] complaintCategoryCluster = {}, complaintCategoryDTC = {}, complaintCategoryMetro = {};
    /**
     * onCreateView replaces this with the R.string.bus resource. isValid rejects null or empty,
     * and the category field opens its list only when this equals "Bus", ignoring case.
     */
    String busType = "Orange Bus";
    private String selectedComplaint;
    AlertDialogManager alertDialogManager = new AlertDialogManager();

    // image
    private static final int REQUEST_CODE = 1;
    private ImageView imageNumberPlate;
    private Bitmap bitmap;
    /**
     * MediaStore row created just before the camera launches. The camera writes the full photo
     * there, and onActivityResult resolves it to a file path for scaling.
     */
    private Uri mLastPhoto;
    /**
     * Image bounded to 400 by 240 by onActivityResult. When it is non-null, sendFeedbackData
     * serializes it into imgProof; otherwise an empty string is sent.
     */
    private Bitmap scaledImg;

    private FirebaseAnalytics mFirebaseAnalytics;

    private boolean checkEmail(String email) {
        String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }
    /**
     * Joins the date text and the time text with one space, for example the "dd-MMM-yyyy" field
     * plus "02:30 PM". AppUtil.lostFoundDateTimeFormat decides the format that is sent.
     */
    private String getDateAndTime() {
        String dateTime = dateInput.getText().toString() + " " + timeInput.getText().toString();
        String formattedDateTime = AppUtil.lostFoundDateTimeFormat(dateTime);
        return formattedDateTime;
    }
    /**
     * The progress dialog is shown before the request is built and is hidden only in the response
     * callback. The single parameter object carries the device id, and the method name is
     * getLostFoundOptions.
     */
    private void getFeedbackOptionList() {
        pDialog.setMessage("Loading...");
        pDialog.show();
        HashMap<String, String> data = new HashMap<>();
        try {
            JSONObject obj = new JSONObject();
            JSONArray jsn1 = new JSONArray();
            JSONObject feedBackParam = new JSONObject();
            feedBackParam.put("imeiNo", AppUtil.getDeviceId(getActivity()));
            jsn1.put(feedBackParam);
            obj.put(AppConstant.JN_PARAMETER, jsn1);
            obj.put(AppConstant.JN_METHOD_NAME, "getLostFoundOptions");

            String reqStr = obj.toString();
            // The JSON text is encrypted first and then URL-encoded as UTF-8, so it can travel as
            // a form field value under the request-string key.
            String reqEncStr = new AppUtil().getEncriptionNextBus(reqStr);
            data.put(AppConstant.JN_REQSTR, URLEncoder.encode(reqEncStr, "UTF-8"));
            LogManager.printLog("Feedback Option Service Request:- ", "" + reqStr);
            AsyncRequest asyncRequest = new AsyncRequest(getActivity(), "POST", data, false, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String response, String logResponse) {
                    // The response is decrypted before parsing. Any JSONException, including a
                    // missing "status" key, ends in the generic server-failed alert.
                    String decryptedSMSResponse = new AppUtil().getDecryptionNextBus(response);
                    LogManager.printLog("", "====== Feedback Option Service Response======>" + decryptedSMSResponse);
                    // The dialog is hidden and cancelled only if it is still visible, before any
                    // result handling.
                    if (pDialog.isShowing()) {
                        pDialog.hide();
                        pDialog.cancel();
                    }
                    try {
                        JSONObject jsObjResp = new JSONObject(decryptedSMSResponse);

                        String responseStr = jsObjResp.getString("status");
                        if (responseStr.equalsIgnoreCase("OK")) {

                            ArrayList<String> AllItems = new ArrayList<String>();
                            ArrayList<String> AllItems2 = new ArrayList<String>();
                            ArrayList<String> AllItems3 = new ArrayList<String>();
                            // "allOptions" arrives as a string holding a JSON array, so it is
                            // parsed a second time. Each element's "LFOptions" value becomes one
                            // category label, kept in server order.
                            String allValue = jsObjResp.getString("allOptions");
                            JSONArray ar = new JSONArray(allValue);
                            for (int i = 0; i < ar.length(); i++) {
                                JSONObject jsnObj = ar.getJSONObject(i);
                                AllItems.add(jsnObj.getString("LFOptions"));
                            }

                            // An empty option array counts as a server failure, and the previous
                            // category arrays stay as they were.
                            if (ar.length() > 0) {
                                complaintCategoryCluster = new String[AllItems.size()];
                                complaintCategoryCluster = AllItems.toArray(complaintCategoryCluster);

                                complaintCategoryDTC = new String[AllItems2.size()];
                                complaintCategoryDTC = AllItems2.toArray(complaintCategoryDTC);

                                complaintCategoryMetro = new String[AllItems3.size()];
                                complaintCategoryMetro = AllItems3.toArray(complaintCategoryMetro);

                            } else {
                                alertDialogManager.showAlertServerFailed(getActivity());
                            }
                        } else {
                            // A non-OK status is expected to carry "message". If that key is
                            // absent, the JSONException path shows the generic alert instead.
                            String msgStr = jsObjResp.getString("message");
                            alertDialogManager.showAlertDBFailedWithMessage(getActivity(), msgStr);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        alertDialogManager.showAlertServerFailed(getActivity());
                    }
                }
            });
            asyncRequest.execute("https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(new View(getActivity()).getWindowToken(), 0);
    }

    /**
     * Must run after rootView is inflated and myContext is set, since every lookup and listener
     * depends on them. Email and mobile are prefilled from stored preferences.
     */
    private void initUI() {
        complaintTypeInput = (EditText) rootView.findViewById(R.id.complaintType);
        mobileInput = (EditText) rootView.findViewById(R.id.mobile);
        emailInput = (EditText) rootView.findViewById(R.id.email);
        commentInput = (EditText) rootView.findViewById(R.id.comment);
        dateInput = (EditText) rootView.findViewById(R.id.editTextDate);
        timeInput = (EditText) rootView.findViewById(R.id.editTextTime);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        RelativeLayout photoPlaceholder = (RelativeLayout) rootView.findViewById(R.id.photoPlaceholder);
        imageNumberPlate = (ImageView) rootView.findViewById(R.id.imageNumberPlate);
        routeNumberInput = (EditText) rootView.findViewById(R.id.routeNo);
        busNumberInput = (EditText) rootView.findViewById(R.id.busNo);
        valueItemInput = (EditText) rootView.findViewById(R.id.value_item);

        emailInput.setText(AppUtil.getStringValueFromPrefrence(myContext, "PERF_USER_EMAIL_ID"));
        mobileInput.setText(AppUtil.getStringValueFromPrefrence(myContext, "PERF_USER_MOB"));

        ImageButton backButton = (ImageButton) rootView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the hosting activity directly; it does not pop a fragment.
                getActivity().finish();
            }
        });

        complaintTypeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list opens only for the "Bus" type. Before the options arrive, the dialog
                // has no items.
                if (busType.equalsIgnoreCase("Bus")) {
                    showComplaintList(complaintCategoryCluster);
                }
            }
        });

        // The picker opens on today and is limited to the span from seven days ago up to now.
        dateInput.setOnClickListener(view -> {
            final Calendar calendar = Calendar.getInstance();
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            final DatePickerDialog _date_picker_dialog;
            DatePickerDialog.OnDateSetListener mdateListener = (datePicker, mYear, mMonth, mDay) -> {
                @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                // This is the same calendar that was moved seven days back below. set() overwrites
                // only the year, month and day, and the format shows just the date.
                calendar.set(mYear, mMonth, mDay);
                String formattedDate = dateFormat.format(calendar.getTime());
                dateInput.setText(formattedDate);
            };
            _date_picker_dialog = new DatePickerDialog(myContext, mdateListener, year, month, day);
            // The calendar is moved only after the dialog has received today's year, month and
            // day, so the dialog still opens on today.
            final long now = System.currentTimeMillis();
            calendar.setTimeInMillis(now);
            calendar.add(Calendar.DAY_OF_YEAR, -7); // Set to 7 days ago
            long sevenDaysAgoMillis = calendar.getTimeInMillis();
            _date_picker_dialog.getDatePicker().setMaxDate(now);
            _date_picker_dialog.getDatePicker().setMinDate(sevenDaysAgoMillis);
            _date_picker_dialog.show();

        });

        // The picker opens at the current time in 24-hour mode, but the field is filled in 12-hour
        // form, for example 14:05 becomes "02:05 PM".
        timeInput.setOnClickListener(view -> {
            final Calendar calendar = Calendar.getInstance();
            final int hour = calendar.get(Calendar.HOUR_OF_DAY);
            final int minute = calendar.get(Calendar.MINUTE);

            TimePickerDialog.OnTimeSetListener mTimeSetListener = (timePicker,
                                                                   mHour, mMinute) -> {
                @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
                calendar.set(Calendar.HOUR_OF_DAY, mHour);
                calendar.set(Calendar.MINUTE, mMinute);
                String formattedTime = dateFormat.format(calendar.getTime());
                timeInput.setText(formattedTime);
            };

            // Set to 24 Hour time format
            final TimePickerDialog _time_picker_dialog = new TimePickerDialog(myContext, mTimeSetListener, hour, minute, true);
            _time_picker_dialog.show();

        });
        photoPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dailyIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // If no app can handle the capture intent, a toast is shown and nothing is stored.
                if (dailyIntent.resolveActivity(myContext.getPackageManager()) != null) {
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                    // Creates an empty MediaStore entry to receive the full-size photo. Its URI is
                    // kept in mLastPhoto so that the 1002 result can find the file.
                    mLastPhoto = myContext.getContentResolver().insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    dailyIntent.putExtra(MediaStore.EXTRA_OUTPUT, mLastPhoto);
                    // These grants let the camera app write to the URI passed in EXTRA_OUTPUT.
                    dailyIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(dailyIntent, 1002);
                } else {
                    Toast toast = Toast.makeText(myContext, "Error Camera", Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: category and bus type in isValid, then email present,
                // email format, date, time, route and bus number. The first failure shows one
                // toast and stops. The date and time checks share one message, and network
                // availability is checked last.
                if (isValid()) {
                    if (emailInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(myContext, getString(R.string.enter_email_id), Toast.LENGTH_SHORT).show();
                    } else if (!checkEmail(emailInput.getText().toString())) {
                        Toast.makeText(myContext, getString(R.string.enter_valid_email_id), Toast.LENGTH_SHORT).show();
                    } else if (dateInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(myContext, getString(R.string.journey_date_invalid), Toast.LENGTH_SHORT).show();
                    } else if (timeInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(myContext, getString(R.string.journey_date_invalid), Toast.LENGTH_SHORT).show();
                    } else if (routeNumberInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(myContext, getString(R.string.search_route), Toast.LENGTH_SHORT).show();
                    } else if (busNumberInput.getText().toString().trim().isEmpty()) {
                        Toast.makeText(myContext, getString(R.string.bus_number), Toast.LENGTH_SHORT).show();
                    } else {
                        if (AppUtil.isNetworkAvailable(myContext)) {
                            sendFeedbackData();
                        } else {
                            alertDialogManager.showAlertInternetConnection(myContext);
                        }
                    }
                }
            }
        });
    }

    /**
     * Stops at the first problem and shows a single toast, so a form with several gaps reports
     * only the category.
     */
    private boolean isValid() {
        boolean isValid = true;
        if (AppUtil.isEmpty(complaintTypeInput.getText().toString())) {
            isValid = false;
            Toast.makeText(myContext, getString(R.string.sel_category_type), Toast.LENGTH_SHORT).show();
        } else if (busType == null || busType.isEmpty()) {
            isValid = false;
            Toast.makeText(myContext, getString(R.string.sel_bus_type), Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    /**
     * Builds the lostFoundItem request from the form fields and posts it in the same encrypted,
     * URL-encoded envelope as the options request.
     */
    private void sendFeedbackData() {
        HashMap<String, String> data = new HashMap<>();

        String imgProof_file = "";
        try {
            // The photo is optional. If conversion fails, the report is still sent, with an empty
            // imgProof.
            if(scaledImg != null){
                try {
                    imgProof_file = AppUtil.BitMapToString(scaledImg);
                }catch(Exception ex){
                    ex.printStackTrace();
                    imgProof_file = "";
                }
            }else{
                imgProof_file = "";
            }
            String IMEINo = AppUtil.getDeviceId(getActivity());
            JSONObject jsonObject;
            JSONArray jsonArray = new JSONArray();
            jsonObject = new JSONObject();
            jsonObject.put("imeiNo", IMEINo);
            jsonObject.put("category", complaintTypeInput.getText().toString().trim());
            jsonObject.put("description", commentInput.getText().toString().trim());
            // Rating is always sent as an empty string for this request.
            jsonObject.put("rating", "");
            // The mobile number comes from the stored preference, not from the mobile field the
            // user can edit.
            jsonObject.put("mobileNo", AppUtil.getStringValueFromPrefrence(myContext, "PERF_USER_MOB"));
            jsonObject.put("emailId", emailInput.getText().toString().trim());
            jsonObject.put("imgProof", imgProof_file);
            // Bus and route are sent untrimmed, unlike the other text fields.
            jsonObject.put("busNo", busNumberInput.getText().toString());
            jsonObject.put("routeName", routeNumberInput.getText().toString());
            jsonObject.put("dateTime", getDateAndTime());
            jsonObject.put("valueItem", valueItemInput.getText().toString().trim());
            jsonArray.put(jsonObject);
            JSONObject requestServerObj = new JSONObject();
            requestServerObj.put("Parameter", jsonArray);
            requestServerObj.put("MethodName", "lostFoundItem");
            String enReqstring = requestServerObj.toString();
            String reqEnScanPayStr = new AppUtil().getEncriptionNextBus(enReqstring);
            data.put("ReqStr", URLEncoder.encode(reqEnScanPayStr, "UTF-8"));
            LogManager.printLog("sendFeedbackData Request:- ", enReqstring);
            AsyncRequest asyncRequest = new AsyncRequest(getActivity(), "POST", data, true, new AsyncRequestCallBack() {

                @Override
                public void asyncResponse(String response, String logResponse) {
                    String decryptedScanSaveResponse = new AppUtil().getDecryptionNextBus(response);

                    LogManager.printLog("", "======send Feedback Data Response======>" + decryptedScanSaveResponse);
                    // An empty decrypted response goes straight to the server-failed alert without
                    // parsing.
                    if (!AppUtil.isEmpty(decryptedScanSaveResponse)) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(decryptedScanSaveResponse);
                            String statusCode = jsonObject1.getString(AppConstant.JN_STATUS);
                            String statusMessage = jsonObject1.getString(AppConstant.JN_MESSAGE);
                            // On "ok", a non-cancellable dialog shows the server message. Its OK
                            // button is the only way out, and it finishes the activity.
                            if (statusCode.equalsIgnoreCase("ok")) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(myContext, R.style.MyAlertDialogStyle);
                                builder.setTitle(myContext.getString(R.string.text_deafult_message_heading));
                                builder.setMessage(statusMessage);
                                builder.setCancelable(false);
                                builder.setPositiveButton(myContext.getString(R.string.text_ok),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                getActivity().finish();
                                            }
                                        });
                                builder.show();
                            } else {
                                // For any other status, the server message is shown and the form
                                // stays filled for another try.
                                alertDialogManager.showAlertDBFailedWithMessage(myContext, statusMessage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogManager.printLog("Error", "Error response parsing");
                            alertDialogManager.showAlertServerFailed(myContext);
                        }
                    } else {
                        alertDialogManager.showAlertServerFailed(myContext);
                    }
                }
            });
            asyncRequest.execute("https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        } catch (Exception e) {
            // the request could not be built; nothing is sent
        }
    }

    /**
     * The chosen label goes into the category field, and that field's text is what isValid and
     * sendFeedbackData read.
     */
    private void showComplaintList(String[] catArray) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.sel_complaint_type));
        builder.setItems(catArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedComplaint = catArray[which];
                complaintTypeInput.setText(catArray[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Only RESULT_OK results are handled. Code 1002 is the camera capture; code 1004 reads an
     * image from the URI returned in the result intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 1002 ) {
                    try {
                        // Frees the full-size bitmap kept by an earlier 1004 result before a new
                        // preview replaces it.
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                        // The preview is scaled to fit within 400 wide and 240 high.
                        int MAX_HEIGHT = 240;
                        int MAX_WIDTH = 400;
                        String imagePath = MediaManager.getRealPathFromURI(mLastPhoto, myContext);
                        scaledImg = MediaManager.getScaledDownBitmapFromFilePath(imagePath, MAX_WIDTH, MAX_HEIGHT);
                        // The old bitmap is cleared from the view first, so the view holds no
                        // reference to it when the new one is set.
                        imageNumberPlate.setImageBitmap(null);
                        imageNumberPlate.destroyDrawingCache();
                        imageNumberPlate.setImageBitmap(scaledImg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (requestCode == 1004 ) {

                    // A result with no data intent throws here. The outer catch absorbs it, and
                    // the previous image stays.
                    Uri uri = data.getData();
                    try {
                        // bitmap keeps the full-size image from the returned URI until the next
                        // camera result recycles it.
                        bitmap = MediaStore.Images.Media.getBitmap(myContext.getContentResolver(), uri);
                        int MAX_HEIGHT = 240;
                        int MAX_WIDTH = 400;
                        String imagePath = MediaManager.getRealPathFromURI(mLastPhoto, myContext);
                        scaledImg = MediaManager.getScaledDownBitmapFromFilePath(imagePath, MAX_WIDTH, MAX_HEIGHT);
                        imageNumberPlate.setImageBitmap(scaledImg);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters here. The context and busType are set before initUI, because the listeners
     * read them, and the locale is applied before inflation, so the inflated text uses the stored
     * language.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myContext = getActivity();
        busType = getActivity().getString(R.string.bus);
        // When the constant is set, FLAG_SECURE blocks screenshots and screen recording of this
        // window.
        if(AppConstant.normalScreenshotsDisable)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The stored language becomes the process-wide default locale, and the activity's
        // resources are updated to it.
        String languageToLoad = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getActivity().getResources().updateConfiguration(
                configuration,
                getActivity().getResources().getDisplayMetrics()
        );

        rootView = inflater.inflate(R.layout.fragment_lost_found, container, false);
        // Must exist before getFeedbackOptionList, which shows it. Touches outside the dialog do
        // not dismiss it.
        pDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        pDialog.setCanceledOnTouchOutside(false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Logs one select-content analytics event, marked as a screen, each time the view is
        // created.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "10");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Gurugaman Lost Found Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        initUI();
        // Options are fetched only when online; otherwise the category list stays empty for this
        // view.
        if (AppUtil.isNetworkAvailable(myContext)) {
            getFeedbackOptionList();
        } else {
            alertDialogManager.showAlertInternetConnection(myContext);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
