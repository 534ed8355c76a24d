/*
 * Collects a user's name, mobile number, email, gender and an optional age group, checks them on
 * the device, and registers the user with a remote service. onCreateView applies the saved
 * language, logs an analytics event, builds the age arrays and calls initUI to wire the buttons.
 * On sign-up, the terms checkbox and a network are required first. FormValidate_Registration then
 * runs and also sets selectRadio, and only after that does LoginDataSend post an encrypted JSON
 * request. When the reply's status is "ok", the callback saves the user's details in preferences
 * and replaces this fragment with OTPVerifyFragment, with no back-stack entry.
 */
package com.raltebex.gurugaman.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class RegistrationFragment extends Fragment {

	View rootView;
	AlertDialogManager alertDialogManager = new AlertDialogManager();
	private Context myContext = null;
	Dialog dialog = null;
	/** GCM registration id */
	public static String regId = null;
	private EditText edt_username, edt_phone_no, edt_useremail,ageType;
	private RadioButton selectRadio;
	private RadioGroup radioGender;
	/**
	 * Holds the ageGroup value that is sent, not the label shown on screen; it stays null until
	 * the user picks an entry.
	 */
	private String selAge;
	/**
	 * Parallel arrays: index i of ageGroupDisplay is shown in the picker and in the field, while
	 * index i of ageGroup is the value sent to the server.
	 */
	private String[] ageGroup, ageGroupDisplay;

	private TextView tv_tc;
	private CheckBox chk_tc;
	public static String imeiNo = "";
	private FirebaseAnalytics mFirebaseAnalytics;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myContext = getActivity();
		// FLAG_SECURE keeps the window's contents out of screenshots and off non-secure displays.
		if (AppConstant.normalScreenshotsDisable ==true)
			getActivity().getWindow().setFlags(LayoutParams.FLAG_SECURE,
					LayoutParams.FLAG_SECURE);

		// Set Language
		String language =AppUtil.getStringValueFromPrefrence(getActivity(),
				AppConstant.PREF_LANGUAGE);
		// The language code from preferences becomes both the process default locale and the
		// resources' configuration. This runs before inflation and before the getString calls
		// below, so the layout text and the age labels are resolved in that language.
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getActivity().getResources()
				.updateConfiguration(config,
						getActivity().getResources().getDisplayMetrics());

		rootView = inflater.inflate(R.layout.fragment_registration, container,
				false);
		// Obtain the FirebaseAnalytics instance.
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "1");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Registration Screen");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
				bundle);

		// Only the display labels carry the bullet prefix. For example, item 1 shows "●  18 - 25"
		// but sends "18 - 25".
		ageGroupDisplay = new String[] { getString(R.string.text_below_18), "●  18 - 25", "●  25 - 40",
				getString(R.string.text_above_40) };
		ageGroup = new String[] {getString(R.string.txt_below_18), "18 - 25", "25 - 40",
				getString(R.string.txt_above_40) };

		// initUI looks up every view on rootView, so it must run after the inflate above.
		initUI();
		return rootView;

	}

	/**
	 * Tapping item i sets selAge to ageGroup[i] and writes ageGroupDisplay[i] into the age field.
	 * If the dialog is dismissed without a choice, selAge keeps its previous value.
	 */
	private void showAgeList() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
				R.style.MyAlertDialogStyle);
		builder.setTitle(getString(R.string.sel_age_group));
		builder.setItems(ageGroupDisplay, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				selAge = ageGroup[item];
				ageType.setText(ageGroupDisplay[item]);
				dialog.dismiss();
			}

		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	private boolean checkEmail(String email) {
		Pattern pattern;
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		Matcher matcher;
		pattern = Pattern.compile(EMAIL_PATTERN);
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Accepts only ASCII letters and spaces, with at least one character. "Anna Lee" passes, while
	 * "O'Neil" or any name with digits fails.
	 */
	private boolean namePattern(String text) {
		Pattern pattern;
		String NAME_PATTERN = "^[a-zA-Z ]+$";
		Matcher matcher;
		pattern = Pattern.compile(NAME_PATTERN);
		matcher = pattern.matcher(text);
		return matcher.matches();
	}

	private void initUI() {
		ImageButton btnBack = (ImageButton) rootView
				.findViewById(R.id.btn_back);
		Button btnSubmit = (Button) rootView.findViewById(R.id.btn_signup);
		edt_username = (EditText) rootView.findViewById(R.id.edt_username);
		edt_phone_no = (EditText) rootView.findViewById(R.id.edt_phone_no);
		edt_useremail = (EditText) rootView.findViewById(R.id.edt_useremail);
		radioGender = (RadioGroup) rootView.findViewById(R.id.radioGender);
		TextView ageText = (TextView) rootView.findViewById(R.id.text_age);
		tv_tc = (TextView) rootView.findViewById(R.id.tv_tc);
		chk_tc = (CheckBox) rootView.findViewById(R.id.chk_tc);
		ageType = (EditText) rootView.findViewById(R.id.selectAgeType);

		// custom back button
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		ageType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showAgeList();
			}
		});

		// Checks run in this order: log the tap, require the terms checkbox, require a network,
		// validate the form, then send.
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
				bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Registration Screen");
				bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Sign Up Button ");
				mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT,
						bundle);

				if (chk_tc.isChecked()) {
					new AppUtil();
					if (!AppUtil.isNetworkAvailable(myContext)) {
						alertDialogManager.showAlertInternetConnection(myContext);
					} else {
						// Call send Function
						if (FormValidate_Registration()) {

							// If no age was picked, selAge is null, so equals throws and the catch
							// sets it to "". The age group is therefore optional and is sent
							// empty.
							try {
								if (selAge.equals("Select your Age"))
									selAge = "";
							} catch (Exception e) {
								selAge = "";
							}

							// selectRadio is non-null here because FormValidate_Registration
							// returns true only when a gender radio button is found.
							LoginDataSend(edt_username.getText().toString(), edt_phone_no.getText()
											.toString(), edt_useremail.getText()
											.toString(), selectRadio.getText().toString(),
									selAge);
						}
					}
				} else {
					alertDialogManager.showAlertDialog(myContext,
							getString(R.string.text_deafult_message_heading),
							getString(R.string.text_agree_dialog),
							Boolean.FALSE);
				}
			}
		});

		// Tapping the terms text opens the terms dialog; it does not tick the checkbox.
		tv_tc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				termsCondition_Dialogue();
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/* CHECK VALIDAtION */
	public boolean FormValidate_Registration() {
		// get selected radio button from radioGroup
		int selectedId = radioGender.getCheckedRadioButtonId();
		// find the radiobutton by returned id
		selectRadio = (RadioButton) rootView.findViewById(selectedId);
		// Only the first failing check shows a toast. ColorFlag becomes true only when every check
		// passes. Before this, selectRadio is reassigned from the group's checked id on each call
		// and is null when no gender is checked, because that id finds no view.
		boolean ColorFlag = false;

		if (edt_username.getText().toString().length() == 0) {
			Toast.makeText(myContext, getString(R.string.enter_name),
					Toast.LENGTH_SHORT).show();
		} else if (edt_phone_no.getText().toString().length() == 0) {
			Toast.makeText(myContext, getString(R.string.enter_mobile),
					Toast.LENGTH_SHORT).show();
		} else if (edt_phone_no.getText().toString().length() < 10) {
			Toast.makeText(myContext,  getString(R.string.enter_valid_mobile),
					Toast.LENGTH_SHORT).show();
		} else if (edt_useremail.getText().toString().length() == 0) {
			Toast.makeText(myContext, getString(R.string.enter_email_id),
					Toast.LENGTH_SHORT).show();
		} else if (!checkEmail(edt_useremail.getText().toString())) {
			Toast.makeText(myContext,  getString(R.string.enter_valid_email_id),
					Toast.LENGTH_SHORT).show();
		} else if (!namePattern(edt_username.getText().toString().trim())) {
			Toast.makeText(myContext,  getString(R.string.enter_valid_name),
					Toast.LENGTH_SHORT).show();
		} else if (selectRadio == null) {
			Toast.makeText(myContext,  getString(R.string.select_gender),
					Toast.LENGTH_SHORT).show();
		} else {
			ColorFlag = true;
		}

		return ColorFlag;
	}
	
	// SEND LOGIN DATA TO SERVICE CALL
	private void LoginDataSend(String Name, String Mob_No, String Email_Id,
			String Gender, String Age_Group) {

		// The request body is a single form field, "ReqStr", whose value is the encrypted,
		// URL-encoded JSON envelope. If building it throws, the inner catch leaves this map empty
		// and the POST is still sent.
		HashMap<String, String> nameValuePair = new HashMap<String, String>();
		try {

			JSONObject objChild;
			JSONArray arryowner;

			new AppUtil();
			// Refreshes the static imeiNo with the current device id for each request.
			imeiNo = AppUtil.getDeviceId(getActivity());

			// A null regId throws inside equalsIgnoreCase and the catch turns it into ""; the
			// literal string "null" also becomes "". The result is sent as Sender_GCM_Id.
			try {
				if (regId.equalsIgnoreCase("null")) {
					regId = "";
				}
			} catch (Exception e) {
				regId = "";
			}

			try {

				arryowner = new JSONArray();
				objChild = new JSONObject();

				objChild.put("IMEI_No", imeiNo);
				objChild.put("Name", Name);
				objChild.put("Mob_No", Mob_No);
				objChild.put("Email_Id", Email_Id);

				objChild.put("Gender", Gender);
				objChild.put("Mob_Type", "Android");
				objChild.put("Age_Group", Age_Group);
				objChild.put("Sender_GCM_Id", regId);
				// In this request resendOTP is always "0" and regOTP is always empty.
				objChild.put("resendOTP", "0");
				objChild.put("regOTP", "");

				arryowner.put(objChild);

				// The final shape is {"Parameter":[{...fields
				// above...}],"MethodName":"userRegistration"}.
				JSONObject objParent = new JSONObject();

				objParent.put("Parameter", arryowner);
				objParent.put("MethodName", "userRegistration");

				String reqStr = objParent.toString();
				LogManager.printLog("Login Request:- ", "" + reqStr);

				// The JSON string is first encrypted through AppUtil, then URL-encoded as UTF-8
				// before being stored under ReqStr.
				nameValuePair.put(
						"ReqStr",
						URLEncoder.encode(new AppUtil()
								.getEncriptionNextBus(reqStr), "UTF-8"));
			} catch (Exception e) {
			}

			AsyncRequest asyncRequest = new AsyncRequest(getActivity(), "POST",
					nameValuePair, true, new AsyncRequestCallBack() {
						@Override
						public void asyncResponse(String response, String path) {

							String isFailed = response;
							// The reply is decrypted before any check. An empty result skips
							// parsing and shows the server-failure alert.
							isFailed = new AppUtil().getDecryptionNextBus(isFailed);
							LogManager.printLog("", "======Response Login======>"
									+ isFailed);

							if ((!AppUtil.isEmpty(isFailed))) {

								String status = "";
								String message = "";
								try {

									// getString throws when a key is missing. For example, an "ok"
									// reply without CommuterId jumps to the catch and shows the
									// server-failure alert instead of moving on.
									JSONObject json = new JSONObject(isFailed);
									status = json.getString("status");
									message = json.getString("message");
									if (status.equalsIgnoreCase("ok")) {
										String commuter_id = json
												.getString("CommuterId");

										// The name, mobile number and email are read from the edit
										// fields when the reply arrives, not from the method's
										// arguments. Along with the commuter id, "PREF_OTP_VERIFY"
										// is set to "1" and "PREF_APP_REG" is cleared.
										AppUtil.saveStringValueInPrefrence(
												myContext,
												AppConstant.Perf_userName,
												edt_username.getText()
														.toString());
										AppUtil.saveStringValueInPrefrence(
												myContext,
												AppConstant.Perf_user_id,
												commuter_id);
										AppUtil.saveStringValueInPrefrence(
												myContext,
												"PREF_OTP_VERIFY",
												"1");
										AppUtil.saveStringValueInPrefrence(
												myContext,
												"PREF_APP_REG", "");
										AppUtil.saveStringValueInPrefrence(
												myContext,
												"PERF_USER_MOB",
												edt_phone_no.getText()
														.toString());

										AppUtil.saveStringValueInPrefrence(
												myContext,
												"PERF_USER_EMAIL_ID",
												edt_useremail.getText()
														.toString());

										// Replaces the content of mainContainer with the OTP
										// screen and adds no back-stack entry.
										// commitAllowingStateLoss lets the commit go ahead even
										// after the activity's state has been saved.
										FragmentTransaction ft = getActivity()
												.getSupportFragmentManager()
												.beginTransaction();
										new OTPVerifyFragment();
										OTPVerifyFragment login_fragment = new OTPVerifyFragment();
										ft.replace(R.id.mainContainer,
												login_fragment,
												OTPVerifyFragment.class
														.getSimpleName());
										ft.disallowAddToBackStack();
										ft.commitAllowingStateLoss();

									} else {
										alertDialogManager
												.showAlertDBFailedWithMessage(
														myContext,
														message);
									}
								} catch (Exception e) {
									LogManager.printLog("Error",
											"Error response parsing");
									alertDialogManager
											.showAlertServerFailed(myContext);
								}
							} else {
								alertDialogManager
										.showAlertServerFailed(myContext);
							}
						}
					});

			// The first argument is the endpoint and the second is passed as an empty string. Any
			// exception while preparing the request is swallowed by the outer catch, and no alert
			// is shown.
			asyncRequest
					.execute(new String[] {
							"https://busapp.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString",
							"" });
		} catch (Exception ex) {
		}
	}

	/**
	 * Opens a full-screen, translucent, untitled dialog from the termscondition_dialogue layout;
	 * only its close button is wired here.
	 */
	public void termsCondition_Dialogue() {
		final Dialog dialog = new Dialog(myContext,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Removing Title
		dialog.setContentView(R.layout.termscondition_dialogue);

		dialog.setCancelable(true);

		// The back key can still cancel the dialog, but touches outside it are ignored.
		dialog.setCanceledOnTouchOutside(false);
		TextView tv_termscond_detail = (TextView) dialog
				.findViewById(R.id.text_HelpParkingDescription);
		TextView tv_termscond_detail_mapicon1 = (TextView) dialog
				.findViewById(R.id.text_Help_map3);
		TextView tv_termscond_detail_mapicon2 = (TextView) dialog
				.findViewById(R.id.text_Help_map_s);
		TextView tv_termscond_detail_mapicon3 = (TextView) dialog
				.findViewById(R.id.text_Help_map_y);
		TextView tv_termscond_detail_mapicon4 = (TextView) dialog
				.findViewById(R.id.text_Help_map_r);
		TextView tv_bus_info = (TextView) dialog
				.findViewById(R.id.text_HelpListView2);
		TextView tv_help_info = (TextView) dialog
				.findViewById(R.id.text_Help_Route2);
		TextView tv_list_info = (TextView) dialog
				.findViewById(R.id.Help_Search3);

		TextView textView_gen_head = (TextView) dialog
				.findViewById(R.id.textView_gen_head);
		TextView textView_gen = (TextView) dialog
				.findViewById(R.id.textView_gen);

		TextView tv_termscond_refresh = (TextView) dialog
				.findViewById(R.id.text_Help_Refresh2);
		TextView tv_termscond_gps = (TextView) dialog
				.findViewById(R.id.text_Help_Gps2);

		Button btnclose = (Button) dialog.findViewById(R.id.btn_close);
		btnclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

}
