/*
 * Runs the OTP step of user registration: it reads the mobile number saved in preferences, lets
 * the user submit a code or ask for a new one, and moves to the next screen once the server
 * accepts. Submit and resend build the same userRegistration JSON record, with resendOTP "0" and
 * the typed code to verify, or "1" and an empty code to resend. The record is encrypted,
 * URL-encoded into the ReqStr field and posted with AsyncRequest. The verify reply goes to
 * parserAndShowMessage, which on status ok sets PREF_APP_REG and picks the next screen from
 * PREF_ACTIVITY_DECISION. The resend reply only shows the server's message.
 */
package com.raltebex.gurugaman.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.Card.CardHomeActivity;
import com.raltebex.gurugaman.activities.nextbus.BusFeedBackFragment;
import com.raltebex.gurugaman.activities.nextbus.BusLostFoundFragment;
import com.raltebex.gurugaman.activities.ticket.TicketHomeActivity;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.raltebex.pms.ui.homeScreen.PassHomeActivity;
import com.raltebex.pms.utils.PreferenceHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class OTPVerifyFragment extends Fragment {

    private static final int PERMISSION_REQUEST_READ_SMS = 100;
    View rootView;
    EditText otpInput;
    Button verifyButton;
    Button resendButton;
    TextView sentToText;
    /**
     * Loaded from PERF_USER_MOB in initUI; both request builders send this field as Mob_No, not
     * their userMNumber argument.
     */
    String mobileNumber;
    ProgressDialog progressDialog;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * One manager for the whole fragment, so its single-button guard keeps connection and server
     * alerts from stacking.
     */
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    /**
     * Set to the hosting activity at the start of onCreateView; the click handlers and request
     * builders read preferences through it.
     */
    private Context myContext = null;
    String otp = "";


    /**
     * Binds the views, shows the saved number in the sent-to line and wires the back, verify and
     * resend buttons; it needs rootView inflated and myContext set first, which onCreateView does
     * before calling it.
     */
    private void initUI() {
        final ImageButton back = (ImageButton) rootView.findViewById(R.id.btn_back);
        otpInput = (EditText) rootView.findViewById(R.id.edit_otp);
        verifyButton = (Button) rootView.findViewById(R.id.btn_verify);
        resendButton = (Button) rootView.findViewById(R.id.btn_resend);
        sentToText = (TextView) rootView.findViewById(R.id.text_sent);
        mobileNumber =AppUtil.getStringValueFromPrefrence(myContext, "PERF_USER_MOB");

        sentToText.setText(getString(R.string.sent_to) + " " + mobileNumber);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back clears both registration flags and closes the screen, so registration starts over.
                AppUtil.saveStringValueInPrefrence(myContext, "PREF_APP_REG", "");
                AppUtil.saveStringValueInPrefrence(myContext, "PREF_OTP_VERIFY", "");
                getActivity().finish();
            }
        });

        verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This local hides the otp field. Only emptiness is checked, so any non-empty
                // text, e.g. "12", is sent and the server decides whether it is valid.
                String otp = otpInput.getText().toString();
                if (otp.length() < 1) {
                    Toast.makeText(myContext, getString(R.string.invalid_otp), Toast.LENGTH_SHORT).show();
                } else {

                    /*
                     * Make an Async request for verification of Otp.
                     * Take the actual mobile number.
                     * Flag to be 0 for actual otp verification.
                     */

                    if (AppUtil.isNetworkAvailable(myContext)) {

                        // The registered flag is written before the request goes out, so it is set
                        // whether or not the code turns out to be correct.
                        AppUtil.saveStringValueInPrefrence(myContext,
                                "registered", "1");
                        postHttpRequest(mobileNumber, otp, "0");

                    } else {
                        // Without a network only the connection alert is shown; no request is sent
                        // and no flag changes.
                        alertDialogManager.showAlertInternetConnection(myContext);
                    }


                }
            }
        });

        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (AppUtil.isNetworkAvailable(myContext)) {
                    // Resend marks the same registered flag before posting, just as verify does.
                    AppUtil.saveStringValueInPrefrence(
                            myContext, "registered", "1");

                    String resendMode = "1";
                    /*
                     * Resend Request will send empty for otp and 1 for the resend flag.
                     */
                    resendRequest(mobileNumber, "", resendMode);

                } else {
                    alertDialogManager.showAlertInternetConnection(myContext);
                }
            }
        });
    }


    /**
     * Handles a decrypted verify reply. Empty input shows the server-failure alert. Otherwise the
     * reply must hold both status and message: getString throws on a missing key, and the catch
     * shows the same alert. Status "ok", in any case, opens a non-cancelable dialog whose OK
     * completes registration; any other status shows the server's message or, if that is empty,
     * the generic failure.
     */
    private void parserAndShowMessage(String response) {
        try {

            if (AppUtil.isEmpty(response)) {
                alertDialogManager.showAlertServerFailed(getActivity());
            } else {
                JSONObject object = new JSONObject(response);
                String status = object.getString("status");

                String message = object.getString("message");


                if (status.equalsIgnoreCase("ok")) {
                    // Built directly rather than through alertDialogManager, so this success
                    // dialog is not subject to the manager's one-at-a-time guard.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle);

                    alertDialog.setTitle(myContext.getString(R.string.text_deafult_message_heading));
                    alertDialog.setMessage(message);
                    alertDialog.setCancelable(false);

                    alertDialog.setPositiveButton(myContext.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // On OK the OTP-pending flag is cleared, PREF_APP_REG becomes "1", and
                            // the stored user id and mobile number are copied into
                            // PreferenceHelper under their own keys before routing.
                            AppUtil.saveStringValueInPrefrence(myContext, "PREF_OTP_VERIFY", "");
                            AppUtil.saveStringValueInPrefrence(myContext,
                                    "PREF_APP_REG", "1");
                            String mobile_num = AppUtil.getStringValueFromPrefrence(getActivity(), "PERF_USER_MOB");
                            String user_id = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.Perf_user_id);
                            PreferenceHelper.INSTANCE.savePreference("User Id", user_id, getActivity());
                            PreferenceHelper.INSTANCE.savePreference("Mobile Number", mobile_num, getActivity());
                            // PREF_ACTIVITY_DECISION selects the next screen: "1" swaps in the bus
                            // feedback fragment, "2" opens card home, "3" ticket home, "4" pass
                            // home and "5" swaps in the lost-and-found fragment. With any other
                            // value the dialog closes and the user stays on this screen. The
                            // preference is read again for each branch.
                            if (AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_ACTIVITY_DECISION).equalsIgnoreCase("1")) {
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                BusFeedBackFragment fragment = new BusFeedBackFragment();
                                BusFeedBackFragment feedback_next_bus = new BusFeedBackFragment();
                                fragmentTransaction.replace(R.id.mainContainer, fragment, BusFeedBackFragment.class.getSimpleName());
                                // Keeping the swap off the back stack means back does not return
                                // to OTP entry, and committing with state loss allowed lets it go
                                // through even after the host has saved its state.
                                fragmentTransaction.disallowAddToBackStack();
                                fragmentTransaction.commitAllowingStateLoss();


                            } else if (AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_ACTIVITY_DECISION).equalsIgnoreCase("2")) {
                                Intent intent = new Intent(getActivity(), CardHomeActivity.class);
                                startActivity(intent);
                                getActivity().finish();

                            } else if (AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_ACTIVITY_DECISION).equalsIgnoreCase("3")) {
                                Intent intent = new Intent(getActivity(), TicketHomeActivity.class);
                                startActivity(intent);
                                getActivity().finish();

                            } else if (AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_ACTIVITY_DECISION).equalsIgnoreCase("4")) {


                                Intent intent = new Intent(getActivity(), PassHomeActivity.class);
                                // CLEAR_TOP with SINGLE_TOP reuses a PassHomeActivity already in
                                // the task and drops the activities above it, instead of starting
                                // a second copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_SINGLE_TOP);

                                startActivity(intent);
                                getActivity().finish();


                            } else if (AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_ACTIVITY_DECISION).equalsIgnoreCase("5")) {
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                BusLostFoundFragment fragment = new BusLostFoundFragment();
                                BusLostFoundFragment buslose_next_bus = new BusLostFoundFragment();
                                fragmentTransaction.replace(R.id.mainContainer, fragment, BusLostFoundFragment.class.getSimpleName());
                                fragmentTransaction.disallowAddToBackStack();
                                fragmentTransaction.commitAllowingStateLoss();


                            }
                        }
                    });

                    alertDialog.show();
                } else {
                    // A non-ok reply with text shows that text under the default heading.
                    if (!AppUtil.isEmpty(message)) {
                        alertDialogManager
                                .showAlertDBFailedWithMessage(getActivity(), message);

                    } else {
                        alertDialogManager
                                .showAlertServerFailed(getActivity());
                    }
                }

            }

        } catch (Exception e) {
            // A reply that is not JSON or lacks a key ends up here and shows the generic server
            // failure.
            e.printStackTrace();
            alertDialogManager
                    .showAlertServerFailed(getActivity());
        }
    }


    /**
     * Builds the verify record with the given flag and code, sends Email_Id from
     * PERF_USER_EMAIL_ID, leaves the other profile keys empty, and posts it; the reply goes to
     * parserAndShowMessage.
     */
    private void postHttpRequest(String userMNumber, String otp, String flag) {
        HashMap<String, String> reqPostDataEncripted = new HashMap<String, String>();
        try {
            AppUtil appUtil = new AppUtil();
            String deviceId = appUtil.getDeviceId(getActivity());

            try {
                JSONArray array = new JSONArray();
                JSONObject postSubmitReq = new JSONObject();
                postSubmitReq.put("IMEI_No", deviceId);
                postSubmitReq.put("Name", "");
                postSubmitReq.put("Mob_No", mobileNumber);
                String userEmail=AppUtil.getStringValueFromPrefrence(myContext, "PERF_USER_EMAIL_ID");
                postSubmitReq.put("Email_Id",userEmail);
                postSubmitReq.put("Gender", "");
                postSubmitReq.put("Mob_Type", "Android");
                postSubmitReq.put("Age_Group", "");
                postSubmitReq.put("Sender_GCM_Id", "");
                postSubmitReq.put("resendOTP", flag);
                postSubmitReq.put("regOTP", otp);
                array.put(postSubmitReq);

                JSONObject parent = new JSONObject();

                // The record travels inside a one-element Parameter array next to MethodName, and
                // verify and resend both use the same method name.
                parent.put("Parameter", array);
                parent.put("MethodName", "userRegistration");
                String req = parent.toString();
                // the OTP itself is masked in the log
                LogManager.printLog("OTP verify Request:- ", "" + req.replace("\"regOTP\":\"" + otp + "\"", "\"regOTP\":\"****\""));
                AppUtil obj = new AppUtil();
                // The encrypted text is URL-encoded as UTF-8 before being stored under ReqStr, the
                // only entry in the post map.
                String encriptedData = obj.getEncriptionNextBus(req);

                reqPostDataEncripted.put("ReqStr", URLEncoder.encode(encriptedData, "UTF-8"));
            } catch (Exception e) {

            }


            // The callback decrypts the raw response with the NextBus decryption routine that
            // matches the encryption used for the request, then parses it.
            @SuppressWarnings("unchecked")
            AsyncRequest request = new AsyncRequest(getActivity(),
                    "POST", reqPostDataEncripted, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String response, String exception) {

                    AppUtil obj = new AppUtil();
                    String decryptedData = obj
                            .getDecryptionNextBus(response);
                    LogManager.printLog("", "======Response OTP Verify======>" + decryptedData);
                    // An empty decryption result goes straight to the server-failure alert without
                    // parsing.
                    if (!AppUtil.isEmpty(decryptedData)) {
                        parserAndShowMessage(decryptedData);
                    } else {
                        alertDialogManager.showAlertServerFailed(myContext);
                    }


                }
            });
            // Verify and resend post to this same endpoint; only the resendOTP and regOTP values
            // differ between the two requests.
            request.execute("https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        } catch (Exception e) {

        }


    }


    /**
     * Shows the outcome of a resend. An ok status and a failure that carries a message both show
     * the server's text under the default heading. It changes no preferences, and only an empty
     * message or a parse error shows the generic server failure.
     */
    private void resendparseShowMessage(String response) {
        try {

            if (AppUtil.isEmpty(response)) {
                alertDialogManager.showAlertServerFailed(getActivity());
            } else {
                JSONObject object = new JSONObject(response);
                String status = object.getString("status");

                String message = object.getString("message");


                if (status.equalsIgnoreCase("ok")) {

                    alertDialogManager.showAlertDBFailedWithMessage(
                            getActivity(), message );


                } else {
                    if (!AppUtil.isEmpty(message)) {
                        alertDialogManager
                                .showAlertDBFailedWithMessage(getActivity(), message);

                    } else {
                        alertDialogManager
                                .showAlertServerFailed(getActivity());
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            alertDialogManager
                    .showAlertServerFailed(getActivity());
        }
    }


    /**
     * Sets up the screen: it may block screenshots, applies the saved language, inflates the
     * layout, logs an analytics screen event, prepares the progress dialog and wires the UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        myContext = getActivity();
        // FLAG_SECURE is set on the activity's window, so screenshots and screen recording are
        // blocked for the whole activity, not only this fragment.
        if (AppConstant.normalScreenshotsDisable)
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        String lenguage_select = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        // The locale is made the default and pushed into the activity's resources before
        // inflating, so the layout and later getString calls use the saved language.
        Locale myLocale = new Locale(lenguage_select);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
        rootView = inflater.inflate(R.layout.otp_verification,
                container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        // A fixed item id, name and content type report this as a view of the OTP screen.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "3");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OTP Verify Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        progressDialog = new ProgressDialog(myContext, R.style.MyAlertDialogStyle);
        progressDialog.setCanceledOnTouchOutside(false);
        initUI();
        return rootView;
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
     * Same record, encryption and endpoint as postHttpRequest, called with an empty code and flag
     * "1"; the reply goes to resendparseShowMessage instead. Here the log line is not masked, and
     * regOTP is empty on this path.
     */
    public void resendRequest(String userMNumber, String otp, String flag) {
        HashMap<String, String> reqPostDataEncripted = new HashMap<String, String>();
        try {
            AppUtil appUtil = new AppUtil();
            String deviceId = appUtil.getDeviceId(getActivity());

            try {
                JSONArray array = new JSONArray();
                JSONObject postSubmitReq = new JSONObject();
                postSubmitReq.put("IMEI_No", deviceId);
                postSubmitReq.put("Name", "");
                postSubmitReq.put("Mob_No", mobileNumber);
                String userEmail=AppUtil.getStringValueFromPrefrence(myContext, "PERF_USER_EMAIL_ID");
                postSubmitReq.put("Email_Id",userEmail);
                postSubmitReq.put("Gender", "");
                postSubmitReq.put("Mob_Type", "Android");
                postSubmitReq.put("Age_Group", "");
                postSubmitReq.put("Sender_GCM_Id", "");
                postSubmitReq.put("resendOTP", flag);
                postSubmitReq.put("regOTP", otp);
                array.put(postSubmitReq);

                JSONObject parent = new JSONObject();

                parent.put("Parameter", array);
                parent.put("MethodName", "userRegistration");
                String req = parent.toString();
                LogManager.printLog("OTP verify Request:- ", "" + req);
                AppUtil obj = new AppUtil();
                String encriptedData = obj.getEncriptionNextBus(req);

                reqPostDataEncripted.put("ReqStr", URLEncoder.encode(encriptedData, "UTF-8"));
            } catch (Exception e) {

            }


            @SuppressWarnings("unchecked")
            AsyncRequest request = new AsyncRequest(getActivity(),
                    "POST", reqPostDataEncripted, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String response, String exception) {

                    AppUtil obj = new AppUtil();
                    String decryptedData = obj
                            .getDecryptionNextBus(response);
                    LogManager.printLog("", "======Response OTP Verify======>" + decryptedData);
                    if (!AppUtil.isEmpty(decryptedData)) {

                        resendparseShowMessage(decryptedData);
                    } else {
                        // An empty decryption result shows the server-failure alert, just as on
                        // the verify path.
                        alertDialogManager.showAlertServerFailed(myContext);
                    }


                }
            });
            request.execute("https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        } catch (Exception e) {

        }


    }

}
