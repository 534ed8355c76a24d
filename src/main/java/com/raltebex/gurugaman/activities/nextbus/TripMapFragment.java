/*
 * Shows route options between an origin and a destination read from shared preferences, and opens
 * a details screen for the route the user taps. onCreateView applies the saved language, reads the
 * endpoints and calls getRoutes. getRoutes sends an encrypted getRouteWithETA request and, on
 * success, parses each route with its hops and bus ETAs into allRoute and tripInfo, then binds
 * them to the list adapter. Picking a departure time in the time picker checks it against the
 * current clock and repeats the search through isValidSearch. Tapping a row calls
 * goToDetailFragment, which reads that position from allRoute and tripInfo to build a
 * getRoutePoints request and a Bundle for TripDetailsFragment. The calender field is shared:
 * getTime refreshes it to now, and getDate formats whatever it last held.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.TripPlannerListAdapter;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.AllPossibleRoutesInfo;
import com.raltebex.gurugaman.dto.ETAData;
import com.raltebex.gurugaman.dto.SubRouteData;
import com.raltebex.gurugaman.dto.TripPlannerDto;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.raltebex.gurugaman.util.RangeTimePickerDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TripMapFragment extends Fragment {

    private ProgressDialog pDialog;
    /**
     * Origin label and coordinates, loaded from preferences in onCreateView and reused for every
     * search and for the details request; coordinates stay strings and go into the JSON unchanged.
     */
    private String tripOrigin = "";
    private String origin_Lat = "";
    private String origin_Long = "";
    /**
     * Destination label and coordinates, loaded the same way as the origin and sent with every
     * search and details request.
     */
    public String tripDest = "";
    public String destLat = "";
    public String destLong = "";
    /**
     * Holds the activity so the response callback can show alerts and write preferences.
     */
    private Context myContext = null;

    private ListView recycleView;
    private RelativeLayout departTimeBtn;

    private AlertDialogManager alert = new AlertDialogManager();

    /**
     * Routes from the last successful reply, in server order; list row positions index straight
     * into it, so it must stay in step with the adapter's list.
     */
    private ArrayList<AllPossibleRoutesInfo> allRoute;
    private TripPlannerListAdapter triplanerAdapter;
    private RelativeLayout containerRecycleView;

    private FirebaseAnalytics mFirebaseAnalytics;
    private TextView departTimeTV;

    /**
     * Shared clock: getTime overwrites it with the current moment, and getDate formats whatever it
     * last held, so getDate reports the time of the latest getTime call rather than the moment it
     * is called.
     */
    private Calendar calender;
    private BroadcastReceiver mYourBroadcastReceiver;
    private TripPlannerDto tripInfo;
    private DbHelper dbHelper;
    /**
     * Side output of getFirstBusETA, which resets and fills it; goToDetailFragment reads it right
     * after that call.
     */
    private String etaStaTimeOnly = "";
    /**
     * DATE_FORMAT gives a date plus a 12-hour time with marker; TIME_FORMAT is 24-hour and used
     * for comparisons in checkTimings, while TIME_FORMAT_hh_mm_a is used for display.
     */
    private final String DATE_FORMAT = "MM/dd/yyyy hh:mm a";
    private final String DATE_FORMAT_dd_mm_yyyy = "MM/dd/yyyy";
    private final String TIME_FORMAT = "HH:mm";
    private final String TIME_FORMAT_hh_mm_a = "hh:mm a";
    /**
     * Departure time sent with each search; the time picker sets it to a hand-built "MM/dd/yyyy
     * hh:mm am|pm" value, or clears it when the picked time is in the past.
     */
    public String departureTime = "";

    TextView tripOriginTextView,tripDestTextView;

    // True while the fragment's view exists; responses arriving later are ignored
    boolean isViewActive = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        myContext = getActivity();
        // When the app-wide flag is on, FLAG_SECURE on the activity window blocks screenshots and
        // screen recording for the whole activity, not just this fragment.
        if (AppConstant.normalScreenshotsDisable) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The saved language becomes the default Locale and is pushed into the resources before
        // inflation, so the layout and every getString below use it.
        String language = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

        View view = inflater.inflate(R.layout.fragment_trip_map, container, false);
        isViewActive = true;
        calender = Calendar.getInstance();
        // Analytics records one SELECT_CONTENT event each time the view is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle dataBundle = new Bundle();
        dataBundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
        dataBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Gurugaman Trip Planner");
        dataBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, dataBundle);
        dbHelper = new DbHelper(getActivity());
        tripOriginTextView = (TextView) view.findViewById(R.id.tv_from);
        tripDestTextView = (TextView) view.findViewById(R.id.tv_to);

        // The trip endpoints come from preference keys, so the screen shows whatever trip was
        // stored last.
        tripOrigin = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_TRIP_ORIGIN_TEXT");
        origin_Lat = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_TRIP_ORIGIN_LAT");
        origin_Long = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_TRIP_ORIGIN_LON");

        tripDest = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_TRIP_DEST_TEXT");
        destLat = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_TRIP_DEST_LAT");
        destLong = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_TRIP_DEST_LON");

        tripOriginTextView.setText(this.tripOrigin);
        tripDestTextView.setText(this.tripDest);

        // The first search starts before the remaining views are looked up; its callback uses
        // containerRecycleView and recycleView, which are assigned below, and departureTime still
        // holds its initial value here.
        getRoutes(this.tripOrigin, this.origin_Lat, this.origin_Long, this.tripDest, this.destLat, this.destLong, departureTime);

        containerRecycleView = (RelativeLayout) view.findViewById(R.id.containerListView);
        pDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        pDialog.setCanceledOnTouchOutside(false);
        departTimeTV = (TextView) view.findViewById(R.id.departTimeTxt);
        // getTime(true) gives the current time as hh:mm a and also refreshes calender;
        // isValidSearch later cuts the time back out of this label, so its layout matters.
        departTimeTV.setText(getString(R.string.depart_time) + " " + getTime(true));

        departTimeBtn = (RelativeLayout) view.findViewById(R.id.departTimeBtn);
        departTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTimePickerDialog();
            }
        });

        recycleView = (ListView) view.findViewById(R.id.tripPlannerListView);
        // The row position is passed straight to goToDetailFragment, which indexes allRoute and
        // tripInfo with it.
        recycleView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                goToDetailFragment(pos);
            }
        });

        ImageButton backButton = (ImageButton) view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both branches close the hosting activity, whether or not the tourist-places
                // preference is set.
                if (AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_TOURIST_PLACES").isEmpty()) {
                    getActivity().finish();
                } else {
                    getActivity().finish();
                }
            }
        });

        return view;
    }

    /**
     * Opens a 12-hour picker preset to the current hour and minute; a chosen time earlier than now
     * is refused with a toast, otherwise it becomes departureTime for today and a new search
     * starts.
     */
    private void showTimePickerDialog() {
        Calendar mCurrentTime = Calendar.getInstance();
        int hour = mCurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mCurrentTime.get(Calendar.MINUTE);
        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

            @Override
            public void onTimeSet(TimePicker view, int hrsOfDay, int minsOfHour) {
                try {

                    // Overwritten below in both branches; this value formats calender as it was
                    // last set by getTime.
                    departureTime = getDate();

                    // Unpadded 24-hour text, such as "9:5" for 09:05; the HH:mm parser in
                    // checkTimings still accepts it, because numeric fields take one or two
                    // digits.
                    String time = hrsOfDay + ":" + minsOfHour;

                    // Compared with the current time of day on the same day, so picking 00:10 at
                    // 23:50 counts as past and is refused.
                    if (checkTimings(time, getTime(false))) {
                        Toast.makeText(getActivity(), "Kindly choose current/future time", Toast.LENGTH_SHORT).show();
                        departureTime = "";
                    } else {

                        // Worked conversion: 14:05 gives hours12 2 and "02:05 pm"; 0:30 gives 0,
                        // shown as "12:30 am"; 12:15 gives 0, shown as "12:15 pm".
                        int hours12 = hrsOfDay % 12;
                        String minsStr = String.format (Locale.getDefault(), "%02d", minsOfHour);

                        String times = (hours12 == 0 ? "12" : String.format (Locale.getDefault(), "%02d", hours12)) + ":" + minsStr + " " + (hrsOfDay < 12 ? "am" : "pm");

                        // The date part is always today's date, taken from a fresh Calendar, and
                        // the shared calender is reset to now.
                        calender = Calendar.getInstance();
                        Date date = calender.getTime();
                        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_dd_mm_yyyy);
                        String formattedDate = dateFormat.format(date);
                        departTimeTV.setText(getString(R.string.depart_time) + " " + times);
                        // The search runs with this hand-built value, today's MM/dd/yyyy followed
                        // by something like "02:05 pm", with a lowercase marker built here rather
                        // than by DATE_FORMAT.
                        departureTime = formattedDate + " " + times;
                        // Passing true makes isValidSearch search with departureTime directly,
                        // without re-reading the label.
                        isValidSearch(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        RangeTimePickerDialog mTimePicker;
        // false asks for 12-hour display, matching the 24-hour flag of TimePickerDialog.
        mTimePicker = new RangeTimePickerDialog(getActivity(), onTimeSetListener, hour, minute, false);
        // The positive button uses the dialog itself as its click listener, which is what fires
        // onTimeSet; the negative button has no listener and only dismisses.
        mTimePicker.setButton(DialogInterface.BUTTON_POSITIVE, "OK", mTimePicker);
        mTimePicker.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (DialogInterface.OnClickListener) null);
        mTimePicker.show();
    }

    /**
     * Builds the getRoutePoints request for the tapped route and opens TripDetailsFragment over
     * this screen; pos must be a valid index in both allRoute and tripInfo's route list, and any
     * failure leaves the screen unchanged because each stage is wrapped in a catch.
     */
    private void goToDetailFragment(int pos) {
        try {
            String tripOrigin = this.tripOrigin;
            String tripDest = this.tripDest;

            String tripOriginLat = this.origin_Lat;
            String tripOriginLong = this.origin_Long;


            String tripDestLat = destLat;
            String tripDestLong = destLong;

            // travelTime and serviceType come from the route summary; serviceType is echoed back
            // in the request.
            String travelTime = allRoute.get(pos).getTravelTime();

            String mServiceType = allRoute.get(pos).getServiceType();

            JSONArray jsonArray = new JSONArray();

            JSONObject jRequestString = new JSONObject();
            jRequestString.put(AppConstant.JN_METHOD_NAME, "getRoutePoints");

            JSONObject jrouteList = new JSONObject();
            jrouteList.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(getActivity()));
            // The trip origin is also sent as the user's position; no separate device location is
            // read here.
            jrouteList.put("userLat", tripOriginLat);
            jrouteList.put("userLon", tripOriginLong);

            jrouteList.put("originLat", tripOriginLat);
            jrouteList.put("originLon", tripOriginLong);
            jrouteList.put("destinationLat", tripDestLat);
            jrouteList.put("destinationLon", tripDestLong);

            jrouteList.put("serviceType", mServiceType);

            JSONArray jViaPoints = new JSONArray();
            // One via point per hop of the tapped route, in the same order as its subRoutesList.
            for (int i = 0; i < tripInfo.getRouteList().get(pos).getSubRoutesList().size(); i++) {

                JSONObject viaPoints = new JSONObject();

                // vPts joins latitude and longitude with an underscore, e.g. "12.5_34.25".
                viaPoints.put("vPts", tripInfo.getRouteList().get(pos).getSubRoutesList().get(i).getHopLatitude() + "_" + tripInfo.getRouteList().get(pos).getSubRoutesList().get(i).getHopLongitude());
                // When viaRoute lists several routes separated by commas, only the first is sent,
                // so "A1,B2" sends "A1"; a value without commas is sent whole.
                String[] viaRouteWithList = tripInfo.getRouteList().get(pos).getSubRoutesList().get(i).getViaRoute().split(",");
                if (tripInfo.getRouteList().get(pos).getSubRoutesList().get(i).getViaRoute().contains(",")) {
                    viaPoints.put("routeName", viaRouteWithList[0]);
                } else {
                    viaPoints.put("routeName", tripInfo.getRouteList().get(pos).getSubRoutesList().get(i).getViaRoute());
                }

                viaPoints.put("hopSource", allRoute.get(pos).getSubRoutesList().get(i).getHopSource());

                viaPoints.put("hopDestination", allRoute.get(pos).getSubRoutesList().get(i).getHopDestination());

                // Each hop carries the walk time of its parent leg, which parsing copied onto
                // every hop of that leg.
                viaPoints.put("wakingToSource", allRoute.get(pos).getSubRoutesList().get(i).getUserToBusStopWalkTime());

                jViaPoints.put(i, viaPoints);

            }

            jrouteList.put("viaPoints", jViaPoints);

            jsonArray.put(jrouteList);

            jRequestString.put(AppConstant.JN_PARAMETER, jsonArray);

            // The request goes to the details screen unencrypted, as a string; no network call is
            // made here.
            String reqStr = jRequestString.toString();


            Fragment tripDetails = new TripDetailsFragment();

            // hopCount here is the parsed list size; the hopInfo loop below uses the server's
            // hopCount string instead.
            int hopCount = allRoute.get(pos).getSubRoutesList().size();
            // Walk times and route names come from the first hop; subRoutesList must be non-empty,
            // or get(0) throws and nothing opens.
            String walkTime = allRoute.get(pos).getSubRoutesList().get(0).getUserToBusStopWalkTime();
            String walkTimeEnd = allRoute.get(pos).getSubRoutesList().get(0).getBusStopToDestWalkTime();
            String routeName = allRoute.get(pos).getSubRoutesList().get(0).getViaRoute();
            String routeDisplayName = allRoute.get(pos).getSubRoutesList().get(0).getViaRouteDisplayName();
            String distance = allRoute.get(pos).getTravelDistance();
            String fare = allRoute.get(pos).getTravelFare();

            // With no ETA entries, get(0) throws and the bus number is stored as empty, with the
            // route name in place of the first bus's route id.
            try {
                String mRoute_id = allRoute.get(pos).getEtaDataList().get(0).getBusNo();
                AppUtil.saveStringValueInPrefrence(getContext(), "PREF_TRIP_BUS_NO", mRoute_id);
                AppUtil.saveStringValueInPrefrence(getContext(), AppConstant.Perf_routeId, allRoute.get(pos).getEtaDataList().get(0).getRouteId());
                LogManager.printLog("Track Bus ", " busNumber " + mRoute_id + " routeName " + routeName);
            } catch (Exception e) {
                AppUtil.saveStringValueInPrefrence(getContext(), "PREF_TRIP_BUS_NO", "");
                AppUtil.saveStringValueInPrefrence(getContext(), AppConstant.Perf_routeId, routeName);
            }

            Bundle bundle = new Bundle();
            try {
                bundle.putString("reqStr", reqStr);
                bundle.putInt("position", pos);
                bundle.putInt("hopCount", hopCount);
                bundle.putString("walkTime", walkTime);
                bundle.putString("walkTimeEnd", walkTimeEnd);
                bundle.putString("routeName", routeName);
                bundle.putString("routeDisplayName", routeDisplayName);
                bundle.putString("distance", distance);
                bundle.putString("fare", fare);
                bundle.putString("travelTime", travelTime);
                bundle.putString("firstBusStop", allRoute.get(pos).getSourceBusStopName());
                try {
                    if (allRoute.get(pos).getEtaDataList().size() > 0) {
                        // busType is "orange", "green" or empty; occupancy is passed only for
                        // orange and is empty otherwise.
                        String busType = getBusType(allRoute.get(pos).getEtaDataList().get(0));
                        bundle.putString("busType", busType);
                        bundle.putString("occupancyFirstStop", busType.equals("orange") ? allRoute.get(pos).getEtaDataList().get(0).getOccupancy() : "");
                    } else {
                        bundle.putString("busType", "");
                        bundle.putString("occupancyFirstStop", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (allRoute.get(pos).getEtaDataList().size() > 0) {
                        // getFirstBusETA must run before etaStaTimeOnly is read, because it resets
                        // and fills that field.
                        bundle.putString("etaSta", getFirstBusETA(allRoute.get(pos).getEtaDataList().get(0)));
                        bundle.putString("etaStaTime", etaStaTimeOnly);
                    } else {
                        bundle.putString("etaSta", "");
                        // With no ETA entries the short label is empty and the time label says it
                        // is not available.
                        bundle.putString("etaStaTime", getActivity().getString(R.string.arriving_in_na));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                bundle.putString("tripOrigin", tripOrigin);
                bundle.putString("tripDestination", tripDest);

                bundle.putString("tripOriginLat", tripOriginLat);
                bundle.putString("tripOriginLong", tripOriginLong);

                bundle.putString("tripDestLat", tripDestLat);
                bundle.putString("tripDestLong", tripDestLong);

                ArrayList<String> hopNames = new ArrayList<>();
                // The loop bound is the server's hopCount string; a non-numeric value, or a count
                // above subRoutesList's size, throws, is caught below, and the details screen is
                // not shown.
                for (int i = 0; i < Integer.parseInt(allRoute.get(pos).getHopCount()); i++) {
                    String maxString = allRoute.get(pos).getSubRoutesList().get(i).getViaRoute();
                    // Each entry is "hopName#lat#lon#label", where label is the display name, or
                    // "NA" when the hop's viaRoute is empty, e.g. "Stop#12.5#34.25#NA".
                    maxString = maxString.equals("") ? "NA" : allRoute.get(pos).getSubRoutesList().get(i).getViaRouteDisplayName();
                    hopNames.add(allRoute.get(pos).getSubRoutesList().get(i).getHopName() + "#" + allRoute.get(pos).getSubRoutesList().get(i).getHopLatitude() + "#" + allRoute.get(pos).getSubRoutesList().get(i).getHopLongitude() + "#" + maxString);
                }

                bundle.putStringArrayList("hopInfo", hopNames);

                tripDetails.setArguments(bundle);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                new TripDetailsFragment();
                // The details fragment is added over this one rather than replacing it, so this
                // fragment keeps its view and state and Back returns to it.
                ft.add(R.id.mainContainer, tripDetails, TripDetailsFragment.class.getSimpleName());

                ft.addToBackStack(null);
                // commitAllowingStateLoss does not throw after the activity has saved its state,
                // but the transaction can then be lost on restore.
                ft.commitAllowingStateLoss();

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends one getRouteWithETA request for the given endpoints and departure time, and fills
     * allRoute, tripInfo and the list from the reply.
     */
    private void getRoutes(String source, String sourceLat, String sourceLong, String destination, String destinationLat, String destinationLong, String departureTime) {

        HashMap<String, String> parameter = new HashMap<>();
        // tripInfo is replaced only when a successful response is parsed, so the routes still
        // shown stay usable while a search is pending or after it fails.
        if (tripInfo == null) tripInfo = new TripPlannerDto();

        try {
            JSONArray jsonArraryRoutes = new JSONArray();
            JSONObject jRouteRequest = new JSONObject();

            // The parameters go into a one-element array under JN_PARAMETER, next to the method
            // name.
            jRouteRequest.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(getActivity()));
            jRouteRequest.put(AppConstant.JN_SOURCE, source);
            jRouteRequest.put(AppConstant.JN_s_LATITUDE, sourceLat);
            jRouteRequest.put(AppConstant.JN_s_LONGITUDE, sourceLong);
            jRouteRequest.put(AppConstant.JN_DESTINATION, destination);
            jRouteRequest.put(AppConstant.JN_DLATITUDE, destinationLat);
            jRouteRequest.put(AppConstant.JN_DLONGITUDE, destinationLong);
            jRouteRequest.put(AppConstant.JN_DEPART_TIME, departureTime);

            jsonArraryRoutes.put(jRouteRequest);
            JSONObject jRequestString = new JSONObject();

            jRequestString.put(AppConstant.JN_METHOD_NAME, "getRouteWithETA");
            jRequestString.put(AppConstant.JN_PARAMETER, jsonArraryRoutes);

            String reqStr = jRequestString.toString();

            AppUtil app = new AppUtil();
            // The JSON is encrypted, then URL-encoded, and posted as the single JN_REQSTR form
            // field.
            String enc_reqString = app.getEncriptionNextBus(reqStr);

            String enc_reqStr = URLEncoder.encode(enc_reqString, "UTF-8");

            parameter.put(AppConstant.JN_REQSTR, enc_reqStr);

            LogManager.printLog("Get Trip Planner Request:- ", "" + reqStr);
            LogManager.printLog("Get Trip Planner Request Enc:- ", "" + enc_reqString);

            new AsyncRequest(getActivity(), "POST", parameter, true,
                    new AsyncRequestCallBack() {
                        @Override
                        public void asyncResponse(String response, String method) {

                            LogManager.printLog("", "======get Trip Planner  Response======>" + response);
                            AppUtil appUtil = new AppUtil();
                            String dec_response = appUtil.getDecryptionNextBus(response);
                            LogManager.printLog("", "======get Trip Planner  Response======>" + dec_response);
                            // Replies that arrive after onDestroyView are dropped, so no view or
                            // dialog is touched once the view is gone.
                            if (isViewActive) {
                                if (!AppUtil.isEmpty(dec_response)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(dec_response);
                                        String errorDescription = jsonObject.getString("errorDescription");
                                        // Success is signalled by errorDescription holding the
                                        // text "null", compared without case; any other value,
                                        // including empty, is treated as an error.
                                        if (errorDescription.equalsIgnoreCase("null")) {
                                            String msg_term_condition = jsonObject.getString("msg_term_condition");

                                            // The terms message from each successful reply
                                            // overwrites the stored copy.
                                            AppUtil.saveStringValueInPrefrence(myContext, "PREF_MSG_TERM_CONDITION", msg_term_condition);
                                            JSONArray jallRoutes = jsonObject.getJSONArray(AppConstant.JN_ALLROUTES);
                                            // Both containers are rebuilt for each successful
                                            // reply, so routes from an earlier search are
                                            // discarded.
                                            allRoute = new ArrayList<AllPossibleRoutesInfo>();
                                            tripInfo = new TripPlannerDto();
                                            // Every field is read with getString or getJSONArray,
                                            // which throw when a key is missing; the catch below
                                            // then shows the server-failure alert.
                                            for (int k = 0; k < jallRoutes.length(); k++) {
                                                JSONObject allroutesObj = jallRoutes.getJSONObject(k);

                                                AllPossibleRoutesInfo routestInfo = new AllPossibleRoutesInfo();
                                                routestInfo.setRouteId(allroutesObj.getString("routeId"));
                                                routestInfo.setSourceBusStopName(allroutesObj.getString("sourceBusStopName"));
                                                routestInfo.setDestinationBusStopName(allroutesObj.getString("destinationBusStopName"));
                                                routestInfo.setSourceLatitude(allroutesObj.getString("sourceLatitude"));
                                                routestInfo.setSourceLongitude(allroutesObj.getString("sourceLongitude"));
                                                routestInfo.setDestinationLatitude(allroutesObj.getString("destinationLatitude"));
                                                routestInfo.setDestinationLongitude(allroutesObj.getString("destinationLongitude"));
                                                routestInfo.setHopCount(allroutesObj.getString("hopCount"));
                                                routestInfo.setTravelTime(allroutesObj.getString("travelTime"));
                                                routestInfo.setTravelDistance(allroutesObj.getString("travelDistance"));
                                                routestInfo.setTravelFare(allroutesObj.getString("travelFare"));
                                                routestInfo.setTravelDuration(allroutesObj.getString("travelDuration"));
                                                routestInfo.setServiceType(allroutesObj.getString("serviceType"));
                                                JSONArray jSubRoutes = allroutesObj.getJSONArray("routeList");
                                                ArrayList<SubRouteData> subRoutesList = new ArrayList<SubRouteData>();
                                                ArrayList<ETAData> etaDataList = new ArrayList<ETAData>();
                                                // A route's routeList holds legs; the hopPoints and
                                                // sourceETA of every leg are merged into one hop
                                                // list and one ETA list for the whole route.
                                                for (int i = 0; i < jSubRoutes.length(); i++) {
                                                    JSONArray mHoppointArray = jSubRoutes.getJSONObject(i).getJSONArray("hopPoints");

                                                    JSONArray mEtaDataArray = jSubRoutes.getJSONObject(i).getJSONArray("sourceETA");

                                                    for (int j = 0; j < mHoppointArray.length(); j++) {
                                                        SubRouteData subRoute = new SubRouteData();

                                                        subRoute.setHopName(mHoppointArray.getJSONObject(j).getString("hopName"));
                                                        subRoute.setHopLatitude(mHoppointArray.getJSONObject(j).getString("hopLatitude"));
                                                        subRoute.setHopLongitude(mHoppointArray.getJSONObject(j).getString("hopLongitude"));
                                                        subRoute.setViaRoute(mHoppointArray.getJSONObject(j).getString("viaRoute"));
                                                        subRoute.setHopTravelFare(mHoppointArray.getJSONObject(j).getString("hopTravelFare"));
                                                        subRoute.setViaRouteDisplayName(mHoppointArray.getJSONObject(j).getString("displayName"));
                                                        subRoute.setHopSource(mHoppointArray.getJSONObject(j).getString("hopSource"));
                                                        subRoute.setHopDestination(mHoppointArray.getJSONObject(j).getString("hopDestination"));
                                                        subRoute.setHopSourceName(mHoppointArray.getJSONObject(j).getString("hopSourceName"));
                                                        subRoute.setHopDestinationName(mHoppointArray.getJSONObject(j).getString("hopDestinationName"));
                                                        subRoute.setWalk(false);
                                                        // Walk times belong to the leg, so every hop in the
                                                        // leg gets the same pair.
                                                        subRoute.setUserToBusStopWalkTime(jSubRoutes.getJSONObject(i).getString("userToBSWalkTime"));
                                                        subRoute.setBusStopToDestWalkTime(jSubRoutes.getJSONObject(i).getString("bsToDestWalkTime"));
                                                        subRoutesList.add(subRoute);
                                                    }


                                                    // The ETA lists of all sourceETA entries are
                                                    // flattened in order; the first entry overall is
                                                    // what goToDetailFragment treats as the first bus.
                                                    for (int j = 0; j < mEtaDataArray.length(); j++) {
                                                        String errorETADescription = mEtaDataArray.getJSONObject(j).getString("errorDescription");

                                                        JSONArray mEtaListArray = mEtaDataArray.getJSONObject(j).getJSONArray("etaList");
                                                        for (int k1 = 0; k1 < mEtaListArray.length(); k1++) {

                                                            JSONObject jEtaData = mEtaListArray.getJSONObject(k1);
                                                            ETAData etaData = new ETAData();

                                                            etaData.setRouteId(jEtaData.getString("routeId"));
                                                            etaData.setEta(jEtaData.getString("eta"));
                                                            etaData.setRedBusSta(jEtaData.getString("redBusSta"));
                                                            etaData.setGreenBusSta(jEtaData.getString("greenbusSta"));
                                                            etaData.setDtcBusSta(jEtaData.getString("dtcBusSta"));
                                                            etaData.setTypeOfBuses(jEtaData.getString("typeOfBuses"));
                                                            etaData.setOccupancy(jEtaData.getString("occupancy"));
                                                            etaData.setBusCurrentLocation(jEtaData.getString("location"));
                                                            etaData.setBusDestination(jEtaData.getString("destination"));
                                                            etaData.setBusNo(jEtaData.getString("busno"));

                                                            etaData.setRedBusNo(jEtaData.getString("redbusno"));
                                                            etaData.setGreenBusNo(jEtaData.getString("greenbusno"));

                                                            etaData.setPassengers(jEtaData.getString("passengers"));

                                                            etaData.setRedBusFreq(jEtaData.getString("redBusFreq"));
                                                            etaData.setGreenBusFreq(jEtaData.getString("greenBusFreq"));

                                                            etaData.setDtcData(jEtaData.getString("dtcData"));
                                                            etaData.setDtcBusFreq(jEtaData.getString("dtcBusFreq"));

                                                            etaDataList.add(etaData);
                                                        }
                                                    }

                                                }

                                                routestInfo.setEtaDataList(etaDataList);
                                                routestInfo.setSubRoutesList(subRoutesList);
                                                allRoute.add(routestInfo);
                                                // The same allRoute list is passed on every pass, so
                                                // tripInfo's route list and allRoute line up by
                                                // position.
                                                tripInfo.setRouteList(allRoute);
                                            }

                                            // Zero routes hide the list container instead of
                                            // showing an empty list.
                                            if (tripInfo.getRouteList().size() > 0) {
                                                containerRecycleView.setVisibility(View.VISIBLE);
                                                initListView(tripInfo);
                                            } else {
                                                containerRecycleView.setVisibility(View.GONE);
                                            }

                                        } else {
                                            // Empty error text shows a generic message; when the
                                            // tourist-places preference is "TRUE" a
                                            // tourist-specific message replaces the server's text;
                                            // otherwise the server's text is shown as it is.
                                            if (errorDescription.isEmpty()) {
                                                alert.showAlertDBFailedWithMessage(myContext, getString(R.string.unable_to_get_route));
                                            } else if (AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_TOURIST_PLACES").equalsIgnoreCase("TRUE"))
                                                alert.showAlertDBFailedWithMessage(myContext, getString(R.string.tourist_places_trip_na));
                                            else
                                                alert.showAlertDBFailedWithMessage(myContext, errorDescription);
                                            // Refreshes the existing adapter without changing its
                                            // data, so the last successful results stay visible.
                                            if (triplanerAdapter != null) {
                                                triplanerAdapter.notifyDataSetChanged();
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        LogManager.printLog("Error", "Error in Bus Stop Suggestion response parsing");
                                        alert.showAlertServerFailed(myContext);
                                    }
                                } else {
                                    // An empty decrypted reply shows the generic no-route message.
                                    alert.showAlertDBFailedWithMessage(myContext, getString(R.string.unable_to_get_route));
                                }
                            }
                        }
                    })
                    .execute(new String[]{"https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", ""});
        } catch (Exception e) {

        }
    }

    /**
     * A new adapter is created for each successful search and bound to tripInfo's route list.
     */
    private void initListView(TripPlannerDto tripInfo) {
        triplanerAdapter = new TripPlannerListAdapter(getActivity(), tripInfo.getRouteList());
        recycleView.setAdapter(triplanerAdapter);
        triplanerAdapter.notifyDataSetChanged();
    }

    /**
     * Maps typeOfBuses to a colour label: "8" gives "orange", "1" or "4" give "green", and
     * anything else gives an empty string.
     */
    private String getBusType(ETAData etaData) {
        String oranBusType = "";
        if (etaData.getTypeOfBuses().equals("8")) {
            oranBusType = "orange";
        } else if (etaData.getTypeOfBuses().equals("1") || etaData.getTypeOfBuses().equals("4")) {
            oranBusType = "green";
        }

        return oranBusType;
    }

    /**
     * Returns the short ETA label for the first bus and sets etaStaTimeOnly to the longer form.
     * Type "8" uses eta; types "1" and "4" choose by dtcData (empty, FREQUENCY or STA) but read
     * the DTC fields and the green fields respectively. For example, type "8" with eta "7" gives
     * the eta label, then 7, then the minutes label. Other types or dtcData values leave both
     * strings empty.
     */
    private String getFirstBusETA(ETAData etaData) {
        // Reset first so a value from an earlier call never carries into this one.
        etaStaTimeOnly = "";
        String etaSta = "";
        if (etaData.getTypeOfBuses().equals("8")) {
            if (etaData.getEta().equals("")) {
                etaSta = getString(R.string.na);
                etaStaTimeOnly = getString(R.string.arriving_in_na);
            } else {
                etaSta = getString(R.string.eta) + " " + etaData.getEta() + " " + getString(R.string.e_min);
                etaStaTimeOnly = getString(R.string.arriving_in) + " " + etaData.getEta() + " " + getString(R.string.e_min);
            }
        } else if (etaData.getTypeOfBuses().equals("1")) {
            if (etaData.getDtcData().equalsIgnoreCase("")) {
                etaSta = getString(R.string.na);
                etaStaTimeOnly = getString(R.string.arriving_in_na);
            } else if (etaData.getDtcData().equalsIgnoreCase("FREQUENCY")) {
                etaSta = getString(R.string.frequency) + " " + etaData.getDtcBusFreq() + " " + getString(R.string.e_min);
                etaStaTimeOnly = getString(R.string.frequency_in) + " " + etaData.getDtcBusFreq() + " " + getString(R.string.e_min);
            } else if (etaData.getDtcData().equalsIgnoreCase("STA")) {
                etaSta = getString(R.string.sta) + " " + etaData.getDtcBusSta() + " " + getString(R.string.e_min);
                etaStaTimeOnly = getString(R.string.sta_in) + " " + etaData.getDtcBusSta() + " " + getString(R.string.e_min);
            }
        } else if (etaData.getTypeOfBuses().equals("4")) {
            if (etaData.getDtcData().equalsIgnoreCase("")) {
                etaSta = getString(R.string.na);
                etaStaTimeOnly = getString(R.string.arriving_in_na);
            } else if (etaData.getDtcData().equalsIgnoreCase("FREQUENCY")) {
                etaSta = getString(R.string.frequency) + " " + etaData.getGreenBusFreq() + " " + getString(R.string.e_min);
                etaStaTimeOnly = getString(R.string.frequency_in) + " " + etaData.getGreenBusFreq() + " " + getString(R.string.e_min);
            } else if (etaData.getDtcData().equalsIgnoreCase("STA")) {
                etaSta = getString(R.string.sta) + " " + etaData.getGreenBusSta() + " " + getString(R.string.e_min);
                etaStaTimeOnly = getString(R.string.sta_in) + " " + etaData.getGreenBusSta() + " " + getString(R.string.e_min);
            }
        }

        return etaSta;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes any pending route reply do nothing.
        isViewActive = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sets the slide-out transition for the hosting activity as this fragment is destroyed.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        // The receiver is unregistered only if one was set, and the field is then cleared so this
        // cannot run twice.
        if (mYourBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                    mYourBroadcastReceiver);
            mYourBroadcastReceiver = null;
        }
    }

    /**
     * Starts a search if the network is available, otherwise shows a connection alert. With
     * isTimePicker true it searches with departureTime as it is; otherwise it reads the time back
     * from the label and, if that time is already past, resets the label and departureTime to now
     * before searching.
     */
    private void isValidSearch(boolean isTimePicker) {
        AppUtil internetAvailibility = new AppUtil();

        if (AppUtil.isNetworkAvailable(getActivity())) {
            String lDateAndTime = departTimeTV.getText().toString();
            // Takes the text after the first space at index 9 or later and drops the last three
            // characters; for a label ending in "hh:mm AM" this leaves "hh:mm". It relies on the
            // label putting that space just before the time.
            lDateAndTime = lDateAndTime.substring(lDateAndTime.indexOf(" ", 9) + 1, lDateAndTime.length() - 3);
            if (isTimePicker)
                getRoutes(tripOrigin, origin_Lat, origin_Long, tripDest, destLat, destLong, departureTime);
            else if (checkTimings(lDateAndTime, getTime(false))) {
                try {
                    departTimeTV.setText(getString(R.string.depart_time) + " " + getTime(true));

                    // getTime above has already refreshed calender, so getDate gives the current
                    // date and time.
                    departureTime = getDate();

                    getRoutes(tripOrigin, origin_Lat, origin_Long, tripDest, destLat, destLong, departureTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                getRoutes(tripOrigin, origin_Lat, origin_Long, tripDest, destLat, destLong, departureTime);
            }
        } else {
            alert.showAlertDialogSingleButton(getActivity(), getString(R.string.text_deafult_message_heading), getString(R.string.text_connection_error_message), getString(R.string.text_ok));
        }
    }

    /**
     * Formats calender as last set, not the current moment; callers call getTime first to refresh
     * it.
     */
    private String getDate() {
        Date date = calender.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT);
        String str = dateFormat.format(date);
        return str;
    }

    /**
     * Always resets calender to now as a side effect; false gives 24-hour HH:mm for comparisons,
     * true gives hh:mm a for display.
     */
    private String getTime(boolean isAMPM) {
        calender = Calendar.getInstance();
        Date date = calender.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT);
        SimpleDateFormat dateFormatAMPM = new SimpleDateFormat(TIME_FORMAT_hh_mm_a);
        String str = isAMPM ? dateFormatAMPM.format(date) : dateFormat.format(date);
        return str;
    }

    /**
     * True when lTime is strictly earlier than cTime. Both parse onto the same epoch day, so only
     * the time of day counts; equal times return false, and an unparseable string is logged and
     * returns false, which callers treat as not past.
     */
    private boolean checkTimings(String lTime, String cTime) {

        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_FORMAT);
        try {
            return dateFormat.parse(lTime).before(dateFormat.parse(cTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hides the soft keyboard from the focused view's window; failures are logged and ignored.
     */
    private void hideKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            View focusedView = getActivity().getCurrentFocus();
            // No focused view means there is no window token to hide the keyboard from
            if (focusedView != null) {
                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
