/*
 * Collects a rating and ticked feedback options for one ticket order and posts them to a remote
 * service. On creation it reads the order's route, origin, destination and order id from the
 * launching intent and shows them. If the network is available, it fetches the option labels,
 * which become checkboxes. The submit button sends the feedback only when a rating has been chosen
 * and at least one box is ticked. Both requests use the same envelope: a one-object JSON array
 * plus a method name, encrypted and then URL-encoded into a single POST parameter. checkBoxList is
 * the state that links option loading to submission.
 */
package com.raltebex.gurugaman.activities.ticket;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.databinding.ActivityTicketFeedbackBinding;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketFeedbackActivity extends AppCompatActivity {

    private ActivityTicketFeedbackBinding binding;
    /**
     * Set only by user touches on the rating bar, so it stays 0 until the user picks a rating. The
     * submit handler reads 0 as "no rating chosen".
     */
    private float ratingCount = 0;
    private String route, origin, dest, orderId;
    /**
     * Holds the checkboxes built from the server's options, in server order. It is rebuilt on each
     * load and read again on submit.
     */
    private List<CheckBox> checkBoxList = new ArrayList<>();
    /**
     * Holds the latest option labels from the server. It is replaced only when the server returns
     * a non-empty list.
     */
    private String[] complaintCategory = new String[]{};
    private AlertDialogManager alert = new AlertDialogManager();
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTicketFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A single progress dialog, created before any request starts, because the options
        // callback checks isShowing on it.
        pDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        pDialog.setCanceledOnTouchOutside(false);

        // These four values come only from the launching intent and are sent back unchanged in the
        // feedback request.
        route = getIntent().getStringExtra("route");
        origin = getIntent().getStringExtra("origin");
        dest = getIntent().getStringExtra("dest");
        orderId = getIntent().getStringExtra("orderId");

        binding.routeOrigDest.setText("Route : " + route + " ( " + origin + " - " + dest + " )");
        binding.orderId.setText("Order Id : " + orderId);

        // The fromUser check means a rating set by code never changes ratingCount; only a user's
        // choice counts.
        binding.ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            if (fromUser) {
                ratingCount = rating;
            }
        });

        binding.btnBack.setOnClickListener(v -> finish());
        // The checks run in order: rating, then options, then network, and only the first one that
        // fails shows a message. For example, with no rating and no boxes ticked, the user sees
        // only "Please select rating".
        binding.btnSubmit.setOnClickListener(v -> {
            List<String> selected = getSelectedFeedbackOptions();
            if(ratingCount == 0){
                Toast.makeText(this, "Please select rating",Toast.LENGTH_SHORT).show();
            }
            else if(selected.isEmpty()){
                Toast.makeText(this, "Select at least one option", Toast.LENGTH_SHORT).show();
            }
            else if(AppUtil.isNetworkAvailable(this)){
                sendFeedbackData();
            }else {
                alert.showAlertInternetConnection(this);
            }
        });
        // Options are requested once per creation. Without a network the checkbox area stays
        // empty, so any later submit stops at a toast.
        if(AppUtil.isNetworkAvailable(this)){
            getFeedbackOptionList();
        }else {
            alert.showAlertInternetConnection(this);
        }
    }

    /**
     * Clearing both the layout and checkBoxList first keeps repeated loads from duplicating boxes
     * and keeps the list matching what is shown. The 8 top and bottom margins are in pixels, as
     * setMargins takes them.
     */
    private void addDynamicCheckBoxes(List<String> feedbackOptions) {
        binding.layoutFeedbackOptions.removeAllViews();
        checkBoxList.clear();

        for (String option : feedbackOptions) {
            CheckBox checkBox = new CheckBox(this);
            checkBox.setText(option);
            checkBox.setTextColor(getResources().getColor(R.color.black));
            checkBox.setTextSize(14f);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 8, 0, 8);
            checkBox.setLayoutParams(params);

            binding.layoutFeedbackOptions.addView(checkBox);
            checkBoxList.add(checkBox);
        }
    }

    /**
     * Returns the labels of ticked boxes in display order. The list is empty if nothing is ticked
     * or the options never loaded.
     */
    private List<String> getSelectedFeedbackOptions() {
        List<String> selectedOptions = new ArrayList<>();

        for (CheckBox checkBox : checkBoxList) {
            if (checkBox.isChecked()) {
                selectedOptions.add(checkBox.getText().toString());
            }
        }
        return selectedOptions;
    }

    /**
     * Shows the progress dialog, then sends {parameter: [{imeiNo: device id}], method:
     * getTicketFeedbackOptions}, encrypted and URL-encoded under the request-string key.
     */
    private void getFeedbackOptionList() {
            pDialog.setMessage("Loading...");
            pDialog.show();
            HashMap<String, String> parameters = new HashMap<String, String>();
            try {
                JSONArray helloArray = new JSONArray();
                JSONObject helloObject = new JSONObject();
                helloObject.put("imeiNo", AppUtil.getDeviceId(TicketFeedbackActivity.this));
                helloArray.put(helloObject);
                JSONObject requestData = new JSONObject();
                requestData.put(AppConstant.JN_PARAMETER, helloArray);
                requestData.put(AppConstant.JN_METHOD_NAME, "getTicketFeedbackOptions");
                final String reqObj = requestData.toString();
                String reqData = new AppUtil().getEncriptionNextBus(reqObj);
                String temp = URLEncoder.encode(reqData, "UTF-8");
                parameters.put(AppConstant.JN_REQSTR, temp);

                LogManager.printLog("Feedback Option Service Request:- ", "" + reqObj);

                AsyncRequest request = new AsyncRequest(TicketFeedbackActivity.this, "POST", parameters, false, new AsyncRequestCallBack() {
                    @Override
                    public void asyncResponse(String jsonString, String url) {
                        // The response is decrypted before parsing. The dialog is closed before
                        // the try block, so it closes on every parsed or failed outcome.
                        String response = new AppUtil().getDecryptionNextBus(jsonString);
                        LogManager.printLog("", "====== Feedback Option Service Response======>" + response);
                        if (pDialog.isShowing()) {
                            pDialog.hide();
                            pDialog.cancel();
                        }
                        try {
                            JSONObject object = new JSONObject(response);
                            // Anything other than status "ok" shows the server's own message
                            // instead of loading options.
                            if (object.getString("status").equalsIgnoreCase("ok")) {
                                ArrayList<String> feedbackOption = new ArrayList<>();
                                JSONArray array = object.getJSONArray("allOptions");
                                // Each element must carry a TFOptions string. A missing key throws
                                // JSONException, which drops the whole list and shows the
                                // server-failure alert.
                                for(int i = 0; i < array.length(); i++){
                                        JSONObject modal = array.getJSONObject(i);
                                        String TFOptions = modal.getString("TFOptions");
                                        feedbackOption.add(TFOptions);
                                    }
                                    // An "ok" reply with zero options is treated like a server
                                    // failure, so no empty checkbox area is built.
                                    if(!feedbackOption.isEmpty()){
                                        // The array is sized exactly, so toArray fills it and
                                        // returns it. Arrays.asList then wraps it as a fixed-size
                                        // list.
                                        complaintCategory = new String[feedbackOption.size()];
                                        complaintCategory = feedbackOption.toArray(complaintCategory);
                                        List<String> feedbackList = Arrays.asList(complaintCategory);
                                        addDynamicCheckBoxes(feedbackList);
                                    }
                                    else {
                                        alert.showAlertServerFailed(TicketFeedbackActivity.this);
                                    }
                            } else {
                                String message = object.getString("message");
                                alert.showAlertDBFailedWithMessage(TicketFeedbackActivity.this, message);
                            }
                        } catch (JSONException e) {
                            alert.showAlertServerFailed(TicketFeedbackActivity.this);
                        }
                    }
                });
                String serniceUrl = "https://transit-api.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString";
                // AsyncRequest receives the service URL and an empty second argument.
                request.execute(serniceUrl, "");
            } catch (Exception e) {
            }
        }

    /**
     * Builds the feedback payload from current UI state and stored user details, then posts it. A
     * success reply closes the screen.
     */
    private void sendFeedbackData(){
        HashMap<String, String> parameters = new HashMap<String, String>();
        try {
            // Joins the ticked labels with commas, e.g. ["Late", "Crowded"] becomes
            // "Late,Crowded".
            String selectedOPtions = String.join(",",getSelectedFeedbackOptions());
            String deviceId = AppUtil.getDeviceId(TicketFeedbackActivity.this);
            JSONArray helloArray = new JSONArray();
            JSONObject helloObject = new JSONObject();
            helloObject.put("imeiNo", deviceId);
            // The description is trimmed and may be empty; nothing requires text.
            helloObject.put("description", binding.editFeedback.getText().toString().trim());
            // The rating is sent as a float, for example 3.5 when the bar allows half steps.
            helloObject.put("rating", ratingCount);
            // The mobile number and email come from stored preferences, not from this screen.
            helloObject.put("mobileNo", AppUtil.getStringValueFromPrefrence(TicketFeedbackActivity.this, "PERF_USER_MOB"));
            helloObject.put("emailId", AppUtil.getStringValueFromPrefrence(TicketFeedbackActivity.this, "PERF_USER_EMAIL_ID"));
            helloObject.put("routeName", route);
            helloObject.put("origin", origin);
            helloObject.put("dest", dest);
            // The timestamp is 12 digits: day, month, year, hour and minute, with no separators.
            helloObject.put("dateTime", AppUtil.getCurrentDateTime("ddMMyyyyHHmm"));
            helloObject.put("feedbackoption", selectedOPtions);
            helloObject.put("orderId", orderId);
            helloArray.put(helloObject);
            JSONObject requestData = new JSONObject();
            // These envelope keys are written as literals here, while the options request uses
            // AppConstant names. Both must match what the service expects.
            requestData.put("Parameter", helloArray);
            requestData.put("MethodName", "ticketFeedback");
            final String reqObj = requestData.toString();
            String reqData = new AppUtil().getEncriptionNextBus(reqObj);
            String temp = URLEncoder.encode(reqData, "UTF-8");
            parameters.put("ReqStr", temp);

            LogManager.printLog("sendFeedbackData Request:- ", "" + reqObj);

            // Unlike the options request, this one passes true and does not use pDialog.
            AsyncRequest request = new AsyncRequest(TicketFeedbackActivity.this, "POST", parameters, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String jsonString, String url) {
                    String response = new AppUtil().getDecryptionNextBus(jsonString);
                    LogManager.printLog("", "======send Feedback Data Response======>" + response);
                    // An empty decrypted response goes straight to the server-failure alert,
                    // without parsing.
                    if (!AppUtil.isEmpty(response)) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.getString(AppConstant.JN_STATUS);
                            // Both status and message are required. If either is missing, an
                            // exception is thrown and caught below as a parse failure.
                            String message = object.getString(AppConstant.JN_MESSAGE);

                            if (status.equalsIgnoreCase("ok")) {
                                // On success, a dialog that cannot be cancelled shows the server
                                // message. Its OK button dismisses it and finishes the activity,
                                // which is the only path that closes the screen after a submit.
                                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(TicketFeedbackActivity.this, R.style.MyAlertDialogStyle);
                                alertDialogBuilder.setTitle(getResources().getString(R.string.text_deafult_message_heading));
                                alertDialogBuilder.setMessage(message);
                                alertDialogBuilder.setCancelable(false);
                                alertDialogBuilder.setPositiveButton(TicketFeedbackActivity.this.getString(R.string.text_ok), (dialog, which) -> {
                                    dialog.dismiss();
                                    finish();
                                });
                                alertDialogBuilder.show();
                            } else {
                                // On a non-ok status the server message is shown and the activity
                                // stays open, so the user can change the input and submit again.
                                alert.showAlertDBFailedWithMessage(TicketFeedbackActivity.this, message);
                            }
                        } catch (Exception e) {
                            LogManager.printLog("Error", "Error response parsing");
                            alert.showAlertServerFailed(TicketFeedbackActivity.this);
                        }
                    } else {
                        alert.showAlertServerFailed(TicketFeedbackActivity.this);
                    }
                }
            });
            String serniceUrl = "https://transit-api.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString";
            request.execute(serniceUrl, "");
        } catch (Exception e) {
        }
    }

}
