/*
 * Shows bus stops near a chosen point on a map and lists arrival information for the routes at the
 * nearest one in a bottom sheet. The point can come from a location broadcast, a location or saved
 * stop stored in preferences, a picked search suggestion, or the map centre once the camera stops.
 * Each of these can lead to getNearestBusStop, which posts an encrypted request and rebuilds the
 * markers, the header and the list from the decrypted reply. Tapping a marker's info window
 * instead calls getSearchByBusStop, which refreshes only the list for that stop. Shared flags
 * (searchStatus, gpsLocation, isAutoSuggestion, BusStopApiAlreadyCall) decide which path may send
 * a request, and isViewAttached stops late replies from touching a destroyed view.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.AdapterBusStopRecycleView;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.BusStopDetails;
import com.raltebex.gurugaman.dto.ETAData;
import com.raltebex.gurugaman.dto.FavoriteData;
import com.raltebex.gurugaman.dto.RouteDetails;
import com.raltebex.gurugaman.services.GooglePlayServicesHelper;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.HttpClient;
import com.raltebex.gurugaman.util.LogManager;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class shows nearby bus stops on the map with the arrival times of their buses
 */

public class BusStopFragment extends Fragment implements OnMapReadyCallback, AdapterBusStopRecycleView.ItemListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Request code passed to startActivityForResult when showGPSDiabledDialog opens the system
     * location settings screen.
     */
    private static final int GPS_ENABLE_REQUEST = 0x1001;
    SupportMapFragment mapFragment;
    BottomSheetBehavior bottomSheetBehavior;
    ImageButton listUpButton, listDownButton, gpsButton, favoriteButton;
    /**
     * Coordinates are kept as strings, and an empty string means the value is not known yet.
     * currentLat/currentLon hold the point being searched around, and lastGpsLat/lastGpsLon hold
     * the last location fix. The nearest* fields describe the stop shown in the header, and the
     * favourite and direction buttons act on them.
     */
    private String currentLat = "", currentLon = "", lastGpsLat = "", lastGpsLon = "", nearestBusStopName = "" , travelTime = "", nearstBusStopLat ="", nearstBusStopLon ="";
    TextView travelTimeText, busStopNameText, pleaseWaitText;
    ImageView pinImage, arrowImage;
    private LinearLayout bottomSheetLayout;
    private DbHelper dbHelper;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    private GoogleMap mMap;
    /**
     * Replaced by a new list on every nearest-stop reply. Its order matches the order in which
     * that reply added markers, and the info window adapter and click listener rely on that when
     * they turn a marker id into an index.
     */
    private ArrayList<RouteDetails> NearestBusStopList;
    private ArrayList<ETAData> ETABusStopList;
    /**
     * Display rows built from the ETA array of the latest reply and handed to a new
     * AdapterBusStopRecycleView each time.
     */
    private ArrayList<BusStopDetails> etaBusStopDetailList;
    private AdapterBusStopRecycleView busStopAdapter;
    /**
     * lastTotalMarker counts the markers that earlier replies created, and currentTotalMarker
     * counts those from the latest reply. The map listeners take the number after the first
     * character of a marker id and subtract lastTotalMarker to index NearestBusStopList. For
     * example, a first reply of 5 stops makes ids 0 to 4. The next reply raises lastTotalMarker to
     * 5, so its marker 7 maps to index 2.
     */
    private int lastTotalMarker = 0, currentTotalMarker = 0;
    /**
     * lastOpenned is the marker whose info window the click listener last opened, so a second tap
     * on the same marker can close it again.
     */
    private Marker lastOpenned = null, userMarkerName = null;
    private ArrayList<Marker> MapMarkerList = new ArrayList();
    /**
     * searchStatus is true while a programmatic camera move or lookup is under way, and it blocks
     * camera-idle and info-window lookups. gpsLocation is true while incoming location fixes may
     * drive the search. isAutoSuggestion allows the filter to call the suggestion service.
     * BusStopApiAlreadyCall becomes true once any nearest-stop request starts and then stays true.
     */
    private boolean searchStatus = false, gpsLocation = true, isAutoSuggestion = false, BusStopApiAlreadyCall = false;
    /**
     * Last suggestion picked from the dropdown. getSearchByBusStop reads its coordinates when
     * searchStatus is true.
     */
    private Suggestion webSuggestion;
    private AutoCompleteTextView autoTextOrigin;
    /**
     * The host activity, assigned at the start of onCreateView. Every dialog, toast and network
     * check uses it.
     */
    private Context myContext = null;
    private BroadcastReceiver locRecieverBroadCast;
    /**
     * True from onCreateView until onDestroyView. Network callbacks and the broadcast receiver
     * check it before they touch views or show dialogs.
     */
    boolean isViewAttached = false;
    View rootView, bottomSheetView;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set by publishResults in the same order as the adapter's strings, so the item-click position
     * and getView index both lists alike.
     */
    private ArrayList<Suggestion> allSuggestions;
    /**
     * Pixel heights computed in onCreateView. bottomListHeight is the collapsed peek of the sheet.
     * availableHeight, the display height minus the header height, becomes the fixed height of the
     * list.
     */
    int bottomListHeight, availableHeight;

    /* Method is to get to auto complete the text from web service*/
    private ArrayList<Suggestion> autocomplete(String keyWord) {
        ArrayList<Suggestion> queryPlacesList = null;
        JSONArray array;
        JSONObject object, json;
        String result = "";
        try {
            HashMap<String, String> postHash = new HashMap<>();
            array = new JSONArray();
            object = new JSONObject();
            object.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(myContext));
            object.put(AppConstant.JN_TEXT, keyWord);
            array.put(object);

            json = new JSONObject();
            json.put(AppConstant.JN_PARAMETER, array);
            json.put(AppConstant.JN_METHOD_NAME, "getSuggestions");

            String request = json.toString();
            // The request JSON is encrypted with the AppUtil helper before sending, and the reply
            // is decrypted with its partner method. Both ends must use the same pair, or the JSON
            // parse below throws.
            String encriptRequest = new AppUtil().getEncriptionNextBus(request);
            postHash.put(AppConstant.JN_REQSTR, URLEncoder.encode(encriptRequest, "UTF-8"));
            LogManager.printLog("Get Bus Stop Suggestion Request:- ", "" + request);
            result = HttpClient.handleJsonPOSTRequest("https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", postHash, null, null);
            String response = new AppUtil().getDecryptionNextBus(result);
            LogManager.printLog("Get Bus Stop Suggestion Response:- ", "" + response);
            final JSONObject jsonObj = new JSONObject(response.toString());
            String status = jsonObj.getString(AppConstant.JN_STATUS);
            // Success is signalled by the status field reading "null", which is what
            // JSONObject.getString gives for a JSON null. Any other text is treated as an error
            // message and shown as a toast.
            if (status.equalsIgnoreCase("null")){
                JSONArray predsJsonArray = jsonObj.getJSONArray(AppConstant.JN_PREDICTIONS);
                queryPlacesList = new ArrayList<Suggestion>(predsJsonArray.length());
                List<String> SearchSuggestion = new ArrayList<>();
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    Suggestion autoSuggestion = new Suggestion();
                    String suggestion = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_DESCRIPTION);
                    // Duplicate descriptions are dropped, and the first occurrence keeps its
                    // coordinates and flag. For example, three predictions "A", "B", "A" yield two
                    // suggestions, A from the first entry and B. The list can therefore be shorter
                    // than the prediction array.
                    if (!SearchSuggestion.contains(suggestion)){
                        SearchSuggestion.add(suggestion);
                        autoSuggestion.m_suggestion = suggestion;
                        autoSuggestion.m_latitude = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_LATITUDE);
                        autoSuggestion.m_longitude = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_LONGITUDE);
                        autoSuggestion.m_isBqs = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_ISBQS);
                        queryPlacesList.add(autoSuggestion);
                    }
                }
            }else {
                // The toast is posted to the UI thread because this method runs on the filter's
                // background thread, where a toast cannot be shown directly.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(myContext, status, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure, whether network, decryption, JSON or a missing key, is only logged.
            // Whatever list exists at that point is returned, so a failure partway through the
            // loop returns the suggestions parsed so far.
            LogManager.printLog("NextBUs", "Cannot process JSON results" + e);
        }
        return queryPlacesList;
    }

    /* It shows arrow animation on bottom sheet view*/
    private void blinkArrow() {
        // Slides the arrow from its place down by 40% of the parent's height over 500 ms and back
        // again, repeating without end. With REVERSE mode one full down-and-up cycle takes 1000
        // ms. It is started once in onCreateView.
        Animation mAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f, TranslateAnimation.ABSOLUTE, 0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.4f);
        mAnimation.setDuration(500);
        mAnimation.setRepeatCount(TranslateAnimation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        arrowImage.setAnimation(mAnimation);
    }

    /**
     * hideSoftInputFromWindow needs a window token, taken from the focused view. When nothing has
     * focus, a new unattached View stands in so there is still a view to ask for a token.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplication().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // Check if no view has focus:
        View view = getActivity().getCurrentFocus();
        if (view == null) {
            view = new View(getActivity());
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /* Method binds the views of the screen and sets up their listeners*/
    private void initUI() {
        final DrawerLayout drawer = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        // The drawer layout is made VISIBLE only while open and set back to GONE on close. It
        // starts GONE once the toggle has synced its state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                getActivity(), drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            public void onDrawerClosed(View view) {
                drawer.setVisibility(View.GONE);
            }

            public void onDrawerOpened(View drawerView) {
                drawer.setVisibility(View.VISIBLE);
            }
        };
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        drawer.setVisibility(View.GONE);
        NavigationView navigationView = (NavigationView) rootView.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        busStopNameText = rootView.findViewById(R.id.txt_bus_stop_name);
        travelTimeText = rootView.findViewById(R.id.tv_travel_time);
        ImageButton img_direction = rootView.findViewById(R.id.img_direction);
        favoriteButton = bottomSheetView.findViewById(R.id.btn_favorites);
        pleaseWaitText = rootView.findViewById(R.id.text_please_wait);
        // The please-wait text and the bottom sheet stay hidden until getNearestBusStop sends a
        // request and its reply arrives.
        pleaseWaitText.setVisibility(View.GONE);
        autoTextOrigin = rootView.findViewById(R.id.autoCompleteBusStop);
        bottomSheetLayout = rootView.findViewById(R.id.bottom_sheet);
        bottomSheetLayout.setVisibility(View.GONE);
        pinImage = rootView.findViewById(R.id.pin);

        /***************************************************Top Back Button**********************************************************/
        ImageButton btnBack = (ImageButton) rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        /***************************************************Favorite Button**********************************************************/
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is saved while no stop has been shown, that is while nearestBusStopName
                // is empty. The analytics event below is still logged on every click.
                if (!AppUtil.isEmpty(nearestBusStopName)) {
                    // When the stored count is above AppConstant.MAX_FAVORITE_COUNT, the row with
                    // the smallest ID is deleted first. After that both branches run the same
                    // toggle. For example, with a limit of N and N+1 rows stored, the lowest-ID
                    // row goes before the current stop is added or removed.
                    if (dbHelper.getFavoriteLocationList().size() > AppConstant.MAX_FAVORITE_COUNT) {
                        dbHelper.deleteTableRowData("TABLE_FAVORITE_LIST", "ID =(SELECT MIN(ID) FROM TABLE_FAVORITE_LIST)");
                        // Toggle by name: the stop is inserted with the header coordinates and a
                        // gold star if no row has that name, otherwise its row is deleted and the
                        // star turns grey. Because the match is by name only, two stops with the
                        // same name share one favourite row.
                        if (!isFavoriteExist(nearestBusStopName)) {
                            FavoriteData favoriteData = new FavoriteData();
                            favoriteData.setFavoriteName(nearestBusStopName);
                            favoriteData.setLatitude(nearstBusStopLat);
                            favoriteData.setLongitude(nearstBusStopLon);
                            dbHelper.insertFavoriteListData(favoriteData);
                            Toast.makeText(myContext, getString(R.string.saved_bus_stop_favorites), Toast.LENGTH_SHORT).show();
                            favoriteButton.setBackgroundColor(Color.TRANSPARENT);
                            favoriteButton.setImageResource(R.mipmap.golden_star);
                        } else {
                            removeFavoriteData();
                            Toast.makeText(myContext, getString(R.string.remove_bus_stop_favorites), Toast.LENGTH_SHORT).show();
                            favoriteButton.setImageResource(R.mipmap.grey_star);
                        }
                    } else {
                        if (!isFavoriteExist(nearestBusStopName)) {
                            FavoriteData favoriteData = new FavoriteData();
                            favoriteData.setFavoriteName(nearestBusStopName);
                            favoriteData.setLatitude(nearstBusStopLat);
                            favoriteData.setLongitude(nearstBusStopLon);
                            dbHelper.insertFavoriteListData(favoriteData);
                            Toast.makeText(myContext, getString(R.string.saved_bus_stop_favorites), Toast.LENGTH_SHORT).show();
                            favoriteButton.setBackgroundColor(Color.TRANSPARENT);
                            favoriteButton.setImageResource(R.mipmap.golden_star);
                        } else {
                            removeFavoriteData();
                            Toast.makeText(myContext, getString(R.string.remove_bus_stop_favorites), Toast.LENGTH_SHORT).show();
                            favoriteButton.setImageResource(R.mipmap.grey_star);
                        }
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Bus Stop Screen");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Click on Favourite ");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        });

        /***************************************************Direction Button**********************************************************/
        img_direction.setOnClickListener(view -> {
            // Needs both currentLat and currentLon set; otherwise the GPS toast is shown. It opens
            // directions from the current point to nearestBusStopLat/Lon by naming the maps app's
            // activity. If that activity cannot be started, the exception is caught and a toast
            // asks for a maps update.
            if (!currentLat.equalsIgnoreCase("") && !currentLon.equalsIgnoreCase("")) {
                try {
                    String address = "http://maps.google.com/maps?saddr=" + currentLat + "," + currentLon + "&daddr=" + nearstBusStopLat + "," + nearstBusStopLon + "&dirflg=w";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(address));
                    intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");//package name of map and class
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(myContext, "Please update your google map service", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(myContext, getString(R.string.gps_location), Toast.LENGTH_LONG).show();
            }
        });

        /***************************************************Auto Complete Search bar**********************************************************/
        autoTextOrigin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoTextOrigin.setText("");
                currentLat = "";
                currentLon = "";
                isAutoSuggestion = true;
                autoTextOrigin.setError(null);
                return false;
            }
        });

        /***************************************************Auto Complete Search bar item click listener**********************************************************/
        autoTextOrigin.setAdapter(new PlacesAutoCompleteAdapter(myContext, R.layout.list_item));
        autoTextOrigin.setThreshold(1);
        autoTextOrigin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only an action that carries an ENTER key event hides the keyboard and is
                // consumed. Actions with a null event, such as a soft-keyboard action button,
                // return false and get the default handling.
                if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(autoTextOrigin.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        // The position indexes allSuggestions, which publishResults keeps in step with the
        // dropdown strings. searchStatus is set true so the camera move that the reply makes does
        // not start another lookup. gpsLocation is set false so later location fixes do not
        // replace the picked point.
        autoTextOrigin.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                webSuggestion = allSuggestions.get(position);
                currentLat = webSuggestion.m_latitude;
                currentLon = webSuggestion.m_longitude;
                LogManager.printLog("Location Suggestion ", webSuggestion.m_suggestion + ", " + webSuggestion.m_latitude + ", " + webSuggestion.m_longitude);
                hideKeyboard();
                searchStatus = true;
                gpsLocation = false;
                if (AppUtil.isNetworkAvailable(myContext)) {
                    // Double.valueOf parses the suggestion's coordinate strings. A non-numeric
                    // value throws here before any request is sent.
                    getNearestBusStop(Double.valueOf(currentLat), Double.valueOf(currentLon));
                } else {
                    alertDialogManager.showAlertInternetConnection(myContext);
                }
            }
        });
    }

    /* Method check bus stop exist in sql database*/
    private boolean isFavoriteExist(String location) {
        boolean status;
        // single quotes are doubled so the name stays inside the SQL literal
        String selectQuery = "SELECT * FROM TABLE_FAVORITE_LIST WHERE LOC_NAME= '" + String.valueOf(location).replace("'", "''") + "'";
        status = dbHelper.isExist(selectQuery);
        return status;
    }

    /* Method remove the record from dababase when clicking on saved favorite bus stop */
    private void removeFavoriteData() {
        String id = "";
        if (!nearestBusStopName.toString().equals("")) {
            String selectQuery = "SELECT * FROM TABLE_FAVORITE_LIST WHERE LOC_NAME= '" + nearestBusStopName.toString().replace("'", "''") + "'";
            id = String.valueOf(dbHelper.getFovoriteData(selectQuery));
            id = "ID = " + id;
            dbHelper.deleteTableRowData("TABLE_FAVORITE_LIST", id);
        }
    }

    /* Method is to call the web service to get the nearest bus stop and ETA corresponding */
    public void getNearestBusStop(Double latitude, Double longitude) {
        HashMap<String, String> postData = new HashMap();
        pleaseWaitText.setVisibility(View.VISIBLE);
        BusStopApiAlreadyCall = true;
        favoriteButton.setBackgroundColor(Color.TRANSPARENT);
        favoriteButton.setImageResource(R.mipmap.grey_star);
        JSONArray array;
        JSONObject object, json;
        try {
            array = new JSONArray();
            object = new JSONObject();
            object.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(myContext));
            object.put(AppConstant.JN_LATITUDE, latitude);
            object.put(AppConstant.JN_LONGITUDE, longitude);
            object.put(AppConstant.JN_BUSSTOPID, "");
            array.put(object);

            json = new JSONObject();
            json.put(AppConstant.JN_PARAMETER, array);
            json.put(AppConstant.JN_METHOD_NAME, "nearestBusStopwithETA");

            String requestString = json.toString();
            String encriptRequest = new AppUtil().getEncriptionNextBus(requestString);
            postData.put(AppConstant.JN_REQSTR, URLEncoder.encode(encriptRequest, "UTF-8"));
            LogManager.printLog("Nearest_Bus_Stop Request:- ", "" + requestString);
            AsyncRequest cloudReq = new AsyncRequest(getActivity(), "POST", postData, false, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String response, String errorDetail) {
                    String result = new AppUtil().getDecryptionNextBus(response);
                    LogManager.printLog("", "======Nearest_Bus_Stop Response======>" + result);
                    // The three lists are replaced and the map cleared before the attachment
                    // check. Even a reply that arrives after the view is gone discards the old
                    // stops and markers.
                    etaBusStopDetailList = new ArrayList<>();
                    NearestBusStopList = new ArrayList<>();
                    ETABusStopList = new ArrayList<>();
                    if (null != mMap)
                        mMap.clear();
                    if (isViewAttached) {
                        pleaseWaitText.setVisibility(View.GONE);
                        if (!AppUtil.isEmpty(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // As with suggestions, the text "null" in the error description
                                // means success. Any other text is shown in a dialog and the
                                // current screen is left as it is.
                                String mStatus = jsonObject.getString("errorDescription");
                                if (mStatus.equalsIgnoreCase("null")) {
                                    JSONArray nearestBusStopArray = jsonObject.getJSONArray(AppConstant.JN_ALLNEARESTBUSSTOPS);
                                    JSONArray allETAList = jsonObject.getJSONArray(AppConstant.JN_ETANEARESTBS);
                                    Double lat = 0.0, lon = 0.0;
                                    // Before this reply's markers are counted, the previous
                                    // reply's count is added into lastTotalMarker, so marker ids
                                    // keep mapping to positions in the new NearestBusStopList.
                                    lastTotalMarker = lastTotalMarker + currentTotalMarker;
                                    currentTotalMarker = 0;
                                    for (int i = 0; i < nearestBusStopArray.length(); i++) {
                                        JSONObject galleryObject = nearestBusStopArray.getJSONObject(i);
                                        RouteDetails routeDetailData = new RouteDetails();
                                        routeDetailData.setBusStopId(galleryObject.getString(AppConstant.JN_ID));
                                        routeDetailData.setBusStopName(galleryObject.getString(AppConstant.JN_NAME));
                                        routeDetailData.setLatitude(galleryObject.getString(AppConstant.JN_LATITUDE));
                                        routeDetailData.setLongitude(galleryObject.getString(AppConstant.JN_LONGITUDE));
                                        routeDetailData.setDistance(galleryObject.getString(AppConstant.JN_DISTANCE));
                                        routeDetailData.setTravelTime(galleryObject.getString(AppConstant.JN_TRAVELTIME));
                                        routeDetailData.setRouteList(AppConstant.JN_ROUTELIST);
                                        NearestBusStopList.add(routeDetailData);
                                        LogManager.printLog("busStopName " + i, galleryObject.getString(AppConstant.JN_NAME));
                                        // Coordinates are parsed from the JSON strings. One marker
                                        // with the stop name as title is added per array entry, in
                                        // array order.
                                        Marker busStop = mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(galleryObject.getString(AppConstant.JN_LATITUDE)), Double.parseDouble(galleryObject.getString(AppConstant.JN_LONGITUDE)))).title(galleryObject.getString(AppConstant.JN_NAME)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_stop)));
                                        // Only the first entry's info window is opened, since the
                                        // header treats entry 0 as the nearest stop.
                                        if (i == 0) {
                                            busStop.showInfoWindow();
                                        }
                                        MapMarkerList.add(busStop);
                                        currentTotalMarker++;
                                        // Each pass rereads entry 0, so after the loop lat, lon,
                                        // the header name, the travel time and the nearest* fields
                                        // all come from the first stop. If the array is empty, lat
                                        // and lon stay 0.0 and the header keeps its earlier text.
                                        lat = Double.valueOf(nearestBusStopArray.getJSONObject(0).getString(AppConstant.JN_LATITUDE));
                                        lon = Double.valueOf(nearestBusStopArray.getJSONObject(0).getString(AppConstant.JN_LONGITUDE));
                                        busStopNameText.setText(nearestBusStopArray.getJSONObject(0).getString(AppConstant.JN_NAME));
                                        nearestBusStopName = nearestBusStopArray.getJSONObject(0).getString(AppConstant.JN_NAME);
                                        travelTime = nearestBusStopArray.getJSONObject(0).getString(AppConstant.JN_TRAVELTIME);
                                        travelTimeText.setText(travelTime + " " + getString(R.string.e_min));
                                        nearstBusStopLat = "" + lat;
                                        nearstBusStopLon = "" + lon;
                                    }
                                    // Each ETA entry becomes an ETAData and one display row. Every
                                    // row carries the header stop's name and travel time and the
                                    // current search point, not the coordinates of any particular
                                    // stop.
                                    for (int j = 0; j < allETAList.length(); j++) {
                                        JSONObject etaJsonObject = allETAList.getJSONObject(j);
                                        ETAData etaData = new ETAData();
                                        String routeId = etaJsonObject.getString(AppConstant.JN_ROUTEID);
                                        etaData.setRouteId(routeId);
                                        String routeName = etaJsonObject.getString(AppConstant.JN_DISPLAYNAME);
                                        etaData.setRouteName(routeName);
                                        String eta = etaJsonObject.getString(AppConstant.JN_ETA);
                                        etaData.setEta(eta);
                                        String redBusSTA = etaJsonObject.getString(AppConstant.JN_REDBUSSTA);
                                        etaData.setRedBusSta(redBusSTA);
                                        String greenBusSTA = etaJsonObject.getString(AppConstant.JN_GREENBUSSTA);
                                        etaData.setGreenBusSta(greenBusSTA);
                                        String dtcBusSTA = etaJsonObject.getString(AppConstant.JN_DTCBUSSTA);
                                        etaData.setDtcBusSta(dtcBusSTA);
                                        String typeOfBus = etaJsonObject.getString(AppConstant.JN_TYPEOFBUSES);
                                        etaData.setTypeOfBuses(typeOfBus);
                                        String occupancy = etaJsonObject.getString(AppConstant.JN_OCCUPANCY);
                                        etaData.setOccupancy(occupancy);
                                        etaData.setBusCurrentLocation(etaJsonObject.getString(AppConstant.JN_BUSLOCATION));
                                        String destination = etaJsonObject.getString(AppConstant.JN_DESTINATION);
                                        etaData.setBusDestination(destination);
                                        etaData.setBusNo(etaJsonObject.getString(AppConstant.JN_BUSNO));
                                        etaData.setRedBusNo(etaJsonObject.getString(AppConstant.JN_REDBUSNO));
                                        etaData.setGreenBusNo(etaJsonObject.getString(AppConstant.JN_GREENBUSNO));
                                        etaData.setPassengers(etaJsonObject.getString(AppConstant.JN_PASSENGERS));
                                        String redBusFREQ = etaJsonObject.getString(AppConstant.JN_REDBUSFREQ);
                                        etaData.setRedBusFreq(redBusFREQ);
                                        String greenBusFREQ = etaJsonObject.getString(AppConstant.JN_GREENBUSFREQ);
                                        etaData.setGreenBusFreq(greenBusFREQ);
                                        String dtcBusData = etaJsonObject.getString(AppConstant.JN_DTCDATA);
                                        etaData.setDtcData(dtcBusData);
                                        String dtcBusFREQ = etaJsonObject.getString(AppConstant.JN_DTCBUSFREQ);
                                        etaData.setDtcBusFreq(dtcBusFREQ);
                                        String IsCLusterTerminality = etaJsonObject.getString(AppConstant.JN_ISTERMINAL);
                                        etaData.setIsTerminal(IsCLusterTerminality);
                                        String clusterBusSTA = etaJsonObject.getString(AppConstant.JN_CLUSTERBUSSTA);
                                        etaData.setClusterBusSTA(clusterBusSTA);
                                        ETABusStopList.add(etaData);
                                        String ETA = "", busColor = "";
                                        // The type code picks the colour and text. "8" is orange
                                        // and shows the STA when the terminal flag is "1",
                                        // otherwise the ETA in minutes, with not_available for an
                                        // empty value. "1", "2" and "4" show the frequency or STA
                                        // from their own fields according to the DTC data value.
                                        // Any other code is gray with the na text. For example,
                                        // type "8" with flag "0" and eta "7" gives the eta label,
                                        // 7 and the minute label.
                                        if (typeOfBus.equalsIgnoreCase("8")) {
                                            busColor = "orange";
                                            if (IsCLusterTerminality.equalsIgnoreCase("1")) {
                                                if (!clusterBusSTA.isEmpty())
                                                    ETA = getString(R.string.sta) + " " + clusterBusSTA;
                                                else
                                                    ETA = getString(R.string.sta) + " " + getString(R.string.not_available);
                                            } else {
                                                if (!eta.isEmpty())
                                                    ETA = getString(R.string.eta) + " " + eta + " " + getString(R.string.e_min);
                                                else
                                                    ETA = getString(R.string.eta) + " " + getString(R.string.not_available);
                                            }
                                        } else if(typeOfBus.equalsIgnoreCase("1")){
                                            // For codes "1", "2" and "4", a DTC data value other
                                            // than FREQUENCY or STA leaves both ETA and colour as
                                            // empty strings. Only the "1" branch swaps an empty
                                            // frequency for not_available.
                                            if(dtcBusData.equalsIgnoreCase("FREQUENCY")){
                                                if(!dtcBusFREQ.isEmpty()){
                                                    ETA = getString(R.string.frequency) +" "+dtcBusFREQ + " " + getString(R.string.e_min);
                                                }else {
                                                    ETA = getString(R.string.frequency) + " " + getString(R.string.not_available);
                                                }
                                                busColor = "green";
                                            }else if(dtcBusData.equalsIgnoreCase("STA")){
                                                ETA = getString(R.string.sta) +" "+dtcBusSTA;
                                                busColor = "green";
                                            }
                                        }else if(typeOfBus.equalsIgnoreCase("2")){
                                            if(dtcBusData.equalsIgnoreCase("FREQUENCY")){
                                                ETA = getString(R.string.frequency) +" "+redBusFREQ + " " + getString(R.string.e_min);
                                                busColor = "red";
                                            }else if(dtcBusData.equalsIgnoreCase("STA")){
                                                ETA = getString(R.string.sta) +" "+redBusSTA;
                                                busColor = "red";
                                            }
                                        }else if(typeOfBus.equalsIgnoreCase("4")){
                                            if(dtcBusData.equalsIgnoreCase("FREQUENCY")){
                                                ETA = getString(R.string.frequency) +" "+greenBusFREQ + " " + getString(R.string.e_min);
                                                busColor = "green";
                                            }else if(dtcBusData.equalsIgnoreCase("STA")){
                                                ETA = getString(R.string.sta) +" "+greenBusSTA;
                                                busColor = "green";
                                            }
                                        }else {
                                            busColor = "gray";
                                            ETA = getString(R.string.na);
                                        }
                                        etaBusStopDetailList.add(new BusStopDetails(nearestBusStopName, travelTime, routeId, routeName, busColor, ETA, occupancy, destination, currentLat, currentLon));
                                        LogManager.printLog(" Nearest ETA " + j, etaJsonObject.getString(AppConstant.JN_ETA));
                                    }
                                    LogManager.printLog("", "New Lat " + lat);
                                    LogManager.printLog("", "New Lon " + lon);
                                    // The camera moves only when a search or location lookup set
                                    // searchStatus. With gpsLocation it centres on the searched
                                    // point, otherwise on the first stop. searchStatus then stays
                                    // true for 2000 ms, so a camera idle that arrives in that
                                    // window does not start another lookup. After that, map drags
                                    // search again.
                                    if (searchStatus) {
                                        if (gpsLocation) {
                                            CameraPosition cameraPosition = new CameraPosition.Builder().target(
                                                    new LatLng(Double.valueOf(currentLat), Double.valueOf(currentLon))).zoom(AppConstant.SEACHMAPZOOM).build();
                                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                        } else {
                                            CameraPosition cameraPosition = new CameraPosition.Builder().target(
                                                    new LatLng(lat, lon)).zoom(AppConstant.SEACHMAPZOOM).build();
                                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                        }
                                        Handler mHandler = new Handler();
                                        mHandler.postDelayed(new Runnable() {
                                            public void run() {
                                                searchStatus = false;
                                            }
                                        }, 2000);
                                    }
                                    /******************************Bottom Sheet UI*****************************/
                                    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                                    RecyclerView recyclerView = bottomSheetView.findViewById(R.id.recyclerView);
                                    recyclerView.setHasFixedSize(true);

                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                    );
                                    params.height = availableHeight;
                                    recyclerView.setLayoutParams(params);
                                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
                                    recyclerView.setLayoutManager(layoutManager);
                                    recyclerView.setAdapter(new AdapterBusStopRecycleView(etaBusStopDetailList, getActivity(), new AdapterBusStopRecycleView.ItemListener() {
                                        @Override
                                        public void onItemClick(BusStopDetails item) {

                                        }
                                    }));
                                    // After a reply the sheet is shown collapsed at the peek
                                    // height, with the hide button visible and the show button
                                    // invisible, matching what listDownButton's handler expects.
                                    listDownButton.setVisibility(View.VISIBLE);
                                    listUpButton.setVisibility(View.INVISIBLE);
                                    bottomSheetLayout.setVisibility(View.VISIBLE);
                                    bottomSheetBehavior.setPeekHeight(bottomListHeight);
                                    // The star shows whether the first stop's name is already a
                                    // saved favourite.
                                    if (isFavoriteExist(nearestBusStopName.toString())) {
                                        favoriteButton.setImageResource(R.mipmap.golden_star);
                                    } else {
                                        favoriteButton.setImageResource(R.mipmap.grey_star);
                                    }
                                } else {
                                    alertDialogManager.showAlertDBFailedWithMessage(myContext, mStatus);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogManager.printLog("Error", "Error in Nearest_Bus_Stop response parsing" + e);
                                if (null != NearestBusStopList && NearestBusStopList.size() != 0) {
                                    alertDialogManager.showAlertServerFailed(myContext);
                                } else {
                                    alertDialogManager.showAlertDBFailedWithMessage(myContext, getString(R.string.bus_stop));
                                }
                            }
                        } else {
                            // An empty decrypted reply gets the same server-failure dialog as a
                            // parse error that came after some stops.
                            alertDialogManager.showAlertServerFailed(myContext);
                        }
                    }
                }
            });
            cloudReq.execute("https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        } catch (Exception ex) {

        }
    }

    // get reverse geo code api is calling for getting location address on GPS or map drag
    public void getReverseGeoCode(String latitude, String longitude) {
        HashMap<String, String> postData = new HashMap();
        JSONArray array = null;
        JSONObject object = null, json = null;
        try {
            array = new JSONArray();
            object = new JSONObject();
            object.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(myContext));
            object.put(AppConstant.JN_LATITUDE, latitude);
            object.put(AppConstant.JN_LONGITUDE, longitude);
            array.put(object);

            json = new JSONObject();
            json.put(AppConstant.JN_PARAMETER, array);
            json.put(AppConstant.JN_METHOD_NAME, "getRevGeoLoc");

            String request = json.toString();
            String encriptRequest = new AppUtil().getEncriptionNextBus(request);
            postData.put(AppConstant.JN_REQSTR, URLEncoder.encode(encriptRequest, "UTF-8"));
            LogManager.printLog("Get Reverse Geo code Request:- ", "" + request);
            AsyncRequest cloudReq = new AsyncRequest(getActivity(), "POST", postData, false, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String response, String errorDetail) {
                    String result = new AppUtil().getDecryptionNextBus(response);
                    LogManager.printLog("", "======get Reverse Geo Code  Response======>" + result);
                    if (isViewAttached) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String status = jsonObject.getString("Status");
                            // isAutoSuggestion is cleared before setText because setText on the
                            // search field runs its filter. With the flag false, performFiltering
                            // returns empty results instead of calling the suggestion service with
                            // the address.
                            isAutoSuggestion = false;
                            if (status.equals("ok")) {
                                String revAddress = jsonObject.getString(AppConstant.JN_LOCATION);
                                autoTextOrigin.setText(revAddress);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            alertDialogManager.showAlertServerFailed(myContext);
                        }
                    }
                }
            });
            cloudReq.execute("https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        } catch (Exception ex) {
            // A failure while building or encoding the request shows the server-failure dialog
            // only while the view is still attached.
            if (isViewAttached) {
                alertDialogManager.showAlertServerFailed(myContext);
            }
        }
    }

    /* Method is to call web service when user clicks on the info window of a bus stop marker */
    public void getSearchByBusStop(String latitude, String longitude, String busStopId) {
        HashMap<String, String> postData = new HashMap();
        JSONArray array;
        JSONObject object, json;
        favoriteButton.setBackgroundColor(Color.TRANSPARENT);
        favoriteButton.setImageResource(R.mipmap.grey_star);
        try {
            array = new JSONArray();
            object = new JSONObject();
            object.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(myContext));
            object.put(AppConstant.JN_LATITUDE, latitude);
            object.put(AppConstant.JN_LONGITUDE, longitude);
            object.put(AppConstant.JN_BUSSTOPID, busStopId);
            array.put(object);

            json = new JSONObject();
            json.put(AppConstant.JN_PARAMETER, array);
            json.put(AppConstant.JN_METHOD_NAME, "nearestBusStopwithETA");

            String request = json.toString();
            String encriptRequest = new AppUtil().getEncriptionNextBus(request);
            postData.put(AppConstant.JN_REQSTR, URLEncoder.encode(encriptRequest, "UTF-8"));
            LogManager.printLog("Nearest_Bus_Stop Request:- ", "" + request);
            // Passes true where getNearestBusStop passes false for the same request shape; the two
            // lookups differ in this flag.
            AsyncRequest cloudReq = new AsyncRequest(getActivity(), "POST", postData, true, new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String response, String errorDetail) {
                    String result = new AppUtil().getDecryptionNextBus(response);
                    LogManager.printLog("", "======Nearest_Bus_Stop Response======>" + result);
                    etaBusStopDetailList = new ArrayList<>();
                    ETABusStopList = new ArrayList<>();
                    if (isViewAttached) {
                        if (!AppUtil.isEmpty(result)) {
                            // The header name comes from nearestBusStopName, which the info window
                            // click sets to the tapped stop just before calling this method.
                            busStopNameText.setText(nearestBusStopName);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray allETAList = jsonObject.getJSONArray(AppConstant.JN_ETANEARESTBS);
                                for (int j = 0; j < allETAList.length(); j++) {
                                    JSONObject etaJsonObject = allETAList.getJSONObject(j);
                                    ETAData etaData = new ETAData();
                                    String routeId = etaJsonObject.getString(AppConstant.JN_ROUTEID);
                                    etaData.setRouteId(routeId);
                                    String routeName = etaJsonObject.getString(AppConstant.JN_DISPLAYNAME);
                                    etaData.setRouteName(routeName);
                                    String eta = etaJsonObject.getString(AppConstant.JN_ETA);
                                    etaData.setEta(eta);
                                    String redBusSTA = etaJsonObject.getString(AppConstant.JN_REDBUSSTA);
                                    etaData.setRedBusSta(redBusSTA);
                                    String greenBusSTA = etaJsonObject.getString(AppConstant.JN_GREENBUSSTA);
                                    etaData.setGreenBusSta(greenBusSTA);
                                    String dtcBusSTA = etaJsonObject.getString(AppConstant.JN_DTCBUSSTA);
                                    etaData.setDtcBusSta(dtcBusSTA);
                                    String typeOfBus = etaJsonObject.getString(AppConstant.JN_TYPEOFBUSES);
                                    etaData.setTypeOfBuses(typeOfBus);
                                    String occupancy = etaJsonObject.getString(AppConstant.JN_OCCUPANCY);
                                    etaData.setOccupancy(occupancy);
                                    etaData.setBusCurrentLocation(etaJsonObject.getString(AppConstant.JN_BUSLOCATION));
                                    String destination = etaJsonObject.getString(AppConstant.JN_DESTINATION);
                                    etaData.setBusDestination(destination);
                                    etaData.setBusNo(etaJsonObject.getString(AppConstant.JN_BUSNO));
                                    etaData.setRedBusNo(etaJsonObject.getString(AppConstant.JN_REDBUSNO));
                                    etaData.setGreenBusNo(etaJsonObject.getString(AppConstant.JN_GREENBUSNO));
                                    etaData.setPassengers(etaJsonObject.getString(AppConstant.JN_PASSENGERS));
                                    String redBusFREQ = etaJsonObject.getString(AppConstant.JN_REDBUSFREQ);
                                    etaData.setRedBusFreq(redBusFREQ);
                                    String greenBusFREQ = etaJsonObject.getString(AppConstant.JN_GREENBUSFREQ);
                                    etaData.setGreenBusFreq(greenBusFREQ);
                                    String dtcBusData = etaJsonObject.getString(AppConstant.JN_DTCDATA);
                                    etaData.setDtcData(dtcBusData);
                                    String dtcBusFREQ = etaJsonObject.getString(AppConstant.JN_DTCBUSFREQ);
                                    etaData.setDtcBusFreq(dtcBusFREQ);
                                    String IsCLusterTerminality = etaJsonObject.getString(AppConstant.JN_ISTERMINAL);
                                    etaData.setIsTerminal(IsCLusterTerminality);
                                    String clusterBusSTA = etaJsonObject.getString(AppConstant.JN_CLUSTERBUSSTA);
                                    etaData.setClusterBusSTA(clusterBusSTA);
                                    ETABusStopList.add(etaData);

                                    String ETA = "", busColor ="";
                                    // Same type-code mapping as in getNearestBusStop, except that
                                    // type "8" here does not put not_available in place of an
                                    // empty STA or ETA.
                                    if (typeOfBus.equalsIgnoreCase("8")) {
                                        busColor = "orange";
                                        if (IsCLusterTerminality.equalsIgnoreCase("1")) {
                                            ETA = getString(R.string.sta) + " " + clusterBusSTA;
                                        } else {
                                            ETA = getString(R.string.eta) + " " + eta + " " + getString(R.string.e_min);
                                        }
                                    } else if(typeOfBus.equalsIgnoreCase("1")){
                                        if(dtcBusData.equalsIgnoreCase("FREQUENCY")){
                                            ETA = getString(R.string.frequency) +" "+dtcBusFREQ + " " + getString(R.string.e_min);
                                            busColor = "green";
                                        }else if(dtcBusData.equalsIgnoreCase("STA")){
                                            ETA = getString(R.string.sta) +" "+dtcBusSTA;
                                            busColor = "green";
                                        }
                                    }else if(typeOfBus.equalsIgnoreCase("2")){
                                        if(dtcBusData.equalsIgnoreCase("FREQUENCY")){
                                            ETA = getString(R.string.frequency) +" "+redBusFREQ + " " + getString(R.string.e_min);
                                            busColor = "red";
                                        }else if(dtcBusData.equalsIgnoreCase("STA")){
                                            ETA = getString(R.string.sta) +" "+redBusSTA;
                                            busColor = "red";
                                        }
                                    }else if(typeOfBus.equalsIgnoreCase("4")){
                                        if(dtcBusData.equalsIgnoreCase("FREQUENCY")){
                                            ETA = getString(R.string.frequency) +" "+greenBusFREQ + " " + getString(R.string.e_min);
                                            busColor = "green";
                                        }else if(dtcBusData.equalsIgnoreCase("STA")){
                                            ETA = getString(R.string.sta) +" "+greenBusSTA;
                                            busColor = "green";
                                        }
                                    }else {
                                        busColor = "gray";
                                        ETA = getString(R.string.na);
                                    }
                                    // When searchStatus is set, rows carry the picked suggestion's
                                    // coordinates, otherwise the current point. The first branch
                                    // reads webSuggestion, which is set only when a suggestion has
                                    // been picked.
                                    if (searchStatus) {
                                        etaBusStopDetailList.add(new BusStopDetails(nearestBusStopName, travelTime, routeId, routeName, busColor, ETA, occupancy, destination, webSuggestion.m_latitude, webSuggestion.m_longitude));
                                    } else {
                                        etaBusStopDetailList.add(new BusStopDetails(nearestBusStopName, travelTime, routeId, routeName, busColor, ETA, occupancy, destination, currentLat, currentLon));
                                    }
                                    LogManager.printLog(" Nearest ETA " + j, etaJsonObject.getString(AppConstant.JN_ETA));
                                }
                                /******************************Bottom Sheet UI*****************************/
                                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                                RecyclerView recyclerView = bottomSheetView.findViewById(R.id.recyclerView);
                                recyclerView.setHasFixedSize(true);

                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );
                                params.height = availableHeight;
                                recyclerView.setLayoutParams(params);
                                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(myContext);
                                recyclerView.setLayoutManager(layoutManager);
                                recyclerView.setAdapter(new AdapterBusStopRecycleView(etaBusStopDetailList, myContext, new AdapterBusStopRecycleView.ItemListener() {
                                    @Override
                                    public void onItemClick(BusStopDetails item) {

                                    }
                                }));
                            } catch (Exception e) {
                                e.printStackTrace();
                                LogManager.printLog("Error", "Error in Nearest_Bus_Stop response parsing");
                                alertDialogManager.showAlertServerFailed(myContext);
                            }
                        } else {
                            alertDialogManager.showAlertServerFailed(myContext);
                        }
                    }
                }
            });
            cloudReq.execute("https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        } catch (Exception ex) {

        }
    }

    /**
     * Order matters here. The locale is applied before inflating so the layout's strings use the
     * chosen language. The bottom sheet and arrow are bound before initUI, and the receiver is
     * registered only once the views it touches exist. The map is requested last, so onMapReady
     * finds every view ready.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        myContext = getActivity();
        isViewAttached = true;
        // When the AppConstant switch is on, FLAG_SECURE blocks screenshots and the recent-apps
        // preview of the whole host window.
        if (AppConstant.normalScreenshotsDisable) {//To disable Screenshot of Application
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The preferred language code is set as the JVM default locale and pushed into the
        // activity's resources. The new Configuration sets only the locale.
        String locale = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale myLocale = new Locale(locale);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
        rootView = inflater.inflate(R.layout.fragment_bus_stop, viewGroup, false);
        // The opening animation slides in from the left; onDestroy uses the matching right-hand
        // animations.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        bottomSheetView = rootView.findViewById(R.id.bottom_sheet);
        arrowImage = bottomSheetView.findViewById(R.id.arrowUpDown);

        //Firebase google analytics
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "15");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "NextBus BusStop Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // The database helper must exist before initUI wires the favourite button that uses it.
        dbHelper = new DbHelper(getActivity());
        initUI();
        //receive the broadcast from gps location and modify the value in ui accordingly
        locRecieverBroadCast = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Both extras are read as strings, and a fix missing either one is ignored.
                String latitude = intent.getStringExtra("extra_latitude");
                String longitude = intent.getStringExtra("extra_longitude");
                if (latitude != null && longitude != null) {
                    // While gpsLocation is false, fixes are ignored completely and neither the
                    // last fix nor the current point changes. Only the GPS button sets it back to
                    // true.
                    if (gpsLocation) {
                        lastGpsLat = latitude;
                        lastGpsLon = longitude;
                        currentLat = latitude;
                        currentLon = longitude;
                        LogManager.printLog("Bus Stop Gps ", "\n Latitude : " + latitude + "\n Longitude: " + longitude);
                        if (AppUtil.isNetworkAvailable(myContext)) {
                            // Only the first fix after the screen opens starts a lookup, because
                            // BusStopApiAlreadyCall stays true after any nearest-stop request.
                            // Later fixes only refresh lastGpsLat/lastGpsLon and
                            // currentLat/currentLon. The field must also be visible. Before the
                            // map is ready nothing is looked up: onMapReady looks up the stored fix.
                            if (gpsLocation && !BusStopApiAlreadyCall && autoTextOrigin.getVisibility() == View.VISIBLE) {
                                // searchStatus is set before the camera moves, so the camera-idle
                                // listener does not send a second lookup for the same point.
                                searchStatus = true;
                                if (mMap != null) {
                                    CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Double.valueOf(latitude), Double.valueOf(longitude))).zoom(AppConstant.SEACHMAPZOOM).build();
                                    mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                                    getNearestBusStop(Double.parseDouble(currentLat), Double.parseDouble(currentLon));
                                    isAutoSuggestion = false;
                                    getReverseGeoCode(currentLat, currentLon);
                                }
                            }
                        } else {
                            if(isViewAttached)
                                alertDialogManager.showAlertInternetConnection(myContext);
                        }
                        // The centre pin is shown on any fix received while gpsLocation is true,
                        // even when no lookup is started.
                        pinImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        // Registered with the app-local broadcast manager under the location helper's action and
        // unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locRecieverBroadCast,
                new IntentFilter(GooglePlayServicesHelper.ACTION_LOCATION_BROADCAST));

        listUpButton = (ImageButton) rootView.findViewById(R.id.btnListUp);
        listDownButton = (ImageButton) rootView.findViewById(R.id.btnListdown);
        gpsButton = (ImageButton) rootView.findViewById(R.id.btnGps);
        // Both list buttons stay hidden until a nearest-stop reply shows one of them.
        listDownButton.setVisibility(View.GONE);
        listUpButton.setVisibility(View.GONE);

        bottomListHeight = getResources().getDimensionPixelSize(R.dimen.bottom_list_height);
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Both values are in pixels. For example, a display height of 1920 and a header of 168
        // give availableHeight 1752.
        availableHeight = metrics.heightPixels - getResources().getDimensionPixelSize(R.dimen.top_header_height);
        /*******************************Show Bottom List*****************************/
        listUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listDownButton.setVisibility(View.VISIBLE);
                listUpButton.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(bottomListHeight);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });

        /*******************************Hide Bottom List******************************************/
        listDownButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listUpButton.setVisibility(View.VISIBLE);
                listDownButton.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(0);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        /****************************Gps Button*****************************************/
        gpsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastGpsLat != null && lastGpsLon != null && !lastGpsLat.equalsIgnoreCase("")) {
                    gpsLocation = true;
                    currentLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);
                    currentLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LON);
                    LogManager.printLog("Gps ", "\n Latitude : " + lastGpsLat + "\n Longitude: " + lastGpsLon);
                    if (gpsButton.getVisibility() == View.VISIBLE) {
                        if (AppUtil.isNetworkAvailable(myContext)) {
                            searchStatus = true;

                            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Double.valueOf(lastGpsLat), Double.valueOf(lastGpsLon))).zoom(AppConstant.SEACHMAPZOOM).build();
                            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                            getNearestBusStop(Double.parseDouble(lastGpsLat), Double.parseDouble(lastGpsLon));
                            isAutoSuggestion = false;
                            getReverseGeoCode(lastGpsLat, lastGpsLon);
                        } else {
                            alertDialogManager.showAlertInternetConnection(myContext);
                        }
                    } else {
                        alertDialogManager.showAlertInternetConnection(myContext);
                    }
                } else {
                    alertDialogManager.showAlertDBFailedWithMessage(myContext, getString(R.string.gps_location));
                }
            }
        });

        /*******************************Botton Sheet Layout*****************************/
        bottomSheetBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet));
        blinkArrow();
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    arrowImage.setImageResource(R.mipmap.arrow_down_yellow);
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    arrowImage.setImageResource(R.mipmap.arrow_up_yellow);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {

            }
        });

        // Uses the map fragment already in the child fragment manager when there is one, otherwise
        // adds a new one into the map container. getMapAsync then calls onMapReady on this
        // fragment.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);
        return rootView;
    }

    /**
     * Removes the location receiver registered in onCreateView and plays the closing slide
     * animation.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != busStopAdapter) {
            busStopAdapter.setListener(null);
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locRecieverBroadCast);
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, pending network callbacks and the receiver's alert skip their UI work.
        isViewAttached = false;
    }

    /**
     * Stores the map and applies the raw-resource style. setMapStyle returns false when the style
     * cannot be parsed, and a missing resource throws NotFoundException; both are only logged. The
     * start point is picked in this order: a saved stop flagged in preferences, then the stored
     * current location, then the default coordinates. After that the camera, marker and
     * info-window listeners are attached.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mMap = googleMap;
        mMap.setIndoorEnabled(false);
        try {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            boolean success = mMap.setMapStyle(MapStyleOptions
                    .loadRawResourceStyle(myContext, R.raw.map_style));
            if (!success) {
                LogManager.printLog("Home Screen", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            LogManager.printLog("Home Screen", "Can't find style. Error: " + e);
        }
        //if coming from a saved bus stop
        String savedBusStop = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_SAVED_BUS_STOP");
        // The flag is cleared at once, so the saved stop is used only on this opening. gpsLocation
        // becomes false so location fixes do not move away from it. The field gets the stored stop
        // text instead of a reverse-geocode request.
        if (savedBusStop.equalsIgnoreCase("savedBusStop")) {
            AppUtil.saveStringValueInPrefrence(getActivity(), "PREF_SAVED_BUS_STOP", "");
            String busStopText = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_BUS_STOP_TEXT");
            String busStopLat = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_BUS_STOP_LAT");
            String busStopLong = AppUtil.getStringValueFromPrefrence(getActivity(), "PREF_BUS_STOP_LON");
            currentLat = busStopLat;
            currentLon = busStopLong;
            CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Double.valueOf(currentLat), Double.valueOf(currentLon))).zoom(AppConstant.SEACHMAPZOOM).build();
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            pinImage.setVisibility(View.VISIBLE);
            autoTextOrigin.setText(busStopText);
            hideKeyboard();
            searchStatus = true;
            gpsLocation = false;
            isAutoSuggestion = false;
            if (AppUtil.isNetworkAvailable(myContext)) {
                getNearestBusStop(Double.valueOf(busStopLat), Double.valueOf(busStopLong));
            } else {
                alertDialogManager.showAlertInternetConnection(myContext);
            }

            pinImage.setVisibility(View.VISIBLE);
        } else {
            // The stored location seeds both the current point and the last fix, so the GPS button
            // works before any broadcast arrives.
            if (!AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT).isEmpty()) {
                currentLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);
                currentLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LON);
                lastGpsLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);
                lastGpsLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LON);
                CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(Double.valueOf(currentLat), Double.valueOf(currentLon))).zoom(AppConstant.SEACHMAPZOOM).build();
                mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
                pinImage.setVisibility(View.VISIBLE);
                if (AppUtil.isNetworkAvailable(myContext)) {
                    searchStatus = true;
                    getNearestBusStop(Double.parseDouble(currentLat), Double.parseDouble(currentLon));
                    isAutoSuggestion = false;
                    getReverseGeoCode(currentLat, currentLon);
                } else {
                    alertDialogManager.showAlertInternetConnection(myContext);
                }
            } else {
                // With no stored location the camera goes to the default coordinates at the
                // initial zoom, and the pin stays hidden. The dialog appears only when the stored
                // GPS status reads "false". searchStatus stays true until some nearest-stop reply
                // clears it, so until then dragging the map starts no lookup.
                if (AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_GPS_STATUS).equals("false")) {
                    searchStatus = true;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                            .target(new LatLng(Double.parseDouble(AppConstant.defaultLatitude), Double.parseDouble(AppConstant.defaultLongitude))).zoom(AppConstant.INITIALZOOM).build());
                    mMap.moveCamera(cameraUpdate);
                    pinImage.setVisibility(View.GONE);
                    showGPSDiabledDialog();
                } else {
                    searchStatus = true;
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                            .target(new LatLng(Double.parseDouble(AppConstant.defaultLatitude), Double.parseDouble(AppConstant.defaultLongitude))).zoom(AppConstant.INITIALZOOM).build());
                    mMap.moveCamera(cameraUpdate);
                    pinImage.setVisibility(View.GONE);
                }
            }
        }
        // Fires whenever the camera settles. When searchStatus is false, the map centre becomes
        // the current point, and a nearest-stop lookup and a reverse-geocode request are sent for
        // it. gpsLocation becomes false, so location fixes stop steering the search. While
        // offline, the alert is shown on every idle, whatever searchStatus is.
        mMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            public void onCameraIdle() {
                double centerLat = mMap.getCameraPosition().target.latitude;// this is new camera position after camera stops moving
                double centerLong = mMap.getCameraPosition().target.longitude;
                LogManager.printLog("centerLat 1", "" + centerLat);
                LogManager.printLog("centerLong 1", "" + centerLong);
                if (AppUtil.isNetworkAvailable(getActivity())) {
                    if (!searchStatus) {
                        currentLat = "" + centerLat;
                        currentLon = "" + centerLong;
                        getNearestBusStop(centerLat, centerLong);
                        isAutoSuggestion = false;
                        gpsLocation = false;
                        getReverseGeoCode("" + centerLat, "" + centerLong);
                    }
                } else {
                    alertDialogManager.showAlertInternetConnection(myContext);
                }
            }
        });

        /*************************** bus Stop Information Window ************************/
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                String temp = marker.getId().substring(1);
                int markerIdVal = Integer.parseInt(temp);

                View wizard = getLayoutInflater().inflate(R.layout.infowindow_bus_stop, null);
                TextView mTitle = (TextView) wizard.findViewById(R.id.tv_bus_stop_name);
                mTitle.setText(NearestBusStopList.get(markerIdVal - lastTotalMarker).getBusStopName());
                return wizard;
            }

            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }
        });
        // A tap on the marker that is already open closes it and forgets it. A tap on another
        // marker closes the previous window and opens the new one. Returning true consumes the
        // event, so the map does not also centre on the marker and no camera-idle lookup follows.
        mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (lastOpenned != null) {
                    lastOpenned.hideInfoWindow();
                    if (lastOpenned.equals(marker)) {
                        lastOpenned = null;
                        return true;
                    }
                }
                if (userMarkerName != null && userMarkerName.equals(marker)) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }
                lastOpenned = marker;
                return true;
            }
        });

        /****************************************** Set an info window on marker click ****************************************/
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            public void onInfoWindowClick(Marker marker) {
                String temp = marker.getId().substring(1);
                int markerIdVal = Integer.parseInt(temp);
                if (AppUtil.isNetworkAvailable(myContext)) {
                    if (!searchStatus) {
                        String lat = NearestBusStopList.get(markerIdVal - lastTotalMarker).getLatitude();
                        String lon = NearestBusStopList.get(markerIdVal - lastTotalMarker).getLongitude();
                        String id = NearestBusStopList.get(markerIdVal - lastTotalMarker).getBusStopId();
                        String name = NearestBusStopList.get(markerIdVal - lastTotalMarker).getBusStopName();
                        nearstBusStopLat =lat;
                        nearstBusStopLon = lon;
                        nearestBusStopName = name;
                        gpsLocation = false;
                        getSearchByBusStop(lat, lon, id);
                    }
                } else {
                    alertDialogManager.showAlertInternetConnection(myContext);
                }
            }
        });
    }

    /**
     * The chosen item's id is read but not used; any selection just closes the drawer. Returning
     * true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        item.getItemId();
        DrawerLayout drawer = (DrawerLayout) rootView.findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Prompt user to enable GPS.
     */
    public void showGPSDiabledDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.gps_disabled));
        builder.setMessage(getString(R.string.gps_message));
        builder.setPositiveButton(getString(R.string.gps_enable), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), GPS_ENABLE_REQUEST);
            }
        }).setNegativeButton( getString(R.string.no_just_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Required by AdapterBusStopRecycleView.ItemListener. The adapters built in the response
     * handlers get their own empty listeners instead of this fragment.
     */
    @Override
    public void onItemClick(BusStopDetails item) {

    }

    /**
     * Feeds the search field's dropdown. resultList holds the display strings and is filled only
     * by the filter's publishResults. allSuggestions holds the matching Suggestion objects in the
     * same order.
     */
    private class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {
        private ArrayList<String> resultList;

        public PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            return resultList.size();
        }

        @Override
        public String getItem(int pos) {
            return resultList.get(pos);
        }

        @Override
        public Filter getFilter() {
            // A new Filter is made on every getFilter call. Each one reads the fragment's
            // isAutoSuggestion flag and writes the fragment's allSuggestions field.
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // Web suggestions are fetched only while isAutoSuggestion is true, that is
                    // after the user touches the field. Filter runs this on a worker thread, so
                    // the blocking HTTP call in autocomplete stays off the UI thread.
                    // publishResults fills allSuggestions and resultList in the same order on the
                    // UI thread, so a clicked position indexes both.
                    if (constraint != null && isAutoSuggestion) {
                        ArrayList<Suggestion> suggestions = autocomplete(constraint.toString());
                        filterResults.values = suggestions;
                        filterResults.count = suggestions.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    // Results without values, for example when suggestions are off, leave the
                    // previous lists in place. A count of 0 still marks the data as invalidated,
                    // which clears the dropdown.
                    if (results != null && results.values != null) {
                        allSuggestions = (ArrayList<Suggestion>) results.values;
                        resultList = new ArrayList<String>(allSuggestions.size());
                        for (int i = 0; i < allSuggestions.size(); i++) {
                            resultList.add(allSuggestions.get(i).m_suggestion);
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
            // A new row is inflated on every call instead of reusing convertView. Text and icon
            // are read from allSuggestions at the same position as resultList.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.suggestion_list, parent, false);
            ImageView img_bus_stop = row.findViewById(R.id.img_bus_stop);
            TextView text_bus_stop = row.findViewById(R.id.text_bus_stop);
            try{
                SpannableStringBuilder str = new SpannableStringBuilder();
                String data = allSuggestions.get(position).m_suggestion;
                SpannableString word1 = new SpannableString(allSuggestions.get(position).m_suggestion);
                word1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, data.length(), 0);
                str.append(word1);
                text_bus_stop.setText(allSuggestions.get(position).m_suggestion);
                // The icon depends only on m_isBqs: "1" selects the bus-stop image, and any other
                // value, including empty, selects the generic marker image.
                if(allSuggestions.get(position).m_isBqs.equalsIgnoreCase("1")){
                    img_bus_stop.setBackgroundResource(R.mipmap.bus_stop_poi);
                }else{
                    img_bus_stop.setBackgroundResource(R.mipmap.marker_poi);
                }
            }catch (Exception e){

            }
            return row;
        }
    }

    /**
     * One deduplicated entry from the suggestion service: the display text, its coordinates as
     * strings (parsed only when the entry is picked), and the m_isBqs value that getView uses to
     * choose the icon.
     */
    private class Suggestion {
        public String m_suggestion;
        public String m_latitude;
        public String m_longitude;
        public String m_isBqs;
    }
}
