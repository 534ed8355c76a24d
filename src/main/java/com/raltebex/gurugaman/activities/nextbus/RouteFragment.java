/*
 * Shows a bus route on a map with live vehicles and a stop list in a bottom sheet. The user types
 * a route number and picks one of the suggestions the server returns; the fragment then requests
 * that route's stops and vehicles, draws them as markers and lines, and fills the list.
 * Suggestions are fetched with a blocking call inside the adapter's Filter. Route data comes
 * through AsyncRequest, and both callbacks check isAttached before touching views. A Timer repeats
 * the route request with refreshStatus set, so the map refreshes without moving the camera. The
 * info-window adapter finds a marker's data from its numeric id minus lastTotalMarker, so markers
 * must be added in the same order as the entries of vehicle_BusStopList.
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
import android.os.Bundle;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.AdapterRouteRecycleView;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.FavoriteRouteData;
import com.raltebex.gurugaman.dto.RouteDetails;
import com.raltebex.gurugaman.dto.RouteStopDetails;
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

public class RouteFragment extends Fragment implements OnMapReadyCallback, AdapterRouteRecycleView.ItemListener
{
    /**
     * Request code passed to startActivityForResult when the GPS-disabled dialog opens the system
     * location settings screen.
     */
    private static final int GPS_ENABLE_REQUEST = 0x1001;
    /**
     * listUpButton and listDownButton swap visibility so that only one shows at a time;
     * directionChangeButton asks for the reverse direction of the current route.
     */
    ImageButton listUpButton,listDownButton,directionChangeButton;
    ImageButton favoritesButton;
    LinearLayout bottomSheetLayout;
    /**
     * Assigned from the bottom-sheet view in onCreateView and assigned again from the same view in
     * every route reply; the list buttons change its peek height.
     */
    BottomSheetBehavior bottomSheetBehavior;
    SupportMapFragment mapFragment;
    View rootView,bottomSheetView;
    /**
     * Null until onMapReady runs; route replies clear and redraw it, and location broadcasts move
     * its camera only after this is set.
     */
    private GoogleMap mMap;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AutoCompleteTextView AutoTextRoute;
    /**
     * State of the selected route. Empty strings mean nothing is chosen. currentLat and currentLon
     * hold coordinates as text; an empty currentLat means "no location" both in the request and
     * when deciding whether to add the user marker.
     */
    private String routeId = "",routeName,routeOrigin ="",routeDest="",currentLat = "",currentLon ="";
    private BroadcastReceiver locRecieverBroadCast;
    /**
     * Created in onCreateView before initUI, because the favorite button and the stored-route
     * check both query it.
     */
    private DbHelper dbHelper;
    TextView fromText,toText;
    /**
     * Centre pin shown while the map follows the user's position with no route loaded; every
     * successful route reply hides it.
     */
    ImageView pinImage;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    private ArrayList<RouteDetails> RouteBusStopList;
    private ArrayList<RouteStopDetails> busStopDetailList;
    /**
     * Rebuilt on every successful reply. It holds the stops first, then the live vehicles, then
     * the origin vehicles. This is the same order in which their markers are added, and the
     * info-window lookup depends on that order. busStopDetailList feeds the bottom-sheet list and
     * RouteBusStopList holds the stops alone.
     */
    private ArrayList<RouteDetails> vehicle_BusStopList;
    AdapterRouteRecycleView routeAdapter;
    /**
     * Peek height of the stop list in pixels, read from a dimension resource in onCreateView. It
     * also serves as the map's bottom padding after each reply.
     */
    int bottomListHeight;

    /**
     * Offset from marker ids to list indexes. Before drawing, each successful reply adds the
     * previous reply's marker count (currentTotalMarker) into lastTotalMarker. For example, a
     * first load with 8 stops, 3 vehicles and a user marker leaves currentTotalMarker at 12. The
     * next load starts with lastTotalMarker 12, so marker m12 maps to index 0. The mapping holds
     * only while marker ids keep counting up across mMap.clear().
     */
    private int lastTotalMarker = 0,currentTotalMarker = 0;
    /**
     * Collects the positions of this reply's stops and vehicles for the camera fit, and is
     * recreated per reply; the user marker is not added to it.
     */
    LatLngBounds.Builder boundsBuilder;
    private Marker lastOpenned = null;
    private Marker userMarkerName = null;
    /**
     * searchStatus gates the server lookup in performFiltering. It is set false once a route
     * loads, so that putting the route name into the field does not trigger another lookup, and
     * true again when the field is touched. refreshStatus is true only for timer-driven loads;
     * those skip the camera fit and pass false as AsyncRequest's fourth argument.
     */
    private boolean searchStatus = true,refreshStatus = false;

    /**
     * Set true when no route id is stored in preferences at map start. In that case, suggestion
     * picks and direction changes re-read the device location from preferences. When it is false,
     * they keep the stored search coordinates.
     */
    private boolean useCurrentLoc = true;
    /**
     * Set by the first successful route reply; from then on, location broadcasts no longer
     * recentre the camera.
     */
    private boolean routeApiAlreadyCall = false;

    /**
     * Suggestions from the latest published filter result. Their positions match resultList, so
     * the item click and getView index this list directly.
     */
    private ArrayList<SuggestionRoute> allSuggestionsRoute;
    private SuggestionRoute webSuggestionRoute;

    /**
     * The activity, captured in onCreateView; the adapter, the preferences reads and the alerts
     * all use it.
     */
    private Context myContext = null;
    /**
     * True from onCreateView until onDestroyView; asynchronous callbacks test it before doing any
     * UI work.
     */
    boolean isAttached = false;
    /**
     * One timer per fragment instance: routeDataRefresh schedules on it and onDestroy cancels it.
     * A cancelled java.util.Timer cannot accept new tasks.
     */
    Timer refreshTimer = new Timer();

    /**
     * One parsed suggestion: the id used in the route request, the display name shown in the
     * drop-down and in the field, and the route's two end points.
     */
    private class SuggestionRoute
    {
        public String m_id;
        public String m_display_name;
        public String m_origin;
        public String m_destination;
    }
    /**
     * Drop-down adapter for AutoTextRoute. It does not use ArrayAdapter's own storage: count and
     * items come from resultList, which publishResults rebuilds from each server reply, and rows
     * are drawn from allSuggestionsRoute at the same position.
     */
    private class PlacesAutoCompleteRouteAdapter extends ArrayAdapter<String> implements Filterable
    {
        private ArrayList<String> resultList;

        public PlacesAutoCompleteRouteAdapter(Context context, int textViewResourceId) {
            super(context, textViewResourceId);
        }

        @Override
        public int getCount() {
            // resultList stays null until the first results are published, so the drop-down
            // reports zero rows until then.
            return resultList != null ? resultList.size() : 0;
        }

        @Override
        public String getItem(int position) {
            // Returns the display name, which AutoCompleteTextView writes into the field when a
            // row is chosen.
            return resultList.get(position);
        }

        @Override
        public Filter getFilter() {
            // Filter runs performFiltering on its own worker thread, which keeps the blocking HTTP
            // call in autocompleteRoute off the UI thread. publishResults then swaps the lists on
            // the UI thread.
            Filter filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint)
                {
                    // When the text is null or searchStatus is false, the result stays empty (null
                    // values, zero count). publishResults then leaves the old lists in place and
                    // marks the data invalid.
                    FilterResults filterResults = new FilterResults();
                    if (constraint != null && searchStatus) {
                        // Retrieve the autocomplete results.
                        ArrayList<SuggestionRoute> suggestions = autocompleteRoute(constraint.toString());
                        // The lists read by the UI are replaced in publishResults on the UI thread.
                        // Assign the data to the FilterResults
                        filterResults.values = suggestions;
                        filterResults.count = suggestions.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results)
                {
                    // Skipped once onDestroyView has cleared isAttached, so no UI work is done
                    // after the view is gone.
                    if(isAttached)
                    {
                        // Filter already calls publishResults on the UI thread, so runOnUiThread
                        // executes this block at once, in the same pass.
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (results != null && results.values != null) {
                                    allSuggestionsRoute = (ArrayList<SuggestionRoute>) results.values;
                                    // Rebuilt so that each display name sits at the same index as
                                    // its SuggestionRoute; getCount, getItem, getView and the item
                                    // click all rely on that alignment.
                                    resultList = new ArrayList<String>((allSuggestionsRoute.size()));
                                    for (int ix =0; ix< allSuggestionsRoute.size(); ix++)
                                    {
                                        resultList.add(allSuggestionsRoute.get(ix).m_display_name);
                                    }
                                }
                                // A non-empty result refreshes the drop-down rows; zero rows call
                                // notifyDataSetInvalidated instead.
                                if (results != null && results.count > 0) {
                                    notifyDataSetChanged();
                                } else {
                                    notifyDataSetInvalidated();
                                }
                            }
                        });
                    }
                }
            };
            return filter;
        }

        /**
         * Builds a drop-down row showing the route number, its origin and its destination.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new row is inflated on every call; convertView is not reused.
            LayoutInflater inflater = LayoutInflater.from(getContext());

            View row = inflater.inflate(R.layout.list_route_item, parent, false);
            TextView tvRouteId    = (TextView)row.findViewById(R.id.text_route_id);
            TextView tvRouteOrigin    = (TextView)row.findViewById(R.id.text_route_origin);
            TextView tvRouteDest = (TextView)row.findViewById(R.id.text_route_destination);
            // Any exception while filling the row, such as a position past the end of
            // allSuggestionsRoute, is swallowed. The row is then returned with whatever text was
            // set so far.
            try
            {
                SpannableStringBuilder builder = new SpannableStringBuilder();

                // origin in grey
                String redText = allSuggestionsRoute.get(position).m_origin;
                SpannableString redSpannable= new SpannableString(allSuggestionsRoute.get(position).m_origin);
                redSpannable.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, redText.length(), 0);
                builder.append(redSpannable);

                // The R.string.to text is appended after the origin in bold black, so the origin
                // line reads origin then that label, while the destination goes into its own view.
                String blackText = getString(R.string.to);
                SpannableString blackSpannable= new SpannableString(blackText);
                blackSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, blackText.length(), 0);
                blackSpannable.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, blackText.length(), 0);
                builder.append(blackSpannable);

                tvRouteId.setText(allSuggestionsRoute.get(position).m_display_name);
                tvRouteOrigin.setText(builder, TextView.BufferType.SPANNABLE);
                tvRouteDest.setText(allSuggestionsRoute.get(position).m_destination);
            }
            catch (Exception exe)
            {

            }
            return row;
        }
    }

    /**
     * Fetches route suggestions for the typed text with a blocking POST, so callers must be off
     * the UI thread; performFiltering calls it on the filter thread. The request is a JSON object
     * holding a one-element parameter array (device id and typed route number) plus the method
     * name. That object is passed through getEncriptionNextBus and then URL-encoded as the single
     * form field. The method returns null when the request fails or the server reports an error.
     */
    private ArrayList<SuggestionRoute> autocompleteRoute(String input)
    {
        ArrayList<SuggestionRoute> allRoutes = null;
        try
        {
            HashMap<String, String> map = new HashMap<String, String>();
            JSONArray jSonParamArray = new JSONArray();
            JSONObject jSonparam = new JSONObject();
            jSonparam.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(myContext));
            jSonparam.put(AppConstant.JN_RTNO, input);
            jSonParamArray.put(jSonparam);
            JSONObject reqObj = new JSONObject();
            reqObj.put(AppConstant.JN_PARAMETER, jSonParamArray);
            reqObj.put(AppConstant.JN_METHOD_NAME, "getRouteStrtPts");

            // The plain JSON is logged before encoding; the reply is logged after decoding.
            String sss = reqObj.toString();
            String requestString = new AppUtil().getEncriptionNextBus(sss);

            // sets the parameter
            map.put( AppConstant.JN_REQSTR , URLEncoder.encode(requestString,"UTF-8"));

            LogManager.printLog("Get route Suggestion Request:- ", ""+sss);
            // handleJsonPOSTRequest blocks until the reply arrives; the reply goes through
            // getDecryptionNextBus before it is parsed.
            String respon = HttpClient.handleJsonPOSTRequest("https://nextbus.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString" , map,null,null);
            respon = new AppUtil().getDecryptionNextBus(respon);
            LogManager.printLog("Get Route Suggestion Response:- ", ""+respon);

            JSONObject jsonObj = new JSONObject(respon.toString());

            // Success is signalled by the literal text null in the error field, compared without
            // regard to case; any other text is shown to the user as a toast.
            final String errorDescription   = jsonObj.getString(AppConstant.JN_ERRORDESCRIPTION );
            if(errorDescription.equalsIgnoreCase("null")) {
                JSONArray predsJsonArray = jsonObj.getJSONArray(AppConstant.JN_ALLROUTES);
                // Entries become SuggestionRoutes in server order. If a key is missing partway
                // through, the loop exits into the catch, and the partly filled list is still
                // returned.
                allRoutes = new ArrayList<SuggestionRoute>(predsJsonArray.length());
                for (int i = 0; i < predsJsonArray.length(); i++) {
                    SuggestionRoute temp = new SuggestionRoute();
                    temp.m_id = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_ID);
                    temp.m_display_name = predsJsonArray.getJSONObject(i).getString("displayName");
                    temp.m_origin = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_ORIGIN);
                    temp.m_destination = predsJsonArray.getJSONObject(i).getString(AppConstant.JN_DESTINATION);
                    allRoutes.add(temp);
                }
            }
            else
            {
                // Toasts must be shown from the UI thread, and this method runs on the filter
                // thread.
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(myContext, errorDescription, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        catch (Exception e)
        {
            // Failures are only logged; allRoutes is returned as it stands, either null or partly
            // filled.
            LogManager.printLog("NextBus", "Cannot process JSON results" + e);
        }

        return allRoutes;
    }
    /**
     * Hides the soft keyboard using the window token of the focused view. When nothing has focus,
     * a new throwaway View stands in, so the call still has a view to read a token from.
     */
    private void hideKeyboard()
    {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getApplication().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        View v = getActivity().getCurrentFocus();
        if (v==null)
            v= new View(getActivity());
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
    /**
     * Finds the header views and wires the back, favorite and route-field listeners. It needs
     * rootView, myContext and dbHelper to be set first, and it hides the bottom sheet until a
     * route has loaded.
     */
    private void initUI()
    {
        ImageButton back = (ImageButton) rootView.findViewById(R.id.btn_back);
        favoritesButton      = (ImageButton) rootView.findViewById(R.id.btn_favorites);
        AutoTextRoute = (AutoCompleteTextView) rootView.findViewById(R.id.auto_complete_route_no);
        bottomSheetLayout     = (LinearLayout) rootView.findViewById(R.id.bottom_sheet);
        bottomSheetLayout.setVisibility(View.GONE);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Toggles the current route in the favorites table. The route field must have text and
        // routeOrigin must be non-empty; routeOrigin is set by a suggestion pick or a route reply
        // and cleared on touch. Otherwise an error toast is shown. The analytics event is logged
        // on every tap, whether or not anything was saved.
        favoritesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if((!AppUtil.isEmpty(AutoTextRoute.getText().toString()))&& (!routeOrigin.isEmpty())) {
                    // When the table holds more than MAX_FAVORITE_COUNT rows, the row with the
                    // smallest ID is deleted before the add-or-remove choice below, even when the
                    // tap ends up removing a route. For example, with a limit of 10 and 11 rows
                    // stored, saving a new route deletes the oldest and then adds, leaving 11.
                    if (dbHelper.getFavoriteRouteList().size() > AppConstant.MAX_FAVORITE_COUNT) {
                        dbHelper.deleteTableRowData("TABLE_FAVORITE_ROUTE_LIST", "ID =(SELECT MIN(ID) FROM TABLE_FAVORITE_ROUTE_LIST)");
                        if (!isFavoriteExist(routeId)) {
                            FavoriteRouteData FavoriteRouteData = new FavoriteRouteData();
                            FavoriteRouteData.setRouteId(routeId);
                            FavoriteRouteData.setRouteName(AutoTextRoute.getText().toString().toString());
                            // Only this branch stores N/A for an empty origin or destination; the
                            // branch below stores both fields exactly as they are.
                            if (routeOrigin.equals("")) {
                                FavoriteRouteData.setRouteOrigin("N/A");
                            }
                            else
                            {
                                FavoriteRouteData.setRouteOrigin(routeOrigin);
                            }

                            if (routeDest.equals("")) {
                                FavoriteRouteData.setRouteDestination("N/A");
                            }
                            else {
                                FavoriteRouteData.setRouteDestination(routeDest);
                            }

                            // The stored name is the field's current text, and the id is routeId
                            // from the last pick or reply.
                            dbHelper.insertFavoriteRouteList(FavoriteRouteData);
                            Toast.makeText(getActivity(), getString(R.string.saved_route_favorites), Toast.LENGTH_SHORT).show();
                            // Clears the button background and shows the filled star; the grey
                            // star marks a route that is not saved.
                            favoritesButton.setBackgroundColor(0);

                            favoritesButton.setImageResource(R.mipmap.favorite_icon);
                        } else {
                            // Deletes the row whose ROUTE_ID matches routeId and puts the grey
                            // star back.
                            removeFavoriteData();
                            favoritesButton.setImageResource(R.mipmap.grey_star);
                            Toast.makeText(getActivity(), getString(R.string.remove_route_favorites), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!isFavoriteExist(routeId)) {
                            FavoriteRouteData FavoriteRouteData = new FavoriteRouteData();
                            FavoriteRouteData.setRouteName(AutoTextRoute.getText().toString().toString());
                            FavoriteRouteData.setRouteId(routeId);
                            FavoriteRouteData.setRouteOrigin(routeOrigin);
                            FavoriteRouteData.setRouteDestination(routeDest);

                            dbHelper.insertFavoriteRouteList(FavoriteRouteData);
                            Toast.makeText(getActivity(), getString(R.string.saved_route_favorites), Toast.LENGTH_SHORT).show();
                            favoritesButton.setBackgroundColor(0);

                            favoritesButton.setImageResource(R.mipmap.favorite_icon);
                        } else {
                            removeFavoriteData();
                            favoritesButton.setImageResource(R.mipmap.grey_star);
                            Toast.makeText(getActivity(), getString(R.string.remove_route_favorites), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else
                {
                    Toast.makeText(getActivity(),getString(R.string.text_error_saved_route), Toast.LENGTH_SHORT).show();
                }
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Bus Route Screen");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Save Route");
                mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            }
        });
        // Any touch on the field clears the text and the selected route, resets the star and sets
        // searchStatus again so that typing fetches suggestions; this includes both the down and
        // the up event of a single tap. Returning false lets the field still handle the touch
        // itself.
        AutoTextRoute.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                AutoTextRoute.setText("");
                routeId ="";
                routeName ="";
                routeOrigin = "";
                routeDest ="";
                favoritesButton.setImageResource(R.mipmap.grey_star);
                searchStatus = true;
                AutoTextRoute.setError(null);
                return false;
            }
        });
        AutoTextRoute.setAdapter(new PlacesAutoCompleteRouteAdapter(myContext, R.layout.list_item));
        // A threshold of 1 starts filtering, and therefore a server request, from the first typed
        // character.
        AutoTextRoute.setThreshold(1);
        // Only a key event carrying ENTER hides the keyboard and is consumed. IME actions
        // delivered without a KeyEvent (keyEvent null) return false and get default handling.
        AutoTextRoute.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (keyEvent != null&& (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                {
                    // Hide Keyboard
                    InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(AutoTextRoute.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        // position indexes allSuggestionsRoute, which publishResults keeps aligned with the
        // drop-down rows. The pick stores the route fields, re-reads the device location when
        // useCurrentLoc is set, and loads the forward direction ("0"). Without a network it shows
        // the connection alert, but still updates the star. Exceptions are swallowed and may leave
        // the fields partly set.
        AutoTextRoute.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    webSuggestionRoute = allSuggestionsRoute.get(position);
                    LogManager.printLog("Suggestion Route ", webSuggestionRoute.m_display_name+", "+webSuggestionRoute.m_id + ", " + webSuggestionRoute.m_origin+", "+webSuggestionRoute.m_destination);
                    routeName = webSuggestionRoute.m_display_name;
                    routeId = webSuggestionRoute.m_id;
                    routeOrigin = webSuggestionRoute.m_origin;
                    routeDest = webSuggestionRoute.m_destination;

                    // When onMapReady found a stored route id, useCurrentLoc is false and
                    // currentLat and currentLon keep the stored search coordinates.
                    if(useCurrentLoc) {
                        currentLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);
                        currentLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LON);
                    }

                    AppUtil appUtil = new AppUtil();
                    if(appUtil.isNetworkAvailable(myContext)) {
                        hideKeyboard();
                        // A user pick is not a refresh: the reply will fit the camera to the
                        // route, and AsyncRequest receives true as its fourth argument.
                        refreshStatus = false;
                        getRouteBusStop(webSuggestionRoute.m_id, currentLat, currentLon, "0");
                    }
                    else
                    {
                        alertDialogManager.showAlertInternetConnection(myContext);
                    }

                    // The star shows whether the picked route id is already saved; this runs even
                    // when the network check failed.
                    if (!routeId.equals("")) {
                        if (isFavoriteExist(routeId)) {
                            favoritesButton.setImageResource(R.mipmap.favorite_icon);
                        }
                        else
                            favoritesButton.setImageResource(R.mipmap.grey_star);
                    }
                }
                catch (Exception excc)
                {

                }
            }
         });
    }

    /**
     * Builds the lookup with each single quote doubled, so the id stays inside the SQL string
     * literal; an id of 5'A becomes '5''A'. A null id turns into the text null through
     * String.valueOf.
     */
    private boolean isFavoriteExist(String id)
    {
        String query = "SELECT * FROM TABLE_FAVORITE_ROUTE_LIST WHERE ROUTE_ID= '" + String.valueOf(id).replace("'", "''") + "'";
        return dbHelper.isExist(query);
    }

    /**
     * Does nothing when the route field is empty. Otherwise it finds the table ID of the row for
     * routeId, then deletes by that ID, in two separate DbHelper calls.
     */
    private void removeFavoriteData()
    {
        String text = AutoTextRoute.getText().toString();
        if (!text.equals(""))
        {
            String query = "SELECT * FROM TABLE_FAVORITE_ROUTE_LIST WHERE ROUTE_ID= '" + String.valueOf(routeId).replace("'", "''") + "'";
            Integer id = dbHelper.getFovoriteData(query);
            query ="ID = "+ id;
            dbHelper.deleteTableRowData("TABLE_FAVORITE_ROUTE_LIST", query);
        }
    }
    /**
     * toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
     * visible hides it.
     */
    private void showKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getActivity().getApplication().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
    /**
     * Requests the stops, arrival data and vehicles for route busId, then redraws the map and the
     * list from the reply. isReverse is "0" for the normal direction and "1" from the direction
     * button. The call returns at once; the callback runs later and does nothing while isAttached
     * is false. Callers set refreshStatus first: false for user actions (the camera is fitted) and
     * true from the timer (the camera stays put).
     */
    public void getRouteBusStop(final String busId, final String userLat, final String userLon, String isReverse)
    {
        final String mRoute = busId;
        HashMap<String, String> map = new HashMap<String, String>();
        try
        {
            JSONArray jSonParamArray = new JSONArray();
            final JSONObject jSonparam = new JSONObject();
            jSonparam.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(myContext));
            jSonparam.put(AppConstant.JN_ROUTEID,mRoute);
            // The fallback depends on userLat alone: an empty latitude sends 0.0 for both
            // coordinates, and otherwise userLon is sent as given.
            if(userLat.equals(""))
            {
                jSonparam.put(AppConstant.JN_USER_LAT,"0.0");
                jSonparam.put(AppConstant.JN_USER_LON,"0.0");
            }
            else {
                jSonparam.put(AppConstant.JN_USER_LAT,userLat);
                jSonparam.put(AppConstant.JN_USER_LON,userLon);
            }
            // The direction flag is sent as the string given by the caller.
            jSonparam.put(AppConstant.JN_ISREVERSERT ,isReverse);

            jSonParamArray.put(jSonparam);
            final JSONObject reqObj = new JSONObject();
            reqObj.put(AppConstant.JN_PARAMETER, jSonParamArray);

            // Same envelope as the suggestion request: a one-element parameter array plus a method
            // name, encoded with getEncriptionNextBus and URL-encoded into one form field.
            reqObj.put(AppConstant.JN_METHOD_NAME, "etaNOccupacyByRoute");
            String sss = reqObj.toString();
            String requestString = new AppUtil().getEncriptionNextBus(sss);
            // sets the parameter
            map.put( AppConstant.JN_REQSTR , URLEncoder.encode(requestString,"UTF-8"));

            LogManager.printLog("Route_Bus_Stop Request:- ", ""+sss);
            // The fourth argument is !refreshStatus, so it is true for user-started loads and
            // false for timer refreshes. The endpoint is the URL passed to execute.
            new AsyncRequest(getActivity(), "POST", map, !refreshStatus,
                    new AsyncRequestCallBack() {
                        @Override
                        public void asyncResponse(String respon, String errorMassage)
                        {
                            // The reply goes through getDecryptionNextBus before the emptiness
                            // check below.
                            respon = new AppUtil().getDecryptionNextBus(respon);
                            LogManager.printLog("" ,"======Route_Bus_Stop Response======>"+  respon);

                            // When the view has been destroyed, all of the work below is skipped,
                            // including the error alerts.
                            if(isAttached) {
                                if (!AppUtil.isEmpty(respon)) {
                                    try {
                                        // Fresh lists are created for this reply before parsing.
                                        // If parsing fails, they hold whatever was read so far,
                                        // and the catch below hands busStopDetailList to the
                                        // hidden list.
                                        RouteBusStopList = new ArrayList<RouteDetails>();
                                        vehicle_BusStopList = new ArrayList<RouteDetails>();
                                        busStopDetailList = new ArrayList<RouteStopDetails>();

                                        // The map is cleared before the error field is checked, so
                                        // old stops and vehicles disappear even when this reply
                                        // reports an error.
                                        boundsBuilder = new LatLngBounds.Builder();
                                        if (mMap != null) {
                                            mMap.clear();
                                        }
                                        // Index of the stop flagged isNearest "1". If several
                                        // stops are flagged, the last one wins; with none flagged,
                                        // the list scrolls to 0.
                                        int nearestIndex = 0;
                                        JSONObject jsonRootObject = new JSONObject(respon);
                                        // Same convention as the suggestion reply: the literal
                                        // text null here means success.
                                        final String errorDescription = jsonRootObject.getString("errorDescription");
                                        if (errorDescription.equalsIgnoreCase("null")) {
                                            // On success, the search pin is hidden,
                                            // routeApiAlreadyCall stops location-driven
                                            // recentering, and searchStatus false stops
                                            // AutoTextRoute.setText(routeName) below from firing a
                                            // suggestion request.
                                            pinImage.setVisibility(View.GONE);
                                            routeApiAlreadyCall = true;
                                            // Adds the previous reply's marker count to the offset
                                            // before any new marker is added.
                                            lastTotalMarker = lastTotalMarker + currentTotalMarker;
                                            searchStatus = false;
                                            String origin = jsonRootObject.getString("origin");
                                            String distination = jsonRootObject.getString("destination");
                                            // The route id, name and end points are overwritten
                                            // from the reply. The header, the field and a later
                                            // favorite save therefore follow what the server
                                            // returned for this direction.
                                            routeId = jsonRootObject.getString(AppConstant.JN_ROUTEID);
                                            routeName = jsonRootObject.getString("displayName");
                                            fromText.setText(origin);
                                            toText.setText(distination);
                                            routeOrigin = origin;
                                            routeDest = distination;
                                            AutoTextRoute.setText(routeName);

                                            // All three arrays must be present; a missing one
                                            // throws into the catch before any marker is drawn.
                                            final JSONArray busStopArray = jsonRootObject.getJSONArray(AppConstant.JN_ALLBUSSTOPSWITHETA);
                                            final JSONArray vehicleRootListArray = jsonRootObject.getJSONArray(AppConstant.JN_ALLVEHICLELIST);
                                            final JSONArray vehicleOriginArray = jsonRootObject.getJSONArray(AppConstant.JN_ORIGINVEHICLES);

                                            // Both widths come from dimension resources, and both
                                            // polylines receive the same points in stop order;
                                            // they differ only in width and colour.
                                            int routeSize = getResources().getDimensionPixelSize(R.dimen.route_line_size);
                                            int routeInnerSize = getResources().getDimensionPixelSize(R.dimen.route_inner_line_size);

                                            PolylineOptions strokeLine = new PolylineOptions().width(routeSize).color(ContextCompat.getColor(myContext, R.color.map_outer_route_line_color));
                                            PolylineOptions routeLine = new PolylineOptions().width(routeInnerSize).color(ContextCompat.getColor(myContext, R.color.map_route_color));

                                            // For each stop: it is added to both lists, gets a
                                            // display text and marker colour from the rules below,
                                            // a RouteStopDetails row for the list, one marker and
                                            // one point on each polyline. The marker is added in
                                            // the same pass as the list entry, which keeps marker
                                            // ids and vehicle_BusStopList indexes in step.
                                            for (int i = 0; i < busStopArray.length(); i++) {

                                                JSONObject jsonBusStop = busStopArray.getJSONObject(i);

                                                RouteDetails busStopalldata = new RouteDetails();

                                                final String busStopId = jsonBusStop.getString(AppConstant.JN_BUSSTOPID);
                                                busStopalldata.setBusStopId(busStopId);

                                                final String busStopName = jsonBusStop.getString(AppConstant.JN_NAME);
                                                busStopalldata.setBusStopName(busStopName);

                                                final String busStopLatitiude = jsonBusStop.getString(AppConstant.JN_LATITUDE);
                                                busStopalldata.setLatitude(busStopLatitiude);
                                                final String busStopLongitiude = jsonBusStop.getString(AppConstant.JN_LONGITUDE);
                                                busStopalldata.setLongitude(busStopLongitiude);

                                                final String bustStopdistance = jsonBusStop.getString(AppConstant.JN_DISTANCE);
                                                busStopalldata.setDistance(bustStopdistance);

                                                String bustStopTravelTime = jsonBusStop.getString(AppConstant.JN_TRAVELTIME);
                                                busStopalldata.setTravelTime(bustStopTravelTime);

                                                final String etaSchedule = jsonBusStop.getString(AppConstant.JN_ETA);

                                                // Stored with an empty string prepended; the
                                                // comparisons below match "1" exactly or without
                                                // regard to case.
                                                final String isNeareat = jsonBusStop.getString(AppConstant.JN_ISNEAREST);
                                                busStopalldata.setIsNearest("" + isNeareat);

                                                if (isNeareat.equalsIgnoreCase("1")) {
                                                    nearestIndex = i;
                                                }

                                                String redFreq = jsonBusStop.getString(AppConstant.JN_REDBUSFREQ);
                                                busStopalldata.setRedBusFreq("" + redFreq);

                                                String greenFreq = jsonBusStop.getString(AppConstant.JN_GREENBUSFREQ);
                                                busStopalldata.setGreenBusFreq("" + greenFreq);

                                                String redSta = jsonBusStop.getString(AppConstant.JN_REDBUSSTA);
                                                busStopalldata.setRedBusSta("" + redSta);

                                                String greenSta = jsonBusStop.getString(AppConstant.JN_GREENBUSSTA);
                                                busStopalldata.setGreenBusSta("" + greenSta);

                                                String typeOfBusse = jsonBusStop.getString(AppConstant.JN_TYPEOFBUSES);
                                                busStopalldata.setTypeOfBuses("" + typeOfBusse);

                                                String dtcData = jsonBusStop.getString(AppConstant.JN_DTCDATA);
                                                busStopalldata.setDtcData("" + dtcData);

                                                String isTerminal = jsonBusStop.getString(AppConstant.JN_ISTERMINAL);
                                                busStopalldata.setIsTerminal("" + isTerminal);

                                                String clusterBusSta = jsonBusStop.getString(AppConstant.JN_CLUSTERBUSSTA);
                                                busStopalldata.setClusterBusSTA("" + clusterBusSta);

                                                // The same stop object goes into both lists, so
                                                // setEta below is visible through both.
                                                RouteBusStopList.add(busStopalldata);
                                                vehicle_BusStopList.add(busStopalldata);

                                                String eta = "";
                                                String eta1 = "";
                                                String eta2 = "";
                                                String markerColor = "";

                                                // A non-empty eta field is split on ';' and tokens 1
                                                // to 3 are shown; token 0 and anything after token 3
                                                // are ignored. For example, "x;4;11;19" gives the
                                                // eta label, then "4, 11, 19", then the minutes
                                                // label, and the stop is orange. A single token such
                                                // as "x" leaves the number part empty. Tokens 2 and
                                                // 3 each bring their own leading comma.
                                                if ((etaSchedule != null) && (!etaSchedule.trim().equals(""))) {
                                                    String delims = ";";
                                                    String[] tokens = etaSchedule.trim().split(delims);
                                                    for (int ix = 0; ix < tokens.length; ix++) {
                                                        if (ix <= 3) {
                                                            if (ix == 1) {
                                                                eta = tokens[ix];
                                                            } else if (ix == 2) {
                                                                eta1 = ", " + tokens[ix];
                                                            } else if (ix == 3) {
                                                                eta2 = ", " + tokens[ix];
                                                            }
                                                        }

                                                    }
                                                    eta = getString(R.string.eta) + " " + eta + eta1 + eta2 + " " + getString(R.string.e_min);
                                                    markerColor = "orange";
                                                } else {
                                                    // With no eta, a terminal stop (isTerminal "1")
                                                    // shows the STA label followed by clusterBusSta, or
                                                    // the not-available text when that is empty, and it
                                                    // stays orange.
                                                    if (isTerminal.equalsIgnoreCase("1")) {
                                                        if (!clusterBusSta.isEmpty()) {
                                                            eta = getString(R.string.sta) + " " + clusterBusSta;
                                                        } else {
                                                            eta = getString(R.string.sta) + " " + getString(R.string.not_available);
                                                        }
                                                        markerColor = "orange";
                                                    } else {
                                                        // Other stops are decided by dtcData. FREQUENCY
                                                        // shows the green frequency if present, otherwise
                                                        // the red one, both with the green colour. STA shows
                                                        // the green STA, otherwise the red one, with the red
                                                        // colour. Any other value shows the NA text in gray.
                                                        // When the chosen kind has both fields empty, eta
                                                        // and markerColor stay empty strings.
                                                        if ((dtcData != null) && (!dtcData.trim().equals("")) && dtcData.trim().equalsIgnoreCase("FREQUENCY")) {
                                                            if ((greenFreq != null) && (!greenFreq.trim().equals(""))) {
                                                                eta = getString(R.string.frequency) + " " + greenFreq + " " + getString(R.string.e_min);
                                                                markerColor = "green";
                                                            } else if ((redFreq != null) && (!redFreq.trim().equals(""))) {
                                                                eta = getString(R.string.frequency) + " " + redFreq + " " + getString(R.string.e_min);
                                                                markerColor = "green";
                                                            }
                                                        } else if ((dtcData != null) && (!dtcData.trim().equals("")) && dtcData.trim().equalsIgnoreCase("STA")) {
                                                            if ((greenSta != null) && (!greenSta.trim().equals(""))) {
                                                                eta = getString(R.string.sta) + " " + greenSta;
                                                                markerColor = "red";
                                                            } else if ((redSta != null) && (!redSta.trim().equals(""))) {
                                                                eta = getString(R.string.sta) + " " + redSta;
                                                                markerColor = "red";
                                                            }
                                                        } else {
                                                            eta = getString(R.string.na);
                                                            markerColor = "gray";
                                                        }
                                                    }
                                                }
                                                // The chosen text is stored on the stop for the info
                                                // window, and it is passed with the colour to the
                                                // bottom-sheet row.
                                                busStopalldata.setEta(eta);

                                                // Each row also carries currentLat and currentLon,
                                                // the coordinates this request was made with.
                                                busStopDetailList.add(new RouteStopDetails(busStopName, eta, bustStopdistance,
                                                        busStopLatitiude, busStopLongitiude, busStopId, currentLat, currentLon, markerColor, isNeareat));

                                                LogManager.printLog("busStopName " + i, jsonBusStop.getString(AppConstant.JN_NAME));
                                                // The snippet joins travel time and distance with
                                                // ';'. The info window here does not read snippets;
                                                // it looks the data up by marker id.
                                                String snippetMsg = jsonBusStop.getString(AppConstant.JN_TRAVELTIME) + ";" + jsonBusStop.getString(AppConstant.JN_DISTANCE);

                                                // The first stop gets the origin icon and the last
                                                // stop the destination icon; a one-stop route takes
                                                // only the first branch. The nearest stop opens its
                                                // info window straight away, while the markers are
                                                // still being added.
                                                if (i == 0) {
                                                    Marker stopMarker = mMap.addMarker(new MarkerOptions()
                                                            .position(new LatLng(Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LATITUDE)),
                                                                    Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LONGITUDE))))
                                                            .title(jsonBusStop.getString(AppConstant.JN_NAME))
                                                            .snippet(snippetMsg)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.origin)));
                                                    // Every stop position is included, so the camera fit
                                                    // covers the whole route.
                                                    boundsBuilder.include(stopMarker.getPosition());

                                                    if (isNeareat.equals("1")) {
                                                        stopMarker.showInfoWindow();

                                                        Double latitude = Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LATITUDE));
                                                        Double logitude = Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LONGITUDE));
                                                    }
                                                } else if (i == busStopArray.length() - 1) {
                                                    Marker stopMarker = mMap.addMarker(new MarkerOptions()
                                                            .position(new LatLng(Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LATITUDE)),
                                                                    Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LONGITUDE))))
                                                            .title(jsonBusStop.getString(AppConstant.JN_NAME))
                                                            .snippet(snippetMsg)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.destination)));
                                                    boundsBuilder.include(stopMarker.getPosition());

                                                    if (isNeareat.equals("1")) {
                                                        stopMarker.showInfoWindow();
                                                        Double latitude = Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LATITUDE));
                                                        Double logitude = Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LONGITUDE));
                                                    }
                                                } else {
                                                    Marker stopMarker = mMap.addMarker(new MarkerOptions()
                                                            .position(new LatLng(Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LATITUDE)),
                                                                    Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LONGITUDE))))
                                                            .title(jsonBusStop.getString(AppConstant.JN_NAME))
                                                            .snippet(snippetMsg)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_stop)));
                                                    boundsBuilder.include(stopMarker.getPosition());

                                                    if (isNeareat.equals("1")) {
                                                        stopMarker.showInfoWindow();
                                                        Double latitude = Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LATITUDE));
                                                        Double logitude = Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LONGITUDE));
                                                    }
                                                }

                                                strokeLine.add(new LatLng(Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LATITUDE)),
                                                        Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LONGITUDE))));
                                                routeLine.add(new LatLng(Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LATITUDE)),
                                                        Double.parseDouble(jsonBusStop.getString(AppConstant.JN_LONGITUDE))));
                                            }
                                            // Both lines are added after the loop, once they hold
                                            // every stop point.
                                            mMap.addPolyline(strokeLine);
                                            mMap.addPolyline(routeLine);

                                            // Reserves the bottom-sheet peek height at the bottom
                                            // of the map. On user-started loads this padding is
                                            // replaced below, when the camera is fitted.
                                            mMap.setPadding(0, 0, 0, bottomListHeight);

                                            // Live vehicles follow the stops in both the list and
                                            // the marker order. Icons are chosen by type: orange
                                            // with GPS status "1" uses bus_gps_g, other orange
                                            // uses bus_gps_r, green and red use their own icons,
                                            // and any other type uses the plain bus icon. Every
                                            // vehicle position is included in the camera bounds.
                                            for (int ix = 0; ix < vehicleRootListArray.length(); ix++) {
                                                JSONObject vehicleObj = vehicleRootListArray.getJSONObject(ix);

                                                RouteDetails vehicleRouteditail = new RouteDetails();
                                                String v_No = vehicleObj.getString(AppConstant.JN_VEHICLENO);
                                                vehicleRouteditail.setVehicleNo(v_No);

                                                String current_Loc = vehicleObj.getString(AppConstant.JN_CURRENTLOCATION);
                                                vehicleRouteditail.setCurrentLocation(current_Loc);

                                                final String latiitude = vehicleObj.getString(AppConstant.JN_LATITUDE);
                                                vehicleRouteditail.setLatitude(latiitude);

                                                final String longitude = vehicleObj.getString(AppConstant.JN_LONGITUDE);
                                                vehicleRouteditail.setLongitude(longitude);

                                                String occupancy = vehicleObj.getString(AppConstant.JN_OCCUPANCY);
                                                vehicleRouteditail.setOccupancy(occupancy);

                                                String updateGpsTime = vehicleObj.getString(AppConstant.JN_GPSTIME);
                                                vehicleRouteditail.setGpsTime(updateGpsTime);

                                                String busType = vehicleObj.getString(AppConstant.JN_BUSTYPE);
                                                vehicleRouteditail.setBusType(busType);

                                                String gpStatus = vehicleObj.getString(AppConstant.JN_GPSSTATUS);
                                                vehicleRouteditail.setGpsStatus(gpStatus);

                                                vehicleRouteditail.setSchedule("");
                                                vehicle_BusStopList.add(vehicleRouteditail);

                                                LogManager.printLog("busStopName " + ix, vehicleObj.getString(AppConstant.JN_VEHICLENO));
                                                // The snippet is occupancy, then ';', the vehicle
                                                // number and ":bus"; it is set on the marker, but
                                                // the info window reads the list instead.
                                                String vehicleNo = vehicleObj.getString(AppConstant.JN_OCCUPANCY) + ";" + vehicleObj.getString(AppConstant.JN_VEHICLENO) + ":bus";

                                                if (busType.equalsIgnoreCase("orange")) {
                                                    if (gpStatus.equalsIgnoreCase("1")) {
                                                        Marker stopMarker = mMap.addMarker(new MarkerOptions()
                                                                .position(new LatLng(Double.parseDouble(vehicleObj.getString(AppConstant.JN_LATITUDE)),
                                                                        Double.parseDouble(vehicleObj.getString(AppConstant.JN_LONGITUDE))
                                                                ))
                                                                .title(vehicleObj.getString(AppConstant.JN_CURRENTLOCATION))
                                                                .snippet(vehicleNo)
                                                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_gps_g)));

                                                        boundsBuilder.include(stopMarker.getPosition());
                                                    } else {
                                                        Marker stopMarker = mMap.addMarker(new MarkerOptions()
                                                                .position(new LatLng(Double.parseDouble(vehicleObj.getString(AppConstant.JN_LATITUDE)),
                                                                        Double.parseDouble(vehicleObj.getString(AppConstant.JN_LONGITUDE))
                                                                ))
                                                                .title(vehicleObj.getString(AppConstant.JN_CURRENTLOCATION))
                                                                .snippet(vehicleNo)
                                                                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_gps_r)));

                                                        boundsBuilder.include(stopMarker.getPosition());
                                                    }
                                                } else if (busType.equalsIgnoreCase("green")) {
                                                    Marker stopMarker = mMap.addMarker(new MarkerOptions()
                                                            .position(new LatLng(Double.parseDouble(vehicleObj.getString(AppConstant.JN_LATITUDE)),
                                                                    Double.parseDouble(vehicleObj.getString(AppConstant.JN_LONGITUDE))
                                                            ))
                                                            .title(vehicleObj.getString(AppConstant.JN_CURRENTLOCATION))
                                                            .snippet(vehicleNo)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_green)));

                                                    boundsBuilder.include(stopMarker.getPosition());
                                                } else if (busType.equalsIgnoreCase("red")) {

                                                    Marker stopMarker = mMap.addMarker(new MarkerOptions()
                                                            .position(new LatLng(Double.parseDouble(vehicleObj.getString(AppConstant.JN_LATITUDE)),
                                                                    Double.parseDouble(vehicleObj.getString(AppConstant.JN_LONGITUDE))
                                                            ))
                                                            .title(vehicleObj.getString(AppConstant.JN_CURRENTLOCATION))
                                                            .snippet(vehicleNo)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_red)));

                                                    boundsBuilder.include(stopMarker.getPosition());
                                                } else {

                                                    Marker stopMarker = mMap.addMarker(new MarkerOptions()
                                                            .position(new LatLng(Double.parseDouble(vehicleObj.getString(AppConstant.JN_LATITUDE)),
                                                                    Double.parseDouble(vehicleObj.getString(AppConstant.JN_LONGITUDE))
                                                            ))
                                                            .title(vehicleObj.getString(AppConstant.JN_CURRENTLOCATION))
                                                            .snippet(vehicleNo)
                                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus)));

                                                    boundsBuilder.include(stopMarker.getPosition());
                                                }
                                            }
                                            // Origin vehicles carry only a number, a position and
                                            // a schedule. The remaining fields get fixed values
                                            // (type orange, GPS status "1", empty location, time
                                            // and occupancy). As a result, their info window shows
                                            // the schedule line and the no-occupancy text. Their
                                            // markers have an empty title and the plain bus icon.
                                            for (int ix = 0; ix < vehicleOriginArray.length(); ix++) {
                                                JSONObject vehicleObj = vehicleOriginArray.getJSONObject(ix);

                                                RouteDetails vehicleRouteditail = new RouteDetails();
                                                String v_No = vehicleObj.getString(AppConstant.JN_VEHICLENO);
                                                vehicleRouteditail.setVehicleNo(v_No);
                                                final String latiitude = vehicleObj.getString(AppConstant.JN_LATITUDE);
                                                vehicleRouteditail.setLatitude(latiitude);

                                                final String longitude = vehicleObj.getString(AppConstant.JN_LONGITUDE);
                                                vehicleRouteditail.setLongitude(longitude);
                                                String schedule = vehicleObj.getString(AppConstant.JN_SCHEDULETIME);
                                                vehicleRouteditail.setSchedule(schedule);

                                                vehicleRouteditail.setCurrentLocation("");
                                                vehicleRouteditail.setOccupancy("");
                                                vehicleRouteditail.setGpsTime("");
                                                vehicleRouteditail.setBusType("orange");
                                                vehicleRouteditail.setGpsStatus("1");
                                                vehicle_BusStopList.add(vehicleRouteditail);

                                                LogManager.printLog("Vehicle No " + ix, vehicleObj.getString(AppConstant.JN_VEHICLENO));
                                                String vehicleNo = ";" + vehicleObj.getString(AppConstant.JN_VEHICLENO) + ":bus";
                                                Marker stopMarker = mMap.addMarker(new MarkerOptions()
                                                        .position(new LatLng(
                                                                Double.parseDouble(vehicleObj.getString(AppConstant.JN_LATITUDE)),
                                                                Double.parseDouble(vehicleObj.getString(AppConstant.JN_LONGITUDE))
                                                        ))
                                                        .title("")
                                                        .snippet(vehicleNo)
                                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus)));

                                                boundsBuilder.include(stopMarker.getPosition());
                                            }
                                            // add to track user current loc marker
                                            if (currentLat.equals("")) {
                                                // With no location there is no user marker, so this
                                                // reply's marker count equals the list size.
                                                currentTotalMarker = vehicle_BusStopList.size();
                                            } else {
                                                // The user marker is added last, and it is the one
                                                // marker not in the list. Its index is one past the
                                                // end, so opening its info window reaches the catch
                                                // there and shows the generic text.
                                                userMarkerName = mMap.addMarker(new MarkerOptions()
                                                        .position(new LatLng(
                                                                Double.parseDouble(currentLat),
                                                                Double.parseDouble(currentLon)))
                                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.user_location)));
                                                // One extra marker is counted for the user, so that
                                                // the next reply's offset skips past it.
                                                currentTotalMarker = vehicle_BusStopList.size() + 1;
                                            }

                                            // Only user-started loads fit the camera; timer
                                            // refreshes leave the user's pan and zoom as they are.
                                            if (!refreshStatus) {
                                                // set camera and midzoom
                                                final LatLngBounds bounds = boundsBuilder.build();
                                                final int screenWidth = getResources().getDisplayMetrics().widthPixels;
                                                final int screenHeight = getResources().getDisplayMetrics().heightPixels;
                                                // The padding is a tenth of the screen width, so a
                                                // 1080 px wide screen gets 108 px. It is used for
                                                // the bounds fit and for the left and right map
                                                // padding.
                                                final int padding = (int) (screenWidth * 0.10);
                                                final CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, screenWidth, screenHeight, padding);
                                                // Top and bottom padding both become the header
                                                // size, replacing the bottom-list padding set above.
                                                int topPadding = getResources().getDimensionPixelSize(R.dimen.route_header_size);
                                                mMap.setPadding(padding, topPadding, padding, topPadding);
                                                mMap.animateCamera(cameraUpdate);
                                                refreshStatus = false;
                                            }
                                            // Recycle View
                                            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);

                                            RecyclerView myrecyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
                                            myrecyclerView.setHasFixedSize(true);
                                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(myContext);
                                            myrecyclerView.setLayoutManager(mLayoutManager);
                                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) myrecyclerView.getLayoutManager();
                                            // The scroll is requested before the adapter is set;
                                            // LinearLayoutManager keeps the pending position and
                                            // applies it at the next layout.
                                            linearLayoutManager.scrollToPosition(nearestIndex);
                                            AdapterRouteRecycleView adapter = new AdapterRouteRecycleView(busStopDetailList, myContext, new AdapterRouteRecycleView.ItemListener() {
                                                @Override
                                                public void onItemClick(RouteStopDetails item) {

                                                }
                                            });
                                            myrecyclerView.setAdapter(adapter);
                                            // Shows the collapse button, hides the expand button
                                            // and shows the sheet at bottomListHeight; the list
                                            // buttons switch between this peek height and 0.
                                            listDownButton.setVisibility(View.VISIBLE);
                                            listUpButton.setVisibility(View.INVISIBLE);
                                            bottomSheetLayout.setVisibility(View.VISIBLE);
                                            bottomSheetBehavior.setPeekHeight(bottomListHeight);
                                        } else {
                                            // A server-reported error shows its text in an alert
                                            // and hides the sheet. The map is already cleared by
                                            // this point, and busStopDetailList is the new empty
                                            // list.
                                            alertDialogManager.showAlertDBFailedWithMessage(myContext, errorDescription);

                                            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                                            bottomSheetLayout.setVisibility(View.INVISIBLE);
                                            RecyclerView myrecyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
                                            myrecyclerView.setHasFixedSize(true);
                                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(myContext);
                                            myrecyclerView.setLayoutManager(mLayoutManager);
                                            AdapterRouteRecycleView adapter = new AdapterRouteRecycleView(busStopDetailList, myContext, new AdapterRouteRecycleView.ItemListener() {
                                                @Override
                                                public void onItemClick(RouteStopDetails item) {
                                                }
                                            });
                                            myrecyclerView.setAdapter(adapter);
                                        }
                                    } catch (Exception e) {
                                        // A parse failure, such as a missing key, a number that
                                        // does not parse, or an empty bounds builder, shows the
                                        // server-failure alert and hides the sheet. Markers added
                                        // before the failure stay on the map.
                                        e.printStackTrace();
                                        LogManager.printLog("Error", "Error in Route response parsing");
                                        alertDialogManager.showAlertServerFailed(myContext);

                                        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                                        bottomSheetLayout.setVisibility(View.INVISIBLE);
                                        RecyclerView myrecyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
                                        myrecyclerView.setHasFixedSize(true);
                                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(myContext);
                                        myrecyclerView.setLayoutManager(mLayoutManager);
                                        AdapterRouteRecycleView adapter = new AdapterRouteRecycleView(busStopDetailList, myContext, new AdapterRouteRecycleView.ItemListener() {
                                            @Override
                                            public void onItemClick(RouteStopDetails item) {
                                            }
                                        });
                                        myrecyclerView.setAdapter(adapter);
                                    }
                                } else {
                                    // An empty reply gets the same alert and hidden sheet.
                                    // busStopDetailList is not replaced on this path, so the
                                    // adapter receives the list left by the previous reply, or
                                    // null before any reply.
                                    alertDialogManager.showAlertServerFailed(myContext);
                                    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
                                    bottomSheetLayout.setVisibility(View.INVISIBLE);
                                    RecyclerView myrecyclerView = (RecyclerView) bottomSheetView.findViewById(R.id.recyclerView);
                                    myrecyclerView.setHasFixedSize(true);
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(myContext);
                                    myrecyclerView.setLayoutManager(mLayoutManager);
                                    AdapterRouteRecycleView adapter = new AdapterRouteRecycleView(busStopDetailList, myContext, new AdapterRouteRecycleView.ItemListener() {
                                        @Override
                                        public void onItemClick(RouteStopDetails item) {
                                        }
                                    });
                                    myrecyclerView.setAdapter(adapter);
                                }
                            }
                        }
                    }).execute("https://nextbus.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        }
        catch (Exception ex)
        {
            // Failures before the request starts, such as JSON or encoding errors, show the server
            // alert only while the view exists; no request is sent.
            if(isAttached)
            {
                alertDialogManager.showAlertServerFailed(myContext);
            }
        }

    }

    // Called when fragment is call
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // myContext and isAttached are set first because initUI's adapter, the preferences reads
        // and the reply callbacks all rely on them.
        myContext = getActivity();
        isAttached = true;
        if (AppConstant.normalScreenshotsDisable)
        {
            // FLAG_SECURE keeps this window out of screenshots and screen recordings when the
            // app-wide switch is on.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The stored language is applied to the activity's resources before inflating, so the
        // layout and later getString calls use it. Locale.setDefault changes the default locale
        // for the whole process.
        String langPref = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(langPref);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

        rootView = inflater.inflate(R.layout.fragment_search_route, container, false);
        bottomSheetView = rootView.findViewById(R.id.bottom_sheet);

        // One screen-view event is logged per view creation.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "4");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "NextBus Route Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Entry animation; onDestroy sets the reverse pair.
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

        dbHelper = new DbHelper(getActivity());

        initUI();

        // A route id stored in preferences sets the star here already; onMapReady later loads that
        // route.
        routeId = AppUtil.getStringValueFromPrefrence(myContext,AppConstant.Perf_routeId);
        if(!routeId.equals("")) {
            if (isFavoriteExist(routeId)) {
                favoritesButton.setImageResource(R.mipmap.favorite_icon);
            }
            else
                favoritesButton.setImageResource(R.mipmap.grey_star);
        }


        // These views are looked up after initUI, and route replies and button taps use them only
        // after this point.
        listUpButton = (ImageButton) rootView.findViewById(R.id.btnListUp);
        listDownButton = (ImageButton) rootView.findViewById(R.id.btnListdown);
        directionChangeButton = (ImageButton) rootView.findViewById(R.id.btn_direction_change);

        fromText = (TextView) rootView.findViewById(R.id.tv_from);
        toText = (TextView) rootView.findViewById(R.id.tv_to);
        pinImage = (ImageView) rootView.findViewById(R.id.pin);

        // Both list buttons stay hidden until a successful reply shows the collapse button.
        listDownButton.setVisibility(View.GONE);
        listUpButton.setVisibility(View.GONE);

        bottomListHeight = getResources().getDimensionPixelSize(R.dimen.bottom_list_height);
        // Location updates arrive as local broadcasts, and the extras are only checked for
        // presence. The coordinates actually used are re-read from preferences into currentLat and
        // currentLon on every such broadcast, whatever useCurrentLoc says, so a later timer
        // refresh sends the newest location.
        locRecieverBroadCast = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String message_latitude = "";
                String message_longitude = "";
                message_latitude = intent.getStringExtra("extra_latitude");
                message_longitude = intent.getStringExtra("extra_longitude");

                LogManager.printLog("Route Gps ", "\n Latitude : " + message_latitude + "\n Longitude: " + message_longitude);
                if ((message_latitude != null) && (message_longitude != null) && (!message_latitude.isEmpty()))
                {
                    currentLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);
                    currentLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LON);
                    LogManager.printLog("Route Gps 1 ", "\n Latitude : " + message_latitude + "\n Longitude: " + message_longitude);
                    // The camera follows the user only while the map is ready, useCurrentLoc is
                    // set, no route id is stored and no route has loaded yet; the pin then marks
                    // the centre.
                    if (mMap != null && useCurrentLoc && AppUtil.getStringValueFromPrefrence(myContext, AppConstant.Perf_routeId).isEmpty() && !routeApiAlreadyCall) {
                        CameraPosition camera = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLon)))
                                .zoom(AppConstant.SEACHMAPZOOM).build();
                        CameraUpdate update = CameraUpdateFactory.newCameraPosition(camera);
                        mMap.moveCamera(update);
                        pinImage.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        // Registered with LocalBroadcastManager, so only in-app broadcasts with the location
        // action reach it; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locRecieverBroadCast,new IntentFilter(GooglePlayServicesHelper.ACTION_LOCATION_BROADCAST));

        // Requests the current route with the direction flag "1". With no route selected, it shows
        // the error toast instead.
        directionChangeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                if(useCurrentLoc) {
                    currentLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);
                    currentLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LON);
                }
                if (routeId.equals("")) {
                    Toast.makeText(getActivity(), getString(R.string.text_error_saved_route), Toast.LENGTH_SHORT).show();
                }
                else {
                    // Code here executes on main thread after user presses button
                    AppUtil appUtil = new AppUtil();
                    if (appUtil.isNetworkAvailable(myContext))
                    {
                        // A button press is not a refresh, so the reply fits the camera to the
                        // returned route.
                        refreshStatus = false;
                        getRouteBusStop(routeId, currentLat, currentLon, "1");
                    } else {
                        alertDialogManager.showAlertInternetConnection(myContext);
                    }
                }
            }
        });

        // Restores the peek height to bottomListHeight and collapses the sheet, bringing the list
        // back into view.
        listUpButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                listDownButton.setVisibility(View.VISIBLE);
                listUpButton.setVisibility(View.GONE);
                bottomSheetBehavior.setPeekHeight(bottomListHeight);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        listDownButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                listUpButton.setVisibility(View.VISIBLE);
                listDownButton.setVisibility(View.GONE);
                // A peek height of 0 while collapsed leaves none of the list visible at the bottom
                // of the screen.
                bottomSheetBehavior.setPeekHeight(0);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        // Assigned here so the list buttons work before any reply arrives; every reply assigns it
        // again from the same view.
        bottomSheetBehavior = BottomSheetBehavior.from(rootView.findViewById(R.id.bottom_sheet));
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback()
        {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset)
            {
            }
        });
        // An existing map child fragment, for example one restored by the child fragment manager,
        // is reused; a new one is added only when none is found. getMapAsync later calls
        // onMapReady on this fragment.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        if (mapFragment == null)
        {
            mapFragment = SupportMapFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
        }
        mapFragment.getMapAsync(this);
        // Starts the repeating refresh; its first run comes after TIMERDELAY.
        routeDataRefresh();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        // Cancelling the timer stops further route requests; unregistering the receiver stops
        // location updates.
        super.onDestroy();
        if (routeAdapter != null) {
            routeAdapter.setListener(null);
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Exit animation, the reverse of the pair set in onCreateView.
        getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        if (locRecieverBroadCast != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locRecieverBroadCast);
            locRecieverBroadCast=null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing isAttached makes pending suggestion and route callbacks skip their UI work.
        isAttached = false;
    }

    /**
     * The fragment's own ItemListener has an empty body; the adapters built in getRouteBusStop
     * receive their own empty listeners.
     */
    @Override
    public void onItemClick(RouteStopDetails item) {

    }
    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        // Keeps the map for later replies and then chooses the starting view. A route id in
        // preferences loads that route around the stored search point; otherwise the camera starts
        // at the device location or at the default point.
        mMap = googleMap;
        mMap.setIndoorEnabled(false);
        try {
            // A style that fails to parse returns false, and a missing raw resource throws; both
            // cases are only logged, and the map keeps its default style.
            boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                    myContext, R.raw.map_style));
            if (!success) {
                LogManager.printLog("Home Screen", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            LogManager.printLog("Home Screen", "Can't find style. Error: " + e);
        }

        // A non-empty stored route id switches to stored-search mode. The stored search
        // coordinates and end points replace the current values, and useCurrentLoc becomes false,
        // so suggestion picks and direction changes no longer re-read the device location.
        routeId = AppUtil.getStringValueFromPrefrence(myContext,AppConstant.Perf_routeId);
        if(!routeId.equals(""))
        {
            currentLat = AppUtil.getStringValueFromPrefrence(myContext,AppConstant.PREF_USER_SEARCH_LAT);
            currentLon = AppUtil.getStringValueFromPrefrence(myContext,AppConstant.PREF_USER_SEARCH_LON);
            routeOrigin = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_ORIGIN);
            routeDest = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_DESTINATION);

            // Without a stored search latitude, the GPS message alert is shown and the camera goes
            // to the default point at INITIALZOOM; no route is requested.
            if(currentLat.equals("")) {
                alertDialogManager.showAlertDBFailedWithMessage(myContext, getString(R.string.gps_location));
                CameraPosition camera = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(AppConstant.defaultLatitude), Double.parseDouble(AppConstant.defaultLongitude)))
                                                                    .zoom(AppConstant.INITIALZOOM).build();
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(camera);
                mMap.moveCamera(update);
                pinImage.setVisibility(View.GONE);
            }
            else
            {
                AppUtil appUtil = new AppUtil();
                if(!appUtil.isNetworkAvailable(myContext))
                {
                    alertDialogManager.showAlertInternetConnection(myContext);
                }
                else {
                    CameraPosition camera = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLon)))
                                                                        .zoom(AppConstant.ROUTEMAPZOOM).build();
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(camera);
                    mMap.moveCamera(update);
                    pinImage.setVisibility(View.GONE);

                    // searchStatus is cleared before setText, so writing the stored route name
                    // into the field does not start a suggestion request. The local routeName
                    // hides the field of the same name, which the reply sets later.
                    searchStatus = false;
                    String routeName = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PERF_ROUTENAME);
                    AutoTextRoute.setText(routeName);
                    refreshStatus = false;
                    getRouteBusStop(routeId, currentLat, currentLon, "0");
                }
            }
            useCurrentLoc = false;
        }
        else
        {
            // With no stored route, the camera centres on the last known device position at
            // SEACHMAPZOOM and shows the pin. With no position yet, it goes to the default point,
            // and a stored GPS status of "false" also opens the GPS dialog.
            String latLonFromNextBus = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);

            if(!latLonFromNextBus.isEmpty())
            {
                currentLat = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LAT);
                currentLon = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_CURRENT_LON);

                CameraPosition camera = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(currentLat), Double.parseDouble(currentLon)))
                                                                    .zoom(AppConstant.SEACHMAPZOOM).build();
                CameraUpdate update = CameraUpdateFactory.newCameraPosition(camera);
                mMap.moveCamera(update);
                pinImage.setVisibility(View.VISIBLE);
            }
            else
            {
                String isGps = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_GPS_STATUS);

                if(isGps.equals("false"))
                {
                    CameraPosition camera = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(AppConstant.defaultLatitude), Double.parseDouble(AppConstant.defaultLongitude)))
                                                                        .zoom(AppConstant.INITIALZOOM).build();
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(camera);
                    mMap.moveCamera(update);
                    pinImage.setVisibility(View.GONE);
                    showGPSDiabledDialog();
                }
                else {
                    CameraPosition camera = new CameraPosition.Builder().target(new LatLng(Double.parseDouble(AppConstant.defaultLatitude), Double.parseDouble(AppConstant.defaultLongitude)))
                                                                        .zoom(AppConstant.INITIALZOOM).build();
                    CameraUpdate update = CameraUpdateFactory.newCameraPosition(camera);
                    mMap.moveCamera(update);
                    pinImage.setVisibility(View.GONE);
                }
            }
            useCurrentLoc = true;
        }
        // Info windows are built from vehicle_BusStopList rather than from the marker's title and
        // snippet, using the index marker id minus lastTotalMarker.
        mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                                      // Return null here, so that getInfoContents() is called next.
                                      public View getInfoWindow(Marker marker) {
                                          return null;
                                      }

                                      public View getInfoContents(Marker marker)
                                      {
                                          // Marker ids have a one-character prefix before the
                                          // number: m14 gives 14, which with lastTotalMarker 12 is
                                          // index 2 in vehicle_BusStopList.
                                          int id = Integer.parseInt(marker.getId().substring(1));
                                          View view = getLayoutInflater().inflate(R.layout.infowindow_route, null);
                                          TextView tv_bus_stop_name = ((TextView) view.findViewById(R.id.tv_bus_stop_or_vehicle));
                                          TextView tv_eta = ((TextView) view.findViewById(R.id.tv_eta_or_schedule));
                                          tv_eta.setVisibility(View.GONE);
                                          TextView text_occupancy = ((TextView) view.findViewById(R.id.text_occupancy));
                                          ImageView indicator_occupancy = ((ImageView) view.findViewById(R.id.img_occpancy));
                                          TextView tv_time = ((TextView) view.findViewById(R.id.tv_gps_time));
                                          TextView tv_location = ((TextView) view.findViewById(R.id.tv_bus_loc));
                                          try
                                          {
                                              // An entry without a vehicle number is a stop, which
                                              // shows only its name and eta text; any other entry
                                              // is treated as a vehicle.
                                              String vehicleNo = vehicle_BusStopList.get(id - lastTotalMarker).getVehicleNo();
                                              if(vehicleNo== null || vehicleNo.equalsIgnoreCase(""))
                                              {
                                                  tv_bus_stop_name.setText(vehicle_BusStopList.get(id - lastTotalMarker).getBusStopName());

                                                  tv_eta.setText(vehicle_BusStopList.get(id - lastTotalMarker).getEta());
                                                  indicator_occupancy.setVisibility(View.GONE);
                                                  text_occupancy.setVisibility(View.GONE);
                                                  tv_location.setVisibility(View.GONE);
                                                  tv_time.setVisibility(View.GONE);
                                                  tv_eta.setVisibility(View.VISIBLE);
                                              }
                                              else
                                              {
                                                  tv_bus_stop_name.setText(vehicle_BusStopList.get(id - lastTotalMarker).getVehicleNo());
                                                  String location = vehicle_BusStopList.get(id - lastTotalMarker).getCurrentLocation();
                                                  String updateTime = vehicle_BusStopList.get(id - lastTotalMarker).getGpsTime();

                                                  String st_schedule = vehicle_BusStopList.get(id - lastTotalMarker).getSchedule();

                                                  // For vehicles, each optional line appears only when
                                                  // its text is non-empty: the STA line with the
                                                  // schedule, the bus location, and the GPS time.
                                                  indicator_occupancy.setVisibility(View.VISIBLE);
                                                  text_occupancy.setVisibility(View.VISIBLE);
                                                  tv_location.setVisibility(View.GONE);
                                                  tv_time.setVisibility(View.GONE);
                                                  if((st_schedule!= null) && (!st_schedule.isEmpty()))
                                                  {
                                                      tv_eta.setText(getString(R.string.sta)+" "+st_schedule);
                                                      tv_eta.setVisibility(View.VISIBLE);
                                                  }
                                                  if((location != null) && (!location.isEmpty()))
                                                  {
                                                      tv_location.setText(getString(R.string.bus_location)+" "+location);
                                                      tv_location.setVisibility(View.VISIBLE);
                                                  }
                                                  if((updateTime != null) && (!updateTime.isEmpty()))
                                                  {
                                                      tv_time.setText(getString(R.string.gps_time)+" "+updateTime);
                                                      tv_time.setVisibility(View.VISIBLE);
                                                  }
                                                  // Three occupancy texts, compared without regard to
                                                  // case, select the seated, standing or crowded icon
                                                  // with the same label. Anything else, including the
                                                  // empty value of origin vehicles, hides the icon and
                                                  // shows the not-available text.
                                                  String occu = (vehicle_BusStopList.get(id - lastTotalMarker).getOccupancy()) ;
                                                  if(occu.equalsIgnoreCase("Seats available"))
                                                  {
                                                      indicator_occupancy.setImageResource(R.mipmap.seated_g);
                                                      text_occupancy.setText(getString(R.string.occupancy));
                                                  }
                                                  else
                                                  if(occu.equalsIgnoreCase("Standing Available"))
                                                  {
                                                      indicator_occupancy.setImageResource(R.mipmap.standing_o);
                                                      text_occupancy.setText(getString(R.string.occupancy));
                                                  }
                                                  else
                                                  if(occu.equalsIgnoreCase("Crowded"))
                                                  {
                                                      indicator_occupancy.setImageResource(R.mipmap.crowded_r);
                                                      text_occupancy.setText(getString(R.string.occupancy));
                                                  }
                                                  else
                                                  {
                                                      indicator_occupancy.setVisibility(View.GONE);
                                                      text_occupancy.setText(getString(R.string.occupancy_na));
                                                  }
                                              }
                                          }
                                          catch (Exception exo)
                                          {
                                              // An index outside the list, such as the user marker
                                              // one past the end or a marker from an earlier load,
                                              // hides every detail line and shows the generic
                                              // popup text.
                                              indicator_occupancy.setVisibility(View.GONE);
                                              text_occupancy.setVisibility(View.GONE);
                                              tv_location.setVisibility(View.GONE);
                                              tv_time.setVisibility(View.GONE);
                                              tv_eta.setVisibility(View.GONE);
                                              tv_bus_stop_name.setText(getString(R.string.text_map_popoup_window_text));
                                          }
                                          return view;
                                      }

                                  });
        // Taps on an info window are received and ignored.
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

    /**
     * Schedules the repeating refresh on refreshTimer: after TIMERDELAY, then every TIMERREPEAT
     * milliseconds. The task hops to the UI thread because it reads the field and starts a request
     * whose callback touches views. A refresh runs only when both the field text and routeId are
     * non-empty. Calling this twice on the same timer schedules two tasks.
     */
    public void routeDataRefresh()
    {
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        LogManager.printLog("Timer running.. ","");
                        String routeNo = AutoTextRoute.getText().toString();
                        if((routeNo != null) && (!routeNo.isEmpty()) && (!routeId.isEmpty())) {
                            // refreshStatus makes the reply keep the camera still and turns
                            // AsyncRequest's fourth argument to false; the coordinates are
                            // whatever currentLat and currentLon hold at this moment.
                            refreshStatus = true;
                            getRouteBusStop(routeId, currentLat, currentLon, "0");
                        }
                    }
                });
            }
        },AppConstant.TIMERDELAY,AppConstant.TIMERREPEAT);
    }
    /**
     * Offers to open the system location settings, using GPS_ENABLE_REQUEST as the request code.
     * The negative button has an empty handler, so pressing it only closes the dialog.
     */
    public void showGPSDiabledDialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
        alertDialog.setTitle(getString(R.string.gps_disabled));
        alertDialog.setMessage(getString(R.string.gps_message));
        alertDialog.setPositiveButton(getString(R.string.gps_enable),new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int which)
            {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_ENABLE_REQUEST);
            }
        }).setNegativeButton(getString(R.string.no_just_exit),new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog,int which)
            {
            }
        });
        alertDialog.create().show();
    }
}
