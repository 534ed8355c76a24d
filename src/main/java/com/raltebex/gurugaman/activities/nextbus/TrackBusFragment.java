/*
 * Shows one bus route on a map with its stops, live vehicles and the user's position, plus a
 * bottom-sheet list of stops with arrival details. Once created, the fragment gets the map through
 * getMapAsync. onMapReady reads the route id and coordinates saved in preferences, places the
 * camera, and makes the first trackBusByRoute request. A Timer then repeats that request on a
 * fixed period, and each response clears the map and redraws every marker and polyline. Shared
 * fields carry state between the callbacks: the route id and coordinates, the marker counters used
 * to map info windows back to list entries, and flags that decide whether the camera moves.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.AdapterRouteRecycleView;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.RouteDetails;
import com.raltebex.gurugaman.dto.RouteStopDetails;
import com.raltebex.gurugaman.services.GooglePlayServicesHelper;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The fragment is both the map-ready callback and a route-list item listener. Its own onItemClick
 * does nothing, and the adapters built in trackBusByRoute are given separate empty listeners.
 */
public class TrackBusFragment extends Fragment implements OnMapReadyCallback, AdapterRouteRecycleView.ItemListener {

    /**
     * This field is only read in onDestroy to detach the listener; trackBusByRoute sets its
     * adapters on the RecyclerView through local variables.
     */
    AdapterRouteRecycleView routeAdapter;
    View fragmentView, bottomSheetView;
    SupportMapFragment mapFragment;
    private GoogleMap mMap;
    /**
     * Holds the route being tracked. It is first read from preferences and then replaced by the
     * route id that each successful response returns, so timer refreshes use the server's value.
     */
    private String routeId = "";
    /**
     * Holds the vehicle number read from the "PREF_TRIP_BUS_NO" preference; it is sent as the
     * vehicle field of every request.
     */
    private String busNo = "";
    private String routeOrigin = "";
    private String routeDest = "";
    /**
     * The user coordinates are kept as strings, and the empty string means no location is known.
     * trackBusByRoute sends "0.0" in that case and skips the user marker.
     */
    private String currentLat = "";
    private String currentLon = "";
    LinearLayout bottomSheetLayout;
    private String routeName;
    /**
     * A new builder is made for each response and collects every stop and vehicle position, so the
     * camera can fit the whole route.
     */
    LatLngBounds.Builder boundsBuilder;
    TextView fromTextView, toTextView;
    ImageButton listUpButton, listDownButton;
    BottomSheetBehavior bottomSheetBehavior;
    private BroadcastReceiver locRecieverBroadCast;
    /**
     * Holds the parsed stop entries of the latest response; it is rebuilt from scratch on each
     * one.
     */
    private ArrayList<RouteDetails> RouteBusStopList;
    /**
     * Holds the row data for the bottom-sheet RecyclerView, in the same order as the stops in the
     * response.
     */
    private ArrayList<RouteStopDetails> busStopDetailList;
    /**
     * Lists stop entries first and vehicle entries after them, in the same order their markers are
     * added. The info window adapter indexes into it with the marker number minus lastTotalMarker.
     */
    private ArrayList<RouteDetails> vehicle_BusStopList;
    private FirebaseAnalytics mFirebaseAnalytics;
    ImageView pinImage;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    /**
     * Counts the markers created by all responses before the current one. Subtracting it from a
     * marker's number gives that marker's index in vehicle_BusStopList.
     */
    private int lastTotalMarker = 0;
    /**
     * Counts the markers the latest response added: stops plus vehicles, plus one when the user
     * marker is drawn. The next response adds it to lastTotalMarker.
     */
    private int currentTotalMarker = 0;
    private DbHelper dbHelper;
    private Marker lastOpenned = null;
    private Marker userMarkerName = null;
    private boolean searchStatus = true;
    private boolean refreshStatus = false;
    /**
     * While true, location broadcasts may move the camera to the user. onMapReady sets it to false
     * once a route is selected, so live updates do not pull the view away from the route.
     */
    private boolean useCurrentLoc = true;
    /**
     * Set after the first successful route response, from then on the location receiver stops
     * recentring the camera.
     */
    private boolean routeApiAlreadyCall = false;
    /**
     * Holds the peek height of the bottom sheet in pixels; it is also used as bottom map padding
     * so the list does not cover the route.
     */
    int bottomListHeight;
    private Context myContext = null;
    /**
     * Becomes true in onCreateView and false in onDestroyView. Async responses that arrive after
     * the view is gone skip all UI work because of it.
     */
    boolean isViewAttached = false;
    /**
     * Created with the fragment and cancelled in onDestroy. A cancelled Timer rejects new tasks,
     * so it cannot be reused afterwards.
     */
    Timer refreshTimer = new Timer();
    /**
     * This request code marks the location-settings activity started from the GPS-disabled dialog.
     */
    private static final int GPS_ENABLE_REQUEST = 0x1001;


    /**
     * Hides the soft keyboard using the window token of the focused view.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();
        // When nothing has focus, a fresh View is used so hideSoftInputFromWindow still gets a
        // token to work with.
        if (v == null) {
            v = new View(getActivity());
        }
        inputManager.hideSoftInputFromWindow(v.getWindowToken(),
                0);
    }

    /**
     * Wires the back button to pop this fragment off the activity's back stack. It also keeps the
     * bottom sheet hidden until a route response fills it.
     */
    private void initUI() {
        ImageButton leftButton = (ImageButton) fragmentView.findViewById(R.id.btn_back);
        bottomSheetLayout = (LinearLayout) fragmentView.findViewById(R.id.bottom_sheet);
        bottomSheetLayout.setVisibility(View.GONE);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

    }


    /**
     * Returns whether dbHelper finds any favorite-route row whose ROUTE_ID equals the given id. A
     * null id is concatenated as the text null, so it is compared against that literal.
     */
    private boolean isFavoriteExist(String routeid) {
        // Escape quotes so the route id cannot break out of the SQL literal
        String safeRouteId = routeid == null ? null : routeid.replace("'", "''");
        String isFavoriteQuery = "SELECT * FROM TABLE_FAVORITE_ROUTE_LIST WHERE ROUTE_ID= '" + safeRouteId + "'";
        return dbHelper.isExist(isFavoriteQuery);
    }

    /**
     * Uses SHOW_FORCED to toggle the soft keyboard open, whatever view has focus.
     */
    private void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Builds the view, hooks up the location receiver and the list buttons, starts async map
     * loading, and schedules the periodic refresh. The view must exist before routeDataRefresh
     * runs, because the timer task ends up touching it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        myContext = getActivity();
        isViewAttached = true;
        // Screen shots
        if (AppConstant.normalScreenshotsDisable) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The saved language is applied to the activity's resources before inflation, so the
        // layout and later getString calls use that locale.
        String language = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale myLocale = new Locale(language);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.fragment_track_bus, container, false);
        bottomSheetView = fragmentView.findViewById(R.id.bottom_sheet);

        // Logs a SELECT_CONTENT analytics event that marks this screen as shown.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Track Bus Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Sets the slide-in transition; onDestroy plays the mirrored right-hand pair on the way
        // out.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

        dbHelper = new DbHelper(getActivity());
        initUI();

        // The route id and bus number are read here and read again in onMapReady, which makes the
        // decisions based on them.
        routeId = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.Perf_routeId);
        busNo = AppUtil.getStringValueFromPrefrence(myContext, "PREF_TRIP_BUS_NO");
        listUpButton = (ImageButton) fragmentView.findViewById(R.id.btnListUp);
        listDownButton = (ImageButton) fragmentView.findViewById(R.id.btnListdown);
        fromTextView = (TextView) fragmentView.findViewById(R.id.tv_from);
        toTextView = (TextView) fragmentView.findViewById(R.id.tv_to);
        pinImage = (ImageView) fragmentView.findViewById(R.id.pin);
        // Both list toggle buttons stay hidden until a successful response shows the sheet and its
        // toggle.
        listDownButton.setVisibility(View.GONE);
        listUpButton.setVisibility(View.GONE);
        bottomListHeight = getResources().getDimensionPixelSize(R.dimen.bottom_list_height);

        // Listens for location broadcasts. The extras only act as a signal that a fix exists; the
        // coordinates used come from the current-location preferences.
        locRecieverBroadCast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String latitude = intent.getStringExtra("extra_latitude");
                String longitude = intent.getStringExtra("extra_longitude");
                LogManager.printLog("Route Gps ", "\n" +
                        " Latitude : " + latitude + "\n" +
                        " Longitude: " + longitude);
                // A null longitude is rejected here, but an empty longitude is not; only the
                // latitude is checked for emptiness.
                if ((latitude != null && longitude != null) && !latitude.isEmpty()) {
                    currentLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);
                    currentLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LON);
                    LogManager.printLog("Route Gps 1 ", "\n" +
                            " Latitude : " + latitude + "\n" +
                            " Longitude: " + longitude);

                    // The camera follows the user only when three things hold: no route is
                    // selected in preferences, no route response has been drawn yet, and the map
                    // is ready. In that case the centre pin is shown for choosing a location.
                    if (useCurrentLoc) {
                        if (AppUtil.getStringValueFromPrefrence(myContext, AppConstant.Perf_routeId).isEmpty()) {
                            if (!routeApiAlreadyCall && mMap != null) {
                                CameraUpdate cu = CameraUpdateFactory
                                        .newCameraPosition(new CameraPosition.Builder().target(
                                                new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLon))).zoom(AppConstant.SEACHMAPZOOM).build());
                                mMap.moveCamera(cu);
                                pinImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        };

        // Paired with the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locRecieverBroadCast,
                new IntentFilter(GooglePlayServicesHelper.ACTION_LOCATION_BROADCAST));
        // Expands the list by restoring the peek height, then swaps which toggle button is
        // visible.
        listUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listDownButton.setVisibility(View.VISIBLE);
                listUpButton.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(bottomListHeight);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // Collapses the list fully by setting the peek height to 0, then shows the button that
        // brings it back.
        listDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listUpButton.setVisibility(View.VISIBLE);
                listDownButton.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(0);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        // This is assigned after the click listeners above, which is fine because they read the
        // field only when tapped. trackBusByRoute reassigns it on every response.
        bottomSheetBehavior = BottomSheetBehavior.from(fragmentView.findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        // Reuses a map fragment already in the child manager (for example from the layout or a
        // restored state) and creates one only when none exists. This keeps a second map from
        // stacking on top.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            mapFragment = SupportMapFragment.newInstance();
            ft.replace(R.id.map, mapFragment).commit();
        }
        // onMapReady runs asynchronously after this call. The route request starts from there,
        // because it needs mMap.
        mapFragment.getMapAsync(this);
        // Periodically refresh the route data through the track by route API
        routeDataRefresh();
        return fragmentView;
    }

    /**
     * Stops the refresh timer (onDestroyView has stopped the location receiver). A cancelled Timer cannot schedule again,
     * so this instance never refreshes after this point.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (routeAdapter != null) {
            routeAdapter.setListener(null);
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        // Plays the exit animation, the mirror of the slide_in_left/slide_out_left pair set in
        // onCreateView.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewAttached = false;
        if (locRecieverBroadCast != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locRecieverBroadCast);
            locRecieverBroadCast = null;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setIndoorEnabled(false);
        // A style that fails to parse, or a missing raw resource, is only logged; the map keeps
        // its default style.
        try {
            boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(myContext, R.raw.map_style));

            if (!success) {
                LogManager.printLog("Home Screen", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            LogManager.printLog("Home Screen", "Can't find style. Error: " + e);
        }
        busNo = AppUtil.getStringValueFromPrefrence(myContext, "PREF_TRIP_BUS_NO");
        routeId = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.Perf_routeId);
        // With a route selected, the saved search coordinates and origin/destination are used. The
        // first request is made only when a location exists and the network is available.
        if (!routeId.equals("")) {
            currentLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_USER_SEARCH_LAT);
            currentLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_USER_SEARCH_LON);
            routeOrigin = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_ORIGIN);
            routeDest = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_DESTINATION);

            // Without a search location, the user sees the GPS alert and the camera falls back to
            // the default coordinates at INITIALZOOM. No request is made in this case, and since
            // routeId is set, the timer starts requesting later.
            if (currentLat.equals("")) {
                alertDialogManager.showAlertDBFailedWithMessage(myContext, getString(R.string.gps_location));
                CameraUpdate cu = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition.Builder().target(
                                new LatLng(Double.parseDouble(AppConstant.defaultLatitude), Double.parseDouble(AppConstant.defaultLongitude))).zoom(AppConstant.INITIALZOOM).build());
                mMap.moveCamera(cu);
                pinImage.setVisibility(View.GONE);
            } else {
                new AppUtil();
                if (!AppUtil.isNetworkAvailable(myContext)) {
                    alertDialogManager.showAlertInternetConnection(myContext);
                } else {
                    CameraUpdate cu = CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder().target(
                                    new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLon))).zoom(AppConstant.ROUTEMAPZOOM).build());
                    mMap.moveCamera(cu);
                    pinImage.setVisibility(View.GONE);
                    // refreshStatus is false on this first call, so the response fits the camera
                    // to the route bounds. AsyncRequest also gets true as its fourth argument.
                    searchStatus = false;
                    refreshStatus = false;
                    trackBusByRoute(routeId, currentLat, currentLon, busNo);
                }
            }
            // Stops location broadcasts from moving the camera for as long as a route is shown.
            useCurrentLoc = false;
        } else {
            // With no route, the camera goes to the saved current location at SEACHMAPZOOM, and
            // the centre pin is shown for picking a point.
            if (!AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT).isEmpty()) {
                currentLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);
                currentLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LON);
                CameraUpdate cu = CameraUpdateFactory
                        .newCameraPosition(new CameraPosition.Builder().target(
                                new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLon))).zoom(AppConstant.SEACHMAPZOOM).build());
                mMap.moveCamera(cu);
                pinImage.setVisibility(View.VISIBLE);
            } else {
                // With no saved location, the camera goes to the default coordinates. When the
                // saved GPS status is "false", the dialog that points to location settings is
                // shown as well.
                if (AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_GPS_STATUS).equals("false")) {
                    CameraUpdate cu = CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder().target(
                                    new LatLng(Double.parseDouble(AppConstant.defaultLatitude), Double.parseDouble(AppConstant.defaultLongitude))).zoom(AppConstant.INITIALZOOM).build());
                    mMap.moveCamera(cu);
                    pinImage.setVisibility(View.GONE);
                    showGPSDiabledDialog();
                } else {
                    CameraUpdate cu = CameraUpdateFactory
                            .newCameraPosition(new CameraPosition.Builder().target(
                                    new LatLng(Double.parseDouble(AppConstant.defaultLatitude), Double.parseDouble(AppConstant.defaultLongitude))).zoom(AppConstant.INITIALZOOM).build());
                    mMap.moveCamera(cu);
                    pinImage.setVisibility(View.GONE);
                }
            }
            useCurrentLoc = true;
        }


        // A null getInfoWindow keeps the default bubble frame, and getInfoContents supplies the
        // inner view, built from the list entry behind the tapped marker.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Use default InfoWindow frame
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            // Defines the contents of the InfoWindow
            @Override
            public View getInfoContents(final Marker marker) {
                // Drops the first character of the marker id and parses the rest as the marker's
                // running number. Subtracting lastTotalMarker then gives its index for this
                // response. For example, if earlier responses created 8 markers, a marker numbered
                // 10 maps to index 2.
                int position = Integer.parseInt(marker.getId().substring(1));

                // Getting view from the layout file infowindow_route
                View v = getLayoutInflater().inflate(R.layout.infowindow_route, null);

                TextView busStopOrVehicleNo = (TextView) v.findViewById(R.id.tv_bus_stop_or_vehicle);
                TextView longitudeTV = (TextView) v.findViewById(R.id.tv_eta_or_schedule);
                longitudeTV.setVisibility(View.GONE);
                TextView tvOccupancy = (TextView) v.findViewById(R.id.text_occupancy);
                ImageView imgOccupancy = (ImageView) v.findViewById(R.id.img_occpancy);
                TextView tvGpsTime = (TextView) v.findViewById(R.id.tv_gps_time);
                TextView tvBusLocation = (TextView) v.findViewById(R.id.tv_bus_loc);
                try {
                    // Vehicle entries carry a vehicle number, while stop entries are built without
                    // setVehicleNo, so they take the else branch whenever that getter returns null
                    // or empty.
                    if (vehicle_BusStopList.get(position - lastTotalMarker).getVehicleNo() != null && !vehicle_BusStopList.get(position - lastTotalMarker).getVehicleNo().equalsIgnoreCase("")) {
                        //For vehicle tracking
                        busStopOrVehicleNo.setText(vehicle_BusStopList.get(position - lastTotalMarker).getVehicleNo());
                        String busLocation = vehicle_BusStopList.get(position - lastTotalMarker).getCurrentLocation();
                        String gpsTime = vehicle_BusStopList.get(position - lastTotalMarker).getGpsTime();
                        String schedule = vehicle_BusStopList.get(position - lastTotalMarker).getSchedule();
                        imgOccupancy.setVisibility(View.VISIBLE);
                        tvOccupancy.setVisibility(View.VISIBLE);
                        tvBusLocation.setVisibility(View.GONE);
                        tvGpsTime.setVisibility(View.GONE);
                        // The schedule, bus location and GPS time rows are shown only when their
                        // values are non-empty. The parser sets the schedule to "" for every
                        // vehicle, so that row stays hidden for them.
                        if (schedule != null && !schedule.isEmpty()) {
                            longitudeTV.setText(getString(R.string.sta) + " " + schedule);
                            longitudeTV.setVisibility(View.VISIBLE);
                        }
                        if (busLocation != null && !busLocation.isEmpty()) {
                            tvBusLocation.setText(getString(R.string.bus_location) + " " + busLocation);
                            tvBusLocation.setVisibility(View.VISIBLE);
                        }
                        if (gpsTime != null && !gpsTime.isEmpty()) {
                            tvGpsTime.setText(getString(R.string.gps_time) + " " + gpsTime);
                            tvGpsTime.setVisibility(View.VISIBLE);
                        }

                        // Three occupancy strings, compared without case, pick a coloured icon;
                        // any other value hides the icon and shows the not-available text. A null
                        // occupancy throws here and lands in the catch below.
                        String occupancy = vehicle_BusStopList.get(position - lastTotalMarker).getOccupancy();
                        if (occupancy.equalsIgnoreCase("Seats available")) {
                            imgOccupancy.setImageResource(R.mipmap.seated_g);
                            tvOccupancy.setText(getString(R.string.occupancy));
                        } else if (occupancy.equalsIgnoreCase("Standing Available")) {
                            imgOccupancy.setImageResource(R.mipmap.standing_o);
                            tvOccupancy.setText(getString(R.string.occupancy));
                        } else if (occupancy.equalsIgnoreCase("Crowded")) {
                            imgOccupancy.setImageResource(R.mipmap.crowded_r);
                            tvOccupancy.setText(getString(R.string.occupancy));
                        } else {
                            imgOccupancy.setVisibility(View.GONE);
                            tvOccupancy.setText(getString(R.string.occupancy_na));
                        }
                    } else {
                        // Stop entries show their name and the ETA text that was built during
                        // parsing.
                        busStopOrVehicleNo.setText(vehicle_BusStopList.get(position - lastTotalMarker).getBusStopName());
                        longitudeTV.setText(vehicle_BusStopList.get(position - lastTotalMarker).getEta());
                        imgOccupancy.setVisibility(View.GONE);
                        tvOccupancy.setVisibility(View.GONE);
                        tvBusLocation.setVisibility(View.GONE);
                        tvGpsTime.setVisibility(View.GONE);
                        longitudeTV.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    imgOccupancy.setVisibility(View.GONE);
                    tvOccupancy.setVisibility(View.GONE);
                    tvBusLocation.setVisibility(View.GONE);
                    tvGpsTime.setVisibility(View.GONE);
                    longitudeTV.setVisibility(View.GONE);
                    busStopOrVehicleNo.setText(getString(R.string.text_map_popoup_window_text));
                }
                // Returning the view containing InfoWindow contents
                return v;
            }
        });

        // The listener consumes info window taps without acting on them.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(RouteStopDetails item) {
    }

    /**
     * Task manager that starts scheduled timer task based in the given interval.
     */
    public void routeDataRefresh() {

                refreshTimer.schedule((new TimerTask() {
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogManager.printLog("Timer running.. ", "");
                            // A refresh runs only once a route id is known. refreshStatus is set
                            // first so the response leaves the camera alone and AsyncRequest gets
                            // false as its fourth argument. Nothing shown resets it, so every
                            // later response skips the camera fit.
                            if (routeId != null && !routeId.isEmpty()) {
                                refreshStatus = true;
                                trackBusByRoute(routeId, currentLat, currentLon, busNo);
                            }
                        }
                    });
                }
            }), AppConstant.TIMERDELAY, AppConstant.TIMERREPEAT);



    }

    /**
     * Asks the user to turn on location. The positive button opens the system location settings
     * under GPS_ENABLE_REQUEST, and the negative button only dismisses the dialog.
     */
    public void showGPSDiabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.gps_disabled));
        builder.setMessage(getString(R.string.gps_message));
        builder.setPositiveButton(getString(R.string.gps_enable), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_ENABLE_REQUEST);

            }
        }).setNegativeButton(getString(R.string.no_just_exit), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    /**
     * Sends an encrypted POST for the route's stops, ETAs and live vehicles. On success the
     * callback rebuilds the map and the bottom list. Each failure path shows an alert and hides
     * the sheet.
     */
    public void trackBusByRoute(String RouteId, String UserLat, String UserLon, String BusNo) {
        HashMap<String, String> params = new HashMap<>();
        try {

            // The request body is a JSON object holding a one-element array under the parameter
            // key, plus the method name "busTrackByRoute".
            JSONArray paramsValue = new JSONArray();
            JSONObject data = new JSONObject();
            data.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(myContext));
            data.put(AppConstant.JN_ROUTEID, RouteId);
            data.put(AppConstant.JN_VEHICLENO, BusNo);
            // An unknown user location goes out as "0.0"/"0.0". Only the latitude is checked, so
            // an empty longitude alongside a set latitude is sent as it is.
            if (UserLat.equals("")) {
                data.put(AppConstant.JN_USER_LAT, "0.0");
                data.put(AppConstant.JN_USER_LON, "0.0");
            } else {
                data.put(AppConstant.JN_USER_LAT, UserLat);
                data.put(AppConstant.JN_USER_LON, UserLon);
            }
            paramsValue.put(data);

            JSONObject requestParamsObj = new JSONObject();
            requestParamsObj.put(AppConstant.JN_PARAMETER, paramsValue);
            requestParamsObj.put(AppConstant.JN_METHOD_NAME, "busTrackByRoute");
            String requestParams = requestParamsObj.toString();
            // The JSON text is encrypted by the AppUtil helper and then URL-encoded as UTF-8,
            // because it travels as a form field value under JN_REQSTR.
            requestParams = new AppUtil().getEncriptionNextBus(requestParams);
            requestParams = URLEncoder.encode(requestParams, "UTF-8");

            params.put(AppConstant.JN_REQSTR, requestParams);
            LogManager.printLog("Route_Bus_Stop Request:- ", requestParamsObj.toString());
            // The fourth argument is the inverse of refreshStatus: true for the first request,
            // false for timer refreshes.
            AsyncRequest getAsync = new AsyncRequest(getActivity(), "POST", params, !refreshStatus, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String response, String statusCode) {
                    // The response is decrypted first; everything below parses the decrypted text.
                    response = new AppUtil().getDecryptionNextBus(response);

                    LogManager.printLog("", "======Route_Bus_Stop Response======>" + response);
                    // A response that arrives after onDestroyView is dropped without touching
                    // views.
                    if (isViewAttached) {
                        if (!AppUtil.isEmpty(response)) {
                            try {
                                // Holds the index of the stop flagged as nearest. The loop
                                // overwrites it, so the last flagged stop wins, and it stays 0
                                // when no stop is flagged.
                                int  stopPosition = 0 ;
                                // All lists, the bounds and the map are reset before parsing, so
                                // each response replaces the previous drawing instead of adding to
                                // it.
                                RouteBusStopList = new ArrayList<>();
                                vehicle_BusStopList = new ArrayList<>();
                                busStopDetailList = new ArrayList<>();
                                boundsBuilder = new LatLngBounds.Builder();
                                if (mMap != null) {
                                    mMap.clear();
                                }
                                JSONObject jsonObject = new JSONObject(response);
                                String errorDescription = jsonObject.getString("errorDescription");
                                // Success is marked by errorDescription holding the text "null";
                                // any other value is shown to the user as an error.
                                if (errorDescription.equalsIgnoreCase("null")) {
                                    pinImage.setVisibility(View.GONE);
                                    routeApiAlreadyCall = true;
                                    // Adds the previous response's marker count before new markers
                                    // are created, keeping the marker-number offset in step with
                                    // this response. For example, counts of 8 then 9 give offsets
                                    // 8 and then 17.
                                    lastTotalMarker = lastTotalMarker + currentTotalMarker;
                                    searchStatus = false;
                                    String origin = jsonObject.getString("origin");
                                    String destination = jsonObject.getString("destination");
                                    String routeIdResponse = jsonObject.getString(AppConstant.JN_ROUTEID);
                                    // The route id from the server replaces the current one, and
                                    // the timer uses it from the next refresh on.
                                    routeId = routeIdResponse;
                                    routeName = jsonObject.getString("displayName");
                                    fromTextView.setText(origin);
                                    toTextView.setText(destination);
                                    routeOrigin = origin;
                                    routeDest = destination;
                                    JSONArray allbusStopWithETA = jsonObject.getJSONArray(AppConstant.JN_ALLBUSSTOPSWITHETA);
                                    JSONArray allVehicles = jsonObject.getJSONArray(AppConstant.JN_ALLVEHICLELIST);
                                    PolylineOptions routeLineOptions, routeLineOptionsGreen;

                                    // Two polylines with the same points are drawn: a wider outer
                                    // line, then a narrower inner line added after it, so the
                                    // outer colour shows as a border.
                                    int routeLineSize = getResources().getDimensionPixelSize(R.dimen.route_line_size);
                                    int routeLineSize1 = getResources().getDimensionPixelSize(R.dimen.route_inner_line_size);
                                    routeLineOptions = new PolylineOptions().
                                            width(routeLineSize).color(ContextCompat.getColor(myContext, R.color.map_outer_route_line_color));

                                    routeLineOptionsGreen = new PolylineOptions().
                                            width(routeLineSize1).color(ContextCompat.getColor(myContext, R.color.map_route_color));
                                    // Each stop is added to both stop lists and to the map, in
                                    // response order, so marker numbers and list indexes stay
                                    // aligned.
                                    for (int i = 0; i < allbusStopWithETA.length(); i++) {
                                        JSONObject obj = allbusStopWithETA.getJSONObject(i);
                                        RouteDetails routeDetailObj = new RouteDetails();
                                        String busStopId = obj.getString(AppConstant.JN_BUSSTOPID);
                                        routeDetailObj.setBusStopId(busStopId);
                                        String busStopName = obj.getString(AppConstant.JN_NAME);
                                        routeDetailObj.setBusStopName(busStopName);
                                        String latitude = obj.getString(AppConstant.JN_LATITUDE);
                                        routeDetailObj.setLatitude(latitude);
                                        String longitude = obj.getString(AppConstant.JN_LONGITUDE);
                                        routeDetailObj.setLongitude(longitude);
                                        String distance = obj.getString(AppConstant.JN_DISTANCE);
                                        routeDetailObj.setDistance(distance);
                                        String travelTime = obj.getString(AppConstant.JN_TRAVELTIME);
                                        routeDetailObj.setTravelTime(travelTime);
                                        String etaTime = obj.getString(AppConstant.JN_ETA);

                                        String isNearest = obj.getString(AppConstant.JN_ISNEAREST);
                                        routeDetailObj.setIsNearest(isNearest);
                                        if (isNearest.equalsIgnoreCase("1"))
                                            stopPosition = i  ;

                                        String redFreq = obj.getString(AppConstant.JN_REDBUSFREQ);
                                        routeDetailObj.setRedBusFreq(redFreq);
                                        String greenFreq = obj.getString(AppConstant.JN_GREENBUSFREQ);
                                        routeDetailObj.setGreenBusFreq(greenFreq);
                                        String redSta = obj.getString(AppConstant.JN_REDBUSSTA);
                                        routeDetailObj.setRedBusSta(redSta);
                                        String greenSta = obj.getString(AppConstant.JN_GREENBUSSTA);
                                        routeDetailObj.setGreenBusSta(greenSta);
                                        String typeofBus = obj.getString(AppConstant.JN_TYPEOFBUSES);
                                        routeDetailObj.setTypeOfBuses(typeofBus);
                                        String dtcData = obj.getString(AppConstant.JN_DTCDATA);
                                        routeDetailObj.setDtcData(dtcData);
                                        String terminal = obj.getString(AppConstant.JN_ISTERMINAL);
                                        routeDetailObj.setIsTerminal(terminal);
                                        String clusterData = obj.getString(AppConstant.JN_CLUSTERBUSSTA);
                                        routeDetailObj.setClusterBusSTA(clusterData);

                                        // The same RouteDetails object goes into both lists, so
                                        // the setEta call below is visible through each of them.
                                        RouteBusStopList.add(routeDetailObj);

                                        vehicle_BusStopList.add(routeDetailObj);
                                        String eta = "";
                                        String color = "";
                                        // Picks the display text and colour in this priority: live
                                        // ETA (orange); terminal stop STA (orange); frequency
                                        // (green); scheduled STA (red); otherwise not available
                                        // (gray).
                                        if (etaTime != null && !etaTime.trim().equals("")) {
                                            // The ETA text is split on ";", the first part is
                                            // skipped, and up to three following parts are joined.
                                            // For example, "a;5;12;20" gives the ETA label, then
                                            // "5, 12, 20", then the minutes label.
                                            String[] etaParts = etaTime.trim().split(";");
                                            String etaString = "";
                                            String secondEta = "";
                                            String thirdEta = "";
                                            for (int j = 0; j < etaParts.length && j <= 3; j++) {
                                                if (j == 1) {
                                                    etaString = etaParts[j];
                                                } else if (j == 2) {
                                                    secondEta = ", " + etaParts[j];
                                                } else if (j == 3) {
                                                    thirdEta = ", " + etaParts[j];
                                                }
                                            }
                                            etaString = getString(R.string.eta) + " " + etaString + secondEta + thirdEta + " " + getString(R.string.e_min);
                                            eta = etaString;
                                            color = "orange";
                                        } else if (terminal.equalsIgnoreCase("1")) {
                                            String cluster = "";
                                            if (!clusterData.isEmpty()) {
                                                cluster = getString(R.string.sta) + " " + clusterData;
                                            } else {
                                                cluster = getString(R.string.sta) + " " + getString(R.string.not_available);
                                            }
                                            eta = cluster;
                                            color = "orange";
                                        } else if (dtcData != null && dtcData.trim().equalsIgnoreCase("FREQUENCY")) {
                                            String frequency = "";
                                            if (greenFreq != null && !greenFreq.trim().equals("")) {
                                                color = "green";
                                                frequency = getString(R.string.frequency) + " " + greenFreq + " " + getString(R.string.e_min);
                                            } else if (redFreq != null && !redFreq.trim().equals("")) {
                                                color = "green";
                                                frequency = getString(R.string.frequency) + " " + redFreq + " " + getString(R.string.e_min);
                                            }
                                            eta = frequency;
                                        } else if (dtcData != null && dtcData.trim().equalsIgnoreCase("STA")) {
                                            String sta = "";
                                            if (greenSta != null && !greenSta.trim().equals("")) {
                                                color = "red";
                                                sta = getString(R.string.sta) + " " + greenSta;
                                            } else if (redSta != null && !redSta.trim().equals("")) {
                                                color = "red";
                                                sta = getString(R.string.sta) + " " + redSta;
                                            }
                                            eta = sta;
                                        } else {
                                            color = "gray";
                                            eta = getString(R.string.na);
                                        }
                                        routeDetailObj.setEta(eta);
                                        // Each row carries the stop, its ETA text and colour, the
                                        // nearest flag and the user coordinates, and feeds the
                                        // bottom-sheet list.
                                        RouteStopDetails routeStopDetail = new RouteStopDetails(busStopName, eta, distance, latitude, longitude, busStopId, currentLat, currentLon, color, isNearest);
                                        busStopDetailList.add(routeStopDetail);

                                        LogManager.printLog("busStopName " + i, obj.getString(AppConstant.JN_NAME));
                                        // A stop snippet takes the form travelTime;distance.
                                        String snipet = obj.getString(AppConstant.JN_TRAVELTIME) + ";" + obj.getString(AppConstant.JN_DISTANCE);


                                        // The first stop gets the origin icon, the last the
                                        // destination icon, and all others the stop icon. A route
                                        // with a single stop takes the origin branch only.
                                        if (i == 0) {
                                            Marker startMarker = mMap.addMarker(new MarkerOptions().position
                                                    (new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)),
                                                            Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE)))).
                                                    title(obj.getString(AppConstant.JN_NAME)).snippet(snipet).icon(BitmapDescriptorFactory.fromResource(R.mipmap.origin)));
                                            boundsBuilder.include(startMarker.getPosition());
                                            if (isNearest.equals("1")) {
                                                Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE));
                                                Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE));
                                            }
                                        } else if (i == allbusStopWithETA.length() - 1) {
                                            Marker destinationMarker = mMap.addMarker(new MarkerOptions().position
                                                    (new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)),
                                                            Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE)))).title
                                                    (obj.getString(AppConstant.JN_NAME)).snippet(snipet).icon(BitmapDescriptorFactory.fromResource(R.mipmap.destination)));
                                            boundsBuilder.include(destinationMarker.getPosition());
                                            if (isNearest.equals("1")) {
                                                Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE));
                                                Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE));
                                            }

                                        } else {
                                            Marker bustopMarker = mMap.addMarker(new MarkerOptions().position
                                                    (new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)),
                                                            Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE)))).
                                                    title(obj.getString(AppConstant.JN_NAME)).snippet(snipet)
                                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_stop)));
                                            boundsBuilder.include(bustopMarker.getPosition());
                                            if (isNearest.equals("1")) {
                                                Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE));
                                                Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE));
                                            }

                                        }

                                        // Every stop, ends included, is added to both polylines in
                                        // order, so the line runs through the stops as listed.
                                        routeLineOptions.add(new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)),
                                                Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE))));

                                        routeLineOptionsGreen.add(new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)),
                                                Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE))));

                                    }
                                    mMap.addPolyline(routeLineOptions);
                                    mMap.addPolyline(routeLineOptionsGreen);
                                    // Bottom padding equal to the list height keeps map content
                                    // and controls clear of the bottom sheet. The first response
                                    // overrides this below.
                                    mMap.setPadding(0,0,0,bottomListHeight);
                                    // Vehicle entries are added to vehicle_BusStopList after all
                                    // stops, matching the order their markers are created.
                                    for (int i = 0; i < allVehicles.length(); i++) {
                                        JSONObject obj = allVehicles.getJSONObject(i);
                                        RouteDetails vehicleObj = new RouteDetails();
                                        String vehicleNo = obj.getString(AppConstant.JN_VEHICLENO);
                                        vehicleObj.setVehicleNo(vehicleNo);
                                        String currentLocation = obj.getString(AppConstant.JN_CURRENTLOCATION);
                                        vehicleObj.setCurrentLocation(currentLocation);
                                        String latitude = obj.getString(AppConstant.JN_LATITUDE);
                                        vehicleObj.setLatitude(latitude);
                                        String longitude = obj.getString(AppConstant.JN_LONGITUDE);
                                        vehicleObj.setLongitude(longitude);
                                        String occupancy = obj.getString(AppConstant.JN_OCCUPANCY);
                                        vehicleObj.setOccupancy(occupancy);
                                        String gpsTime = obj.getString(AppConstant.JN_GPSTIME);
                                        vehicleObj.setGpsTime(gpsTime);
                                        String busType = obj.getString(AppConstant.JN_BUSTYPE);
                                        vehicleObj.setBusType(busType);
                                        String gpsStatus = obj.getString(AppConstant.JN_GPSSTATUS);
                                        vehicleObj.setGpsStatus(gpsStatus);
                                        // The schedule is always empty for vehicles, so the info
                                        // window never shows its schedule row for them.
                                        String schedule = "";
                                        vehicleObj.setSchedule(schedule);
                                        vehicle_BusStopList.add(vehicleObj);
                                        LogManager.printLog("busStopName " + i, obj.getString(AppConstant.JN_VEHICLENO));
                                        // A vehicle snippet takes the form
                                        // occupancy;vehicleNo:bus.
                                        String snipet = obj.getString(AppConstant.JN_OCCUPANCY) + ";" + obj.getString(AppConstant.JN_VEHICLENO) + ":bus";
                                        // The icon depends on bus type. Orange buses also vary by
                                        // GPS status: "1" gives the green-GPS icon, anything else
                                        // the red-GPS icon. Green and red have their own icons,
                                        // and any other type gets the generic bus icon.
                                        if (busType.equalsIgnoreCase("orange")) {
                                            if (gpsStatus.equalsIgnoreCase("1")) {
                                                Marker marker = mMap.addMarker(new MarkerOptions().position
                                                        (new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)), Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE))))
                                                        .title(obj.getString(AppConstant.JN_CURRENTLOCATION))
                                                        .snippet(snipet)
                                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_gps_g)));
                                                boundsBuilder.include(marker.getPosition());
                                                // showInfoWindow is called for every vehicle, but
                                                // the map keeps only one info window open at a time,
                                                // so the last vehicle's window is the one left
                                                // showing.
                                                marker.showInfoWindow();
                                            } else {
                                                Marker marker = mMap.addMarker(new MarkerOptions().position
                                                        (new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)), Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE))))
                                                        .title(obj.getString(AppConstant.JN_CURRENTLOCATION))
                                                        .snippet(snipet)
                                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_gps_r)));
                                                boundsBuilder.include(marker.getPosition());
                                                marker.showInfoWindow();

                                            }
                                        } else if (busType.equalsIgnoreCase("green")) {
                                            Marker marker = mMap.addMarker(new MarkerOptions().position
                                                    (new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)), Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE))))
                                                    .title(obj.getString(AppConstant.JN_CURRENTLOCATION))
                                                    .snippet(snipet)
                                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_green)));
                                            boundsBuilder.include(marker.getPosition());
                                            marker.showInfoWindow();
                                        } else if (busType.equalsIgnoreCase("red")) {
                                            Marker marker = mMap.addMarker(new MarkerOptions().position
                                                    (new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)), Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE))))
                                                    .title(obj.getString(AppConstant.JN_CURRENTLOCATION))
                                                    .snippet(snipet)
                                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_red)));
                                            boundsBuilder.include(marker.getPosition());
                                            marker.showInfoWindow();
                                        } else {
                                            Marker marker = mMap.addMarker(new MarkerOptions().position
                                                    (new LatLng(Double.parseDouble(obj.getString(AppConstant.JN_LATITUDE)), Double.parseDouble(obj.getString(AppConstant.JN_LONGITUDE))))
                                                    .title(obj.getString(AppConstant.JN_CURRENTLOCATION))
                                                    .snippet(snipet)
                                                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus)));
                                            boundsBuilder.include(marker.getPosition());
                                            marker.showInfoWindow();
                                        }
                                    }
                                    // Counts this response's markers for the next offset, adding
                                    // one for the user marker when a location is known. For
                                    // example, 6 stops and 2 vehicles with a location give 9.
                                    if (currentLat.equals("")) {
                                        currentTotalMarker = vehicle_BusStopList.size();
                                    } else {
                                        double userLat = Double.parseDouble(currentLat);
                                        double userLongi = Double.parseDouble(currentLon);
                                        userMarkerName = mMap.addMarker(new MarkerOptions().position
                                                (new LatLng(userLat, userLongi)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.user_location)));
                                        currentTotalMarker = vehicle_BusStopList.size() + 1;
                                    }

                                    // Fit the camera to the route bounds except on timer refresh
                                    if (!refreshStatus) {
                                        LatLngBounds bounds = boundsBuilder.build();
                                        int width = getResources().getDisplayMetrics().widthPixels;
                                        int height = getResources().getDisplayMetrics().heightPixels;
                                        // The edge offset is 10% of the screen width; for example,
                                        // a 1080-pixel width gives 108 pixels. Top and bottom
                                        // padding use the route header size instead.
                                        int padding = (int) (width * 0.10); // offset from edges of the map 10% of screen
                                        CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);
                                        int headerHeight = getResources().getDimensionPixelSize(R.dimen.route_header_size);
                                        mMap.setPadding(padding, headerHeight, padding, headerHeight);
                                        mMap.animateCamera(cu);
                                        refreshStatus = false;
                                    }

                                    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                                    RecyclerView recyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
                                    recyclerView.setHasFixedSize(true);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
                                    recyclerView.setLayoutManager(layoutManager);
                                    ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPosition(stopPosition);

                                    // A new adapter is built on each response from the freshly
                                    // parsed rows; item taps do nothing.
                                    RecyclerView.Adapter mAdapter = new AdapterRouteRecycleView(busStopDetailList, myContext, new AdapterRouteRecycleView.ItemListener() {
                                        @Override
                                        public void onItemClick(RouteStopDetails item) {
                                        }
                                    });
                                    recyclerView.setAdapter(mAdapter);

                                    // Shows the sheet at its peek height with the collapse button.
                                    // INVISIBLE keeps the expand button's layout space.
                                    listDownButton.setVisibility(View.VISIBLE);
                                    listUpButton.setVisibility(View.INVISIBLE);
                                    bottomSheetLayout.setVisibility(View.VISIBLE);
                                    bottomSheetBehavior.setPeekHeight(bottomListHeight);
                                } else {
                                    // Shows the server's error text, hides the sheet, and attaches
                                    // an adapter over the empty list created at the start of this
                                    // response.
                                    alertDialogManager.showAlertDBFailedWithMessage(myContext, errorDescription);
                                    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                                    bottomSheetLayout.setVisibility(View.INVISIBLE);

                                    RecyclerView recyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
                                    recyclerView.setHasFixedSize(true);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
                                    recyclerView.setLayoutManager(layoutManager);

                                    RecyclerView.Adapter mAdapter = new AdapterRouteRecycleView(busStopDetailList, myContext, new AdapterRouteRecycleView.ItemListener() {
                                        @Override
                                        public void onItemClick(RouteStopDetails item) {

                                        }
                                    });
                                    recyclerView.setAdapter(mAdapter);

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                LogManager.printLog("Error", "Error in Route response parsing");
                                alertDialogManager.showAlertServerFailed(myContext);
                                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                                bottomSheetLayout.setVisibility(View.INVISIBLE);
                                RecyclerView recyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
                                recyclerView.setHasFixedSize(true);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
                                recyclerView.setLayoutManager(layoutManager);

                                RecyclerView.Adapter mAdapter = new AdapterRouteRecycleView(busStopDetailList, myContext, new AdapterRouteRecycleView.ItemListener() {
                                    @Override
                                    public void onItemClick(RouteStopDetails item) {

                                    }
                                });
                                recyclerView.setAdapter(mAdapter);

                            }
                        } else {
                            // An empty decrypted response gets the server alert. The adapter
                            // reuses busStopDetailList from the previous response, which is null
                            // if none has been parsed yet.
                            alertDialogManager.showAlertServerFailed(myContext);
                            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                            bottomSheetLayout.setVisibility(View.INVISIBLE);
                            RecyclerView recyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
                            recyclerView.setHasFixedSize(true);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
                            recyclerView.setLayoutManager(layoutManager);

                            RecyclerView.Adapter mAdapter = new AdapterRouteRecycleView(busStopDetailList, myContext, new AdapterRouteRecycleView.ItemListener() {
                                @Override
                                public void onItemClick(RouteStopDetails item) {

                                }
                            });
                            recyclerView.setAdapter(mAdapter);
                        }
                    }
                }
            });
            // The request goes out as a POST to the service endpoint; the form parameters hold the
            // encrypted request string.
            getAsync.execute("https://bus-service.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        } catch (Exception e) {
            if (isViewAttached) {
                alertDialogManager.showAlertServerFailed(myContext);
            }
        }
    }
}
