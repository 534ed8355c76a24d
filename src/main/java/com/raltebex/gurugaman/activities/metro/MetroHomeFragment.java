/*
 * Shows a metro trip between two stations picked elsewhere: origin and destination names and ids
 * are read from preferences, the names go into the header, and a "MetroTripPlanner" request is
 * sent. The encrypted reply fills the token, smart card, off-peak fare and travel-time views and
 * builds an expandable list. In that list, each boarded line's start station and the final
 * destination are groups, and the inner via stations are children. Replies are applied only while
 * isVisible is true, which follows the view's lifecycle. The fare disclaimer from the reply is
 * shown in a one-at-a-time dialog when its label is tapped.
 */
package com.raltebex.gurugaman.activities.metro;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.AdapterBusStopRecycleView;
import com.raltebex.gurugaman.adapter.AdapterMetroRouteExpendableList;
import com.raltebex.gurugaman.dto.MetroLineDetails;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MetroHomeFragment extends Fragment{

	View rootView;
	TextView fromView;
	TextView toView;
	TextView tokenFareView;
	TextView smartCardFareView;
	TextView offPeakFareView;
	TextView travelTimeView;
	AlertDialogManager alertDialogManager = new AlertDialogManager();
		
	AdapterMetroRouteExpendableList routeAdapter;
	AdapterBusStopRecycleView busStopAdapter;
	ExpandableListView routeListView;
	RelativeLayout listLayout;
	
	private BroadcastReceiver locRecieverBroadCast;
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Set to the host activity in onCreateView and used as the Context for device id, preferences,
	 * the adapter and dialogs.
	 */
	private Context myContext = null;

	/**
	 * Holds the "disclaimer" text from the last successful trip reply, and the disclaimer label's
	 * tap handler passes it to showAlertDialog.
	 */
	public String declaimer;
	private void hideKeyboard() {   
	    InputMethodManager inputMethodManager = (InputMethodManager)  getActivity().getApplication().getSystemService(
	                                                                Context.INPUT_METHOD_SERVICE);
	    // Check if no view has focus:
	    View view = getActivity().getCurrentFocus();
	    // When nothing has focus, a fresh View is used, so the hide call still gets a view to take
	    // a token from.
	    if (view == null) {
	        view = new View(getActivity());
	    }
	    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
	

	
	private void initUI(){
		
		fromView = (TextView)rootView.findViewById(R.id.tv_from);
		toView = (TextView)rootView.findViewById(R.id.tv_to);
		tokenFareView = (TextView)rootView.findViewById(R.id.tv_token);
		smartCardFareView = (TextView)rootView.findViewById(R.id.tv_smart_card);
		offPeakFareView = (TextView)rootView.findViewById(R.id.tv_off_peak_hours);
		travelTimeView = (TextView)rootView.findViewById(R.id.tv_travel_time);
		TextView desclaimer_offpeakhours = (TextView)rootView.findViewById(R.id.desclaimer_off_peak_hrs);

		desclaimer_offpeakhours.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				showAlertDialog(myContext, declaimer);
			}
		});
		

		ImageButton btn_back = (ImageButton)rootView.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getActivity().finish();
			}
		});
			
		
		routeListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
		listLayout = (RelativeLayout) rootView.findViewById(R.id.rel_list_view);
		// Kept hidden until a trip reply has been parsed and the adapter set, so an empty list is
		// never shown.
		listLayout.setVisibility(View.GONE);
		
		
		// This method is called when a group is clicked
		routeListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// Returning false leaves the default behaviour in place, so tapping a group still
				// expands or collapses it.
				return false;
			}
		});
		
		// This method is called when the group is expanded
		
		routeListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				
				
			}
		});
		
		// This method is called when the group is collapsed
		
		routeListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			
			@Override
			public void onGroupCollapse(int groupPosition) {
				
				
			}
		});
		
        // This method is called when the child in any group is clicked
		routeListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

				// Returning false means child taps are not consumed and no action is attached to
				// them.
				return false;
			}
		});
		
	}


	/**
	 * True from onCreateView or onResume until onDestroyView; the reply handler skips all UI work
	 * while it is false, because the view fields belong to a view that no longer exists.
	 */
	boolean isVisible = false;
	Timer timer=new Timer();
	/**
	 * Groups of the route list in display order: one MetroLineDetails per trip start station, plus
	 * the final destination as the last entry.
	 */
	ArrayList lineDetailsList;
	/**
	 * Maps a group's station name to the list of its inner via stations; a repeated name would
	 * overwrite the earlier entry.
	 */
	HashMap viaStationsMap;

	/**
	 * Uses the same request shape as other NextBus calls, {parameter: [{deviceId, origin,
	 * destination}], method}, encrypted and URL-encoded into one POST field; the reply is
	 * decrypted and parsed on the callback.
	 */
	public void getTripPlan(final String originStationId, final String destStationId) {


		 final HashMap<String, String> hMap;
		hMap = new HashMap<String, String>();
		
		try {
			
			JSONArray parameterJsonArray = new JSONArray();
			final JSONObject jsonObject = new JSONObject();

			jsonObject.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(myContext));



			jsonObject.put(AppConstant.JN_M_ORIGIN,originStationId);
			jsonObject.put(AppConstant.JN_M_DESTINATION,destStationId );


			parameterJsonArray.put(jsonObject);

			JSONObject requestJsonObject = new JSONObject();
			requestJsonObject.put(AppConstant.JN_PARAMETER, parameterJsonArray);
			requestJsonObject.put(AppConstant.JN_METHOD_NAME,
					"MetroTripPlanner");
			
			
				String requestString = requestJsonObject.toString();
				String encResponse= new AppUtil().getEncriptionNextBus(requestString);
				hMap.put(AppConstant.JN_REQSTR, URLEncoder.encode(encResponse, "UTF-8"));
				LogManager.printLog("Metro Trip plan Request:- ", ""
						+ requestString);
				AsyncRequest mAsyncRequest = new AsyncRequest(getActivity(), "POST",
						hMap, true,new AsyncRequestCallBack() {
							
							@Override
							public void asyncResponse(String result, String responseCode) {
								String decRes = new AppUtil().getDecryptionNextBus(result);
								LogManager.printLog("","======Metro Trip plan Response======>"+decRes);
								
								// Empty replies, parse failures and request-building failures all
								// end in the generic server-failed alert, the last only while
								// visible.
								if (isVisible) {
									
								
								if(!AppUtil.isEmpty(decRes)){
									
									try {
										lineDetailsList=new ArrayList();

										viaStationsMap=new HashMap();

										JSONObject mainObject = new JSONObject(decRes);
										String error_message=mainObject.getString("errorMessage");

										// The server reports success by sending the literal string
										// "null" (in any case) as errorMessage; any other value is
										// shown to the user as the failure text.
										if(error_message.equalsIgnoreCase("null")){

											String orgin=mainObject.getString("origin");
											String distance=mainObject.getString("tripDistance");
											String tokenFare=mainObject.getString("tokenFare");
											String cardFare=mainObject.getString("cardFare");
											String offPeakFare=mainObject.getString("offPeakFare");
											String travelTime=mainObject.getString("travelTime");
											String viaStopages=mainObject.getString("viaStoppages");
											 declaimer=mainObject.getString("disclaimer");

											// A fare is shown as the currency string plus " ~" and
											// the value, for example "30" gives "Rs ~30" if
											// R.string.Rs reads "Rs"; null, "null", empty or "0"
											// show the not-available string instead.
											if(tokenFare!=null && !tokenFare.equalsIgnoreCase("null") && !tokenFare.isEmpty() && !tokenFare.equalsIgnoreCase("0")){
												tokenFareView.setText(getString(R.string.Rs)+" ~"+tokenFare);
											}else{
												tokenFareView.setText(getString(R.string.walk_na));

											}

											if(cardFare!=null && !cardFare.equalsIgnoreCase("null") && !cardFare.isEmpty() && !cardFare.equalsIgnoreCase("0")){
												smartCardFareView.setText(getString(R.string.Rs)+" ~"+cardFare);
											}else{
												smartCardFareView.setText(getString(R.string.walk_na));

											}
											if(offPeakFare!=null && !offPeakFare.equalsIgnoreCase("null") && !offPeakFare.isEmpty() && !offPeakFare.equalsIgnoreCase("0")){
												offPeakFareView.setText(getString(R.string.Rs)+" ~"+offPeakFare);
											}else{
												offPeakFareView.setText(getString(R.string.walk_na));

											}
											// Travel time uses the same rule, but the value comes
											// first and the minutes unit is appended, for example
											// "25" gives "25 ~min" if R.string.min reads "min".
											if(travelTime!=null && !travelTime.equalsIgnoreCase("null") && !travelTime.isEmpty() && !travelTime.equalsIgnoreCase("0")){
												travelTimeView.setText(travelTime+" ~"+getString(R.string.min));
											}else{
												travelTimeView.setText(getString(R.string.walk_na));

											}


											JSONArray tripsArray=mainObject.getJSONArray(AppConstant.JN_TRIPS);
											// A running stop number shared by groups and children,
											// so the whole route reads 1, 2, 3 and so on across
											// lines.
											int num = 0;
											for(int i=0;i<tripsArray.length();i++){
												JSONObject busRouteObject=tripsArray.getJSONObject(i);

												String metroLine=busRouteObject.getString("metroLine");
												String hopOrigin=busRouteObject.getString("hopOrigin");
												String hopDest=busRouteObject.getString("hopDestination");
												String color=busRouteObject.getString("metroColorCode");
												String fontColor=busRouteObject.getString("fontColorCode");
												String stationName=busRouteObject.getString("originStop");
												String destStop=busRouteObject.getString("destStop");
												JSONArray viaStation=busRouteObject.getJSONArray(AppConstant.JN_VIASTOPPAGES);
												
												num++;

												lineDetailsList.add(new MetroLineDetails(stationName,color,fontColor, num + "", metroLine));

												ArrayList viaStationList=new ArrayList();

												for(int j=0;j<viaStation.length();j++){
													JSONObject viaStationsObj=viaStation.getJSONObject(j);
													String viaStationName=viaStationsObj.getString("viaStations");

													// The first and last via entries of each trip are
													// skipped and only the inner ones become numbered
													// children.
													if(j!=0 && j !=viaStation.length()-1){
														num++;
														viaStationList.add(new MetroLineDetails(viaStationName,color,fontColor,num + "", metroLine));
													}

												}
												// Only the last trip appends its destStop as a final
												// group, so for n trips the group list holds n + 1
												// entries.
												if(i==tripsArray.length()-1){
													num++;

													lineDetailsList.add(new MetroLineDetails(destStop,color,fontColor, num + "", metroLine));
												}

												// Index i matches trip i's start group because each
												// trip adds exactly one group before the final
												// destination. Example: two trips with 4 and 3 via
												// entries number as start 1, children 2 and 3, start
												// 4, child 5, destination 6, and the destination has
												// no map entry.
												viaStationsMap.put(((MetroLineDetails) lineDetailsList.get(i)).getMetroStationName(), viaStationList);

											}

											routeAdapter = new AdapterMetroRouteExpendableList(myContext, lineDetailsList, viaStationsMap );
											routeListView.setAdapter(routeAdapter);
											listLayout.setVisibility(View.VISIBLE);


										}else{
											alertDialogManager.showAlertDBFailedWithMessage(myContext, error_message);
										}

										
									} catch (Exception e) {
										LogManager.printLog("Error", "Error in Route response parsing");
										alertDialogManager.showAlertServerFailed(myContext);
									}
		
								}else{
								alertDialogManager.showAlertServerFailed(myContext);
								}
								}
							}
							
						});
				mAsyncRequest.execute("https://transit-app.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
		} catch (Exception e) {
			if (isVisible) {				
			alertDialogManager.showAlertServerFailed(myContext);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		myContext = getActivity();
		isVisible = true;


		// The saved language is applied to the default Locale and the activity's resources before
		// inflating, so layouts and getString calls in this fragment use it.
		String language = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

		rootView = inflater.inflate(R.layout.fragment_metro_home, container, false);
		getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "13");
		bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Metro Home Screen");
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

		initUI();	
		hideKeyboard();


		String originStationName=AppUtil.getStringValueFromPrefrence(myContext,"PREF_ORIGIN_STATION_NAME");
		String originStationId=AppUtil.getStringValueFromPrefrence(myContext,"PREF_ORIGIN_STATION_ID");
		String destStationName=AppUtil.getStringValueFromPrefrence(myContext,"PREF_DEST_STATION_NAME");
		String destStationId=AppUtil.getStringValueFromPrefrence(myContext,"PREF_DEST_STATION_ID");

		fromView.setText(originStationName);
		toView.setText(destStationName);

		// Sent on each onCreateView, so recreating the view repeats the request with the current
		// preference values.
		getTripPlan(originStationId,destStationId);


		// Marks metro as the active module and clears the saved-trip and tourist-place markers
		// that the tourist details screen sets before starting a trip.
		AppUtil.saveStringValueInPrefrence(myContext, "PERF_APP_MODULE", "Metro");
		AppUtil.saveStringValueInPrefrence(myContext, "PREF_SAVED_TRIP","" );

		AppUtil.saveStringValueInPrefrence(myContext, "PREF_TOURIST_PLACES","" );


		return rootView;
	}
	
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// remove adapter references

		if (busStopAdapter != null) {
			busStopAdapter.setListener(null);
		}
	
		// Cancelling stops the Timer's background thread; timerRunning is reset to match.
		if (timer!=null) {
			timer.cancel();
			timerRunning=false;
		}

		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

		// The receiver is unregistered and the field nulled so this step runs at most once.
		if (locRecieverBroadCast != null){
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locRecieverBroadCast);
			locRecieverBroadCast = null;
		}
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		isVisible = false;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		isVisible=true;

	}
	boolean timerRunning=false;

	Dialog alertDialog = null;



	/**
	 * Builds and shows a non-cancelable translucent dialog titled with the fare-disclaimer string.
	 * Because it does nothing while alertDialog is non-null, repeated taps never stack dialogs.
	 */
	public void showAlertDialog(Context context, String message) {
		if (alertDialog==null) {
			alertDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
			alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			alertDialog.setContentView(R.layout.common_alert_dialogue);
			alertDialog.setCancelable(false);
			alertDialog.setCanceledOnTouchOutside(false);
			TextView txt_title = (TextView) alertDialog.findViewById(R.id.title);
			TextView txt_desc = (TextView) alertDialog.findViewById(R.id.description);
			txt_title.setText(getString(R.string.fare_declaimer));
			Button dialogButton = (Button) alertDialog.findViewById(R.id.button_cancel);
			dialogButton.setText(context.getString(R.string.text_btn_ok));
			// Turns each two-character backslash-n sequence in the server text into a real line
			// break.
			txt_desc.setText(message.replace("\\n", "\n").toString());
			dialogButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						alertDialog.dismiss();
						// Nulling the field after dismiss is what lets the next call to
						// showAlertDialog build a new dialog.
						alertDialog = null;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			alertDialog.show();
		}
	}

	
	
	
}
