/*
 * Shows a feedback form for bus or metro complaints, fetches the complaint categories from a
 * remote service and posts the completed form to the same service. onCreateView applies the stored
 * language, inflates the layout, logs a screen event, wires the views in initUI and then starts
 * getFeedbackOptionList, whose reply fills the category arrays that the complaint picker reads.
 * The checked radio button sets busType, which chooses between the bus and metro category lists
 * and is sent with the complaint. A camera capture leaves a scaled bitmap in scaledImg, which
 * sendFeedbackData attaches when present. Both requests wrap a method name and a one-element
 * parameter array in JSON, pass it through getEncriptionNextBus, URL-encode it as one form value,
 * and read the reply through getDecryptionNextBus.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusFeedBackFragment extends Fragment {

    View rootView;
    EditText emailInput;
    /**
     * For metro the route field holds the line name and busNumberInput is hidden, but both are
     * still read and sent on submit.
     */
    EditText commentInput, routeNumberInput, busNumberInput, complaintTypeInput;
    Button submitButton;

    /**
     * A single manager shows every failure and server-message dialog in this fragment.
     */
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    private static final int REQUEST_CODE = 1;

    /**
     * busType holds the visible label of the checked radio button, not a code, so the
     * case-insensitive comparisons with "Bus" and "Metro" below work only while the layout labels
     * match those words. onCreateView replaces the initial value with the R.string.bus text.
     */
    String busType = "Orange Bus", selectedComplaint;
    RadioGroup busTypeGroup;
    /**
     * Stays null until onCreateView runs, so every listener and callback that uses it assumes the
     * view has been created.
     */
    private Context myContext = null;
    /**
     * The category arrays start empty, so an early tap on the picker opens an empty list instead
     * of failing on null. getFeedbackOptionList replaces them only when the server returns at
     * least one option.
     */
    private String[] complaintCategoryCluster = new String[]{};
    private String[] complaintCategoryDTC = new String[]{};
    private String[] complaintCategoryMetro = new String[]{};

    /**
     * Loading indicator for the options request; the callback hides and cancels it.
     */
    private ProgressDialog pDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * scaledImg is the image that gets uploaded. bitmap is only assigned in the 1004 result branch
     * and is recycled before the next camera result replaces the preview.
     */
    private Bitmap scaledImg, bitmap;
    /**
     * Uri of the MediaStore row created before the camera starts. The camera writes the photo
     * there, and onActivityResult reads it back through this field.
     */
    private Uri mLastPhoto;
    private ImageView imageNumberPlate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myContext = getActivity();

        // Read before the locale update below, so the label comes from the resources in effect
        // when the fragment is created.
        busType = getActivity().getString(R.string.bus);

        // FLAG_SECURE makes the window's content secure, which blocks screenshots while the global
        // switch is on.
        if (AppConstant.normalScreenshotsDisable) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The stored language is applied to the process default and to the activity's resources
        // before inflation, so strings inflated and loaded afterwards use that language.
        String language = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config,
                getActivity().getResources().getDisplayMetrics());
        rootView = inflater.inflate(R.layout.fragment_nextbus_feedback, container, false);
        pDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        // Stops a tap outside from dismissing the loading dialog while categories are still being
        // fetched.
        pDialog.setCanceledOnTouchOutside(false);

        // Firebase Analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "10");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Gurugaman FeedBack Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // initUI needs the inflated rootView, so it follows inflation. The options request runs on
        // every view creation, so recreating the view fetches the categories again.
        initUI();
        getFeedbackOptionList();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Looks up each view from rootView, attaches the radio, back, picker, photo and submit
     * listeners, and prefills the email field from preferences.
     */
    private void initUI() {
        complaintTypeInput = (EditText) rootView.findViewById(R.id.complaintType);
        emailInput = (EditText) rootView.findViewById(R.id.email);
        commentInput = (EditText) rootView.findViewById(R.id.comment);
        submitButton = (Button) rootView.findViewById(R.id.btn_submit);
        RelativeLayout photoPlaceholder = (RelativeLayout) rootView.findViewById(R.id.photoPlaceholder);
        imageNumberPlate = (ImageView) rootView.findViewById(R.id.imageNumberPlate);
        routeNumberInput = (EditText) rootView.findViewById(R.id.routeNo);
        busNumberInput = (EditText) rootView.findViewById(R.id.busNo);
        busTypeGroup = (RadioGroup) rootView.findViewById(R.id.radio_bus_Type);
        busTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioSexButton = (RadioButton) radioGroup.findViewById(checkedId);
                // The selected complaint and route text are cleared on every switch because the
                // category list and the meaning of the route field differ between bus and metro.
                if (radioSexButton.isChecked()) {
                    busType = radioSexButton.getText().toString();
                    selectedComplaint = "";
                    complaintTypeInput.setText("");
                    if (busType.equalsIgnoreCase("Metro")) {
                        routeNumberInput.setText("");
                        routeNumberInput.setHint("Line name");
                        // INVISIBLE rather than GONE keeps the field's space in the layout, so the
                        // other views don't shift when switching types.
                        busNumberInput.setVisibility(View.INVISIBLE);
                    } else {
                        routeNumberInput.setText("");
                        routeNumberInput.setHint("Route no.");
                        busNumberInput.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Email

        emailInput.setText(AppUtil.getStringValueFromPrefrence(myContext, "PERF_USER_EMAIL_ID"));


        ImageButton btnBack = (ImageButton) rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Finishes the whole host activity instead of popping a fragment from the back
                // stack.
                getActivity().finish();
            }
        });
        complaintTypeInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is chosen from busType. For any label other than "Bus" or "Metro"
                // (ignoring case), the tap opens nothing.
                if (busType.equalsIgnoreCase("Bus")) {
                    showComplaintList(complaintCategoryCluster);
                } else if (busType.equalsIgnoreCase("Metro")) {
                    showComplaintList(complaintCategoryMetro);
                }
            }
        });
        photoPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // resolveActivity returns null when no app can take a photo, and in that case a
                // toast is shown instead. Otherwise a MediaStore image row is inserted first and
                // its Uri is passed as EXTRA_OUTPUT, so the camera writes the full image there.
                // The grant flags let the camera app write to that Uri. Request code 1002 is
                // matched in onActivityResult.
                if (intent.resolveActivity(myContext.getPackageManager()) != null) {
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                    mLastPhoto = myContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mLastPhoto);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, 1002); // Capture
                } else {
                    Toast.makeText(myContext, "Error Camera", Toast.LENGTH_LONG).show();
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order: complaint and bus type in isValid, then empty
                // email, then email format, then network. The first failure shows one toast or
                // dialog and stops, so at most one message appears per tap.
                if (isValid()) {
                    if (emailInput.getText().toString().length() == 0) {
                        Toast.makeText(myContext, getString(R.string.enter_email_id), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!checkEmail(emailInput.getText().toString())) {
                        Toast.makeText(myContext, getString(R.string.enter_valid_email_id), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (AppUtil.isNetworkAvailable(myContext)) {
                        sendFeedbackData();
                    } else {
                        alertDialogManager.showAlertInternetConnection(myContext);
                    }

                }
            }
        });

    }

    private boolean checkEmail(String email) {
        Pattern pattern = Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    private boolean isValid() {
        boolean isValid = false;
        // When no button is checked, the id is -1 and the lookup yields null. getText then throws,
        // the exception is swallowed, and busType keeps its previous value, which is initially the
        // R.string.bus label.
        RadioButton radioSexButton = (RadioButton) rootView.findViewById(busTypeGroup.getCheckedRadioButtonId());
        try {
            busType = radioSexButton.getText().toString();
        } catch (Exception ignored) {
        }

        // The complaint is checked before the bus type, so only the first missing item is
        // reported.
        if (AppUtil.isEmpty(complaintTypeInput.getText().toString())) {
            Toast.makeText(myContext, getString(R.string.complaint_type), Toast.LENGTH_SHORT).show();
        } else if (busType == null || busType.isEmpty()) {
            Toast.makeText(myContext, getString(R.string.sel_bus_type), Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }


    /**
     * Tapping an entry stores it in selectedComplaint, copies it into the read-only-style input
     * and closes the dialog. An empty array shows the title with no entries.
     */
    private void showComplaintList(final String items[]) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);
        builder.setTitle(getString(R.string.sel_complaint_type));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                selectedComplaint = items[item];
                complaintTypeInput.setText(items[item]);
                dialog.dismiss();
            }
        });
        builder.show();
    }


    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(new View(getActivity()).getWindowToken(), 0);
    }

    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplication().getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    private void getFeedbackOptionList() {

        // The dialog is shown before the request is built and is closed only by the response
        // callback.
        pDialog.setMessage("Loading...");
        pDialog.show();
        final String requestType2 = "POST";
        Map<String, String> map2 = new HashMap<String, String>();

        try {

            JSONArray array = new JSONArray();

            JSONObject jsonOBJ = new JSONObject();
            // The only parameter is the device id from AppUtil.getDeviceId. It is wrapped in a
            // one-element array under the constant parameter key, next to the method name
            // "GetFBOptions".
            jsonOBJ.put("imeiNo", AppUtil.getDeviceId(getActivity()));

            array.put(jsonOBJ);

            JSONObject jsonOBJ1 = new JSONObject();
            jsonOBJ1.put(AppConstant.JN_PARAMETER, array);
            jsonOBJ1.put(AppConstant.JN_METHOD_NAME, "GetFBOptions");
            String reqString = jsonOBJ1.toString();

            AppUtil appObj = new AppUtil();
            String encryptedString = appObj.getEncriptionNextBus(reqString);
            // The processed request is URL-encoded as UTF-8 before it goes into the form map, so
            // reserved characters stay within one field value.
            map2.put(AppConstant.JN_REQSTR, URLEncoder.encode(encryptedString, "UTF-8"));
            LogManager.printLog("Feedback Option Service Request:- ", reqString + "");
            AsyncRequest asy35 = new AsyncRequest(getActivity(), requestType2,
                    map2, false, new AsyncRequestCallBack() {

                @Override
                public void asyncResponse(String output, String Url) {
                    String decryptedResponse = new AppUtil().getDecryptionNextBus(output);
                    LogManager.printLog("", "====== Feedback Option Service Response======>" + decryptedResponse);

                    // The dialog is closed before parsing, so it goes away on success and on every
                    // failure path handled below.
                    if (pDialog.isShowing()) {
                        pDialog.hide();
                        pDialog.cancel();
                    }

                    try {

                        JSONObject obj = new JSONObject(decryptedResponse);
                        String status = obj.getString("status");
                        // The status is compared ignoring case. A different status shows the
                        // server's "message" text instead.
                        if (status.equalsIgnoreCase("OK")) {

                            ArrayList<String> clusterCatagory = new ArrayList<String>();
                            ArrayList<String> routeCodeCatagory = new ArrayList<String>();
                            ArrayList<String> metroCatagory = new ArrayList<String>();

                            String record = obj.getString("allOptions");
                            JSONArray jsArr = new JSONArray(record);
                            // Each option is sorted by its optionType, ignoring case. For example,
                            // entries typed "Bus", "Metro" and "Ferry" with options "Late",
                            // "Crowded" and "X" give the bus list ["Late"] and the metro list
                            // ["Crowded"]. The "Ferry" entry is dropped.
                            for (int i = 0; i < jsArr.length(); i++) {
                                JSONObject jsObj = jsArr.getJSONObject(i);
                                if (jsObj.getString("optionType").equalsIgnoreCase("Bus")) {
                                    clusterCatagory.add(jsObj.getString("fbOptions"));
                                }
                                else if (jsObj.getString("optionType").equalsIgnoreCase("metro")) {
                                    metroCatagory.add(jsObj.getString("fbOptions"));
                                }
                            }
                            // An empty allOptions array is reported as a server failure, and the
                            // arrays keep whatever they held before.
                            if (jsArr.length() > 0) {
                                complaintCategoryCluster = new String[clusterCatagory.size()];
                                // toArray fills the pre-sized array and returns it, so the field
                                // ends up as an array of exactly the collected size.
                                complaintCategoryCluster = clusterCatagory.toArray(complaintCategoryCluster);

                                complaintCategoryDTC = new String[routeCodeCatagory.size()];
                                complaintCategoryDTC = routeCodeCatagory.toArray(complaintCategoryDTC);

                                complaintCategoryMetro = new String[metroCatagory.size()];
                                complaintCategoryMetro = metroCatagory.toArray(complaintCategoryMetro);

                            } else {
                                alertDialogManager.showAlertServerFailed(getActivity());
                            }

                        } else {
                            String message = obj.getString("message");
                            alertDialogManager.showAlertDBFailedWithMessage(getActivity(), message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        alertDialogManager.showAlertServerFailed(getActivity());
                    }
                }
            });
            String nxtBusURL = "https://nextbus.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString";
            // Runs asynchronously. This method returns at once, and the form stays usable under
            // the loading dialog until the callback runs.
            asy35.execute(nxtBusURL, "");

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Builds the complaint from the form fields and the optional photo, sends it, and on an OK
     * reply shows the server's message before closing the activity.
     */
    private void sendFeedbackData() {

        String base64EncryptedImage = "";
        try {
            // The photo is optional. Without a capture, or when conversion fails, imgProof is sent
            // as an empty string and the complaint still goes out.
            if (scaledImg != null) {
                base64EncryptedImage = AppUtil.BitMapToString(scaledImg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String requestType2 = "POST";
        Map<String, String> map2 = new HashMap<String, String>();

        try {
            AppUtil appUtil = new AppUtil();
            String imeiNo = appUtil.getDeviceId(getActivity());
            JSONArray array = new JSONArray();

            JSONObject jsonOBJ = new JSONObject();
            jsonOBJ.put("imeiNo", imeiNo);
            // busType is the radio label last read by isValid or by the radio listener.
            jsonOBJ.put("busType", busType);
            jsonOBJ.put("subject", complaintTypeInput.getText().toString().trim());
            jsonOBJ.put("comment", commentInput.getText().toString().trim());
            // Rating is always sent empty. The mobile number comes from preferences, not from the
            // form.
            jsonOBJ.put("rating", "");
            jsonOBJ.put("mobileNo", AppUtil.getStringValueFromPrefrence(myContext, "PERF_USER_MOB"));
            jsonOBJ.put("emailId", emailInput.getText().toString().trim());
            jsonOBJ.put("imgProof", base64EncryptedImage);
            // busNo is sent even for metro, where its field is hidden. routeName carries the line
            // name in that case.
            jsonOBJ.put("busNo", busNumberInput.getText().toString());
            jsonOBJ.put("routeName", routeNumberInput.getText().toString());

            array.put(jsonOBJ);

            JSONObject jsonOBJ1 = new JSONObject();
            // The same envelope shape as the options request, written here with literal keys
            // instead of the AppConstant names.
            jsonOBJ1.put("Parameter", array);
            jsonOBJ1.put("MethodName", "userComplaintNew");

            String reqString = jsonOBJ1.toString();

            String encriptionNextBus = appUtil.getEncriptionNextBus(reqString);
            map2.put("ReqStr", URLEncoder.encode(encriptionNextBus, "UTF-8"));
            LogManager.printLog("sendFeedbackData Request:- ", reqString + "");
            AsyncRequest asy35 = new AsyncRequest(getActivity(), requestType2,
                    map2, true, new AsyncRequestCallBack() {

                @Override
                public void asyncResponse(String output, String Url) {
                    String decryptedResponse = new AppUtil().getDecryptionNextBus(output);
                    LogManager.printLog("", "======send Feedback Data Response======>" + decryptedResponse);

                    // An empty decoded reply is treated as a server failure without attempting to
                    // parse it.
                    if (!AppUtil.isEmpty(decryptedResponse)) {
                        try {
                            JSONObject jsonObj = new JSONObject(decryptedResponse);
                            String status = jsonObj.getString(AppConstant.JN_STATUS);
                            // Both keys are read before the status is checked, so a reply that
                            // lacks "message" falls into the catch block even when its status is
                            // OK.
                            String message = jsonObj.getString(AppConstant.JN_MESSAGE);

                            if (status.equalsIgnoreCase("ok")) {

                                AlertDialog.Builder alert = new AlertDialog.Builder(myContext, R.style.MyAlertDialogStyle);
                                alert.setTitle(myContext.getString(R.string.text_deafult_message_heading));
                                alert.setMessage(message);
                                // The dialog can't be cancelled, so the user leaves it only
                                // through the button, which also finishes the activity and ends
                                // the form.
                                alert.setCancelable(false);
                                alert.setPositiveButton(myContext.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.dismiss();
                                        getActivity().finish();
                                    }
                                });
                                alert.show();
                            } else {
                                alertDialogManager.showAlertDBFailedWithMessage(myContext, message);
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
            String nxtBusURL = "https://nextbus.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString";
            asy35.execute(nxtBusURL, "");

        } catch (Exception e) {

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. A cancelled capture leaves the preview and scaledImg
        // unchanged, so an earlier photo would still be sent.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1002) {
                try {
                    // Frees the full-size bitmap from an earlier 1004 result before the preview is
                    // replaced.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }

                    // The file behind mLastPhoto is resolved to a path and loaded scaled down with
                    // the bounds 400 and 240. The preview is cleared before the new bitmap is set.
                    scaledImg = MediaManager.getScaledDownBitmapFromFilePath(MediaManager.getRealPathFromURI(mLastPhoto, myContext), 400, 240);
                    imageNumberPlate.setImageBitmap(null);
                    imageNumberPlate.destroyDrawingCache();
                    imageNumberPlate.setImageBitmap(scaledImg);
                } catch (Exception e) {
                    // Any failure leaves scaledImg as it was, so the form submits the previous
                    // image or none.
                    e.printStackTrace();
                }
            }
            if (requestCode == 1004) {
                try {
                    Uri selectedImageUri = data.getData();
                    bitmap = MediaStore.Images.Media.getBitmap(myContext.getContentResolver(), selectedImageUri);
                    scaledImg = MediaManager.getScaledDownBitmapFromFilePath(MediaManager.getRealPathFromURI(mLastPhoto, myContext), 400, 240);
                    imageNumberPlate.setImageBitmap(scaledImg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
