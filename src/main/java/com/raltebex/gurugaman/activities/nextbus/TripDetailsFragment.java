/*
 * Shows one planned trip in detail and lets the user save it or track its bus. onCreateView reads
 * the arguments and builds one hop row per hopInfo entry into hopStops. It shares hopStops and
 * routeStops by reference with the hop list and route list adapters, then starts two independent
 * async steps: the map load (onMapReady) and the route-points request (getRoutePoints). Each step
 * ends in drawTrip, which does nothing until both the map and the parsed routes exist, so
 * whichever finishes second draws the trip. isViewActive is set in onCreateView and cleared in
 * onDestroyView, so late replies and draws do nothing once the view is gone.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.RouteListTripPlannerRecycleView;
import com.raltebex.gurugaman.adapter.TripPlannerRouteListRecycleView;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.Coordinates;
import com.raltebex.gurugaman.dto.FavoriteTripData;
import com.raltebex.gurugaman.dto.PathPoints;
import com.raltebex.gurugaman.dto.Route;
import com.raltebex.gurugaman.dto.SlotPoints;
import com.raltebex.gurugaman.dto.TripPlannerRouteStopDetails;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Details of one trip chosen in TripMapFragment, which passes the arguments (see there). Shows the
 * trip on the map, the hop points (hopInfo) as groups whose children are the stops ridden on that
 * hop, and the whole route from origin to destination with its walk legs. The stops and lines come
 * from the getRoutePoints request in reqStr; its reply holds one routeList entry per viaPoint, in
 * the same order, in the shape of the dto classes Route (its bus path as coordinateList, its walk
 * legs as pathPoints > slotPoints > routePointCoordinates) and TripPlannerRouteStopDetails (the
 * stops ridden after boarding, up to the alighting stop):
 * {"errorDescription":"null","routeList":[{"routeName","routeDisplayName","routeSeqNo","routeType",
 * "coordinateList":[{"latitude","longitude"}],"pathPoints":[{"slotPoints":[{"routePointCoordinates":[..]}]}],
 * "busStops":[{"busStopId","busStopName","busStopLat","busStopLon"}]}]}.
 * The star saves the trip as a favourite, and the track button opens TrackBusFragment.
 */
public class TripDetailsFragment extends Fragment implements OnMapReadyCallback {

    /**
     * The host activity, captured in onCreateView; the click handlers and the request callback use
     * it for toasts, preferences, alerts and colours.
     */
    private Context myContext;
    private AlertDialogManager alert = new AlertDialogManager();
    private String tripOrigin, tripDestination, tripOriginLat, tripOriginLong, tripDestLat, tripDestLong;
    /**
     * Holds one row per hopInfo entry, in order, with routeStopId set to its index as text; the
     * same list object is the hop adapter's group list.
     */
    private final ArrayList<TripPlannerRouteStopDetails> hopStops = new ArrayList<>();
    /**
     * Given to routeAdapter by reference, so it is only ever cleared and refilled, never
     * reassigned. At first it holds just the hops; after the reply it holds each hop followed by
     * the stops ridden from it.
     */
    private final ArrayList<TripPlannerRouteStopDetails> routeStops = new ArrayList<>();
    private TripPlannerRouteListRecycleView hopAdapter;
    private RouteListTripPlannerRecycleView routeAdapter;
    private ImageButton favoriteButton;
    private DbHelper dbHelper;
    private GoogleMap mMap;
    /**
     * Holds one parsed Route per hop that had a routeList entry; it stays empty until the reply
     * arrives, which keeps drawTrip waiting.
     */
    private final ArrayList<Route> routes = new ArrayList<>();
    // True while the fragment's view exists; responses arriving later are ignored
    boolean isViewActive = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        myContext = getActivity();
        String language = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

        View rootView = inflater.inflate(R.layout.fragment_trip_details, container, false);
        // Set before the request goes out so the reply is not discarded.
        isViewActive = true;
        dbHelper = new DbHelper(getActivity());

        // The arguments must be present, and so must hopInfo; without them the reads below throw
        // NullPointerException.
        Bundle args = getArguments();
        tripOrigin = args.getString("tripOrigin");
        tripDestination = args.getString("tripDestination");
        tripOriginLat = args.getString("tripOriginLat");
        tripOriginLong = args.getString("tripOriginLong");
        tripDestLat = args.getString("tripDestLat");
        tripDestLong = args.getString("tripDestLong");

        ((TextView) rootView.findViewById(R.id.tv_from)).setText(tripOrigin);
        ((TextView) rootView.findViewById(R.id.tv_to)).setText(tripDestination);
        ((TextView) rootView.findViewById(R.id.txt_travel_time)).setText(args.getString("travelTime") + " " + getString(R.string.e_min));
        ((TextView) rootView.findViewById(R.id.txt_distance)).setText(args.getString("distance"));
        ((TextView) rootView.findViewById(R.id.txt_fare)).setText(args.getString("fare"));
        ((TextView) rootView.findViewById(R.id.arrivingInTxt)).setText(args.getString("etaStaTime"));

        // One group per hop point ("name#lat#lon#displayName"; "NA" = no bus from here, the end).
        // The first hop carries the first bus's ETA and type.
        ArrayList<String> hopInfo = args.getStringArrayList("hopInfo");
        for (int i = 0; i < hopInfo.size(); i++) {
            // Each entry needs four "#"-separated parts or the indexing throws. Example:
            // "Central#28.61#77.20#534" gives a hop at Central boarding route 534 with routeChange
            // "1"; "Depot#28.50#77.10#NA" is the end point with routeChange "0".
            String[] hop = hopInfo.get(i).split("#");
            TripPlannerRouteStopDetails stop = new TripPlannerRouteStopDetails();
            stop.setBusStopName(hop[0]);
            stop.setBusStopLat(hop[1]);
            stop.setBusStopLon(hop[2]);
            stop.setRouteDisplayName(hop[3]);
            stop.setRouteName(hop[3]);
            stop.setRouteChange(hop[3].equals("NA") ? "0" : "1");
            // The index, as "0", "1" and so on, is the key that later joins this hop to its ridden
            // stops in stopsByHop.
            stop.setRouteStopId(String.valueOf(i));
            // Only the first hop gets the ETA and bus type. setDtcBus is true only when busType is
            // exactly "green", and calling "green".equals keeps a missing busType from throwing.
            if (i == 0) {
                stop.setEtaSta(args.getString("etaSta"));
                stop.setBusType(args.getString("busType", ""));
                stop.setDtcBus("green".equals(args.getString("busType")));
            }
            hopStops.add(stop);
        }
        // The route list shows the hops alone until the reply adds the ridden stops between them.
        routeStops.addAll(hopStops);

        final ExpandableListView hopListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
        // Starts with no children; updateData fills them after the reply. A tap on a row toggles
        // that group open or closed.
        hopAdapter = new TripPlannerRouteListRecycleView(getActivity(), hopStops, new HashMap<String, ArrayList<TripPlannerRouteStopDetails>>(),
                args.getString("occupancyFirstStop"), args.getString("etaSta"), new TripPlannerRouteListRecycleView.ItemListener() {
            @Override
            public void onItemClick(TripPlannerRouteStopDetails busStops, int pos) {
                if (hopListView.isGroupExpanded(pos))
                    hopListView.collapseGroup(pos);
                else
                    hopListView.expandGroup(pos);
            }
        });
        hopListView.setAdapter(hopAdapter);

        RecyclerView routeView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        routeView.setLayoutManager(new LinearLayoutManager(getActivity()));
        routeAdapter = new RouteListTripPlannerRecycleView(routeStops, getActivity(), args.getString("walkTime"), tripOrigin,
                args.getString("walkTimeEnd"), tripDestination, null);
        routeView.setAdapter(routeAdapter);

        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops this fragment off the back stack to return to the screen below, instead of
                // finishing the activity.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        favoriteButton = (ImageButton) rootView.findViewById(R.id.btn_favorites);
        // Shows the golden star when a favourite with the same origin and destination names
        // already exists.
        favoriteButton.setImageResource(isTripSaved() ? R.mipmap.golden_star : R.mipmap.grey_star);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveTrip();
            }
        });

        // TrackBusFragment reads PREF_TRIP_BUS_NO and Perf_routeId (written by TripMapFragment)
        // and the user position from PREF_USER_SEARCH_LAT/LON: the trip origin.
        rootView.findViewById(R.id.btnv_trac).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trip origin overwrites the saved search position so TrackBusFragment
                // measures from it. The tracker is added over this fragment with a back-stack
                // entry, so this view stays alive underneath and Back returns here.
                AppUtil.saveStringValueInPrefrence(myContext, AppConstant.PREF_USER_SEARCH_LAT, tripOriginLat);
                AppUtil.saveStringValueInPrefrence(myContext, AppConstant.PREF_USER_SEARCH_LON, tripOriginLong);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(R.id.mainContainer, new TrackBusFragment(), TrackBusFragment.class.getSimpleName());
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        });

        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        // Sent last, after both adapters exist, because the reply updates them.
        getRoutePoints(args.getString("reqStr"));
        return rootView;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        drawTrip();
    }

    /**
     * Once both the map and the route points are there: origin, destination and each hop's
     * boarding stop as markers, each hop's bus path and walk legs as lines, the camera on the trip.
     */
    private void drawTrip() {
        // The map and the reply can arrive in either order. If the map comes first, routes is
        // empty and this returns until the reply calls again; if the reply comes first, mMap stays
        // null until onMapReady. The view check stops drawing after onDestroyView.
        if (mMap == null || routes.isEmpty() || !isViewActive)
            return;
        // Clears earlier markers and lines so a repeat call does not draw them twice.
        mMap.clear();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        // All coordinates are parsed from text here; a null or non-numeric value throws out of
        // drawTrip.
        LatLng origin = new LatLng(Double.parseDouble(tripOriginLat), Double.parseDouble(tripOriginLong));
        LatLng dest = new LatLng(Double.parseDouble(tripDestLat), Double.parseDouble(tripDestLong));
        mMap.addMarker(new MarkerOptions().position(origin).title(tripOrigin).icon(BitmapDescriptorFactory.fromResource(R.mipmap.origin)));
        mMap.addMarker(new MarkerOptions().position(dest).title(tripDestination).icon(BitmapDescriptorFactory.fromResource(R.mipmap.destination)));
        bounds.include(origin).include(dest);
        // Every hop gets a marker, including the end hop whose snippet is "NA"; hop markers do not
        // extend the camera bounds.
        for (TripPlannerRouteStopDetails hop : hopStops)
            mMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(hop.getBusStopLat()), Double.parseDouble(hop.getBusStopLon())))
                    .title(hop.getBusStopName()).snippet(hop.getRouteDisplayName()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.bus_stop)));
        for (Route route : routes) {
            // Bus paths are drawn thick in the route colour, and their points extend the camera
            // bounds; the walk legs below are thinner and grey, and they do not affect the bounds.
            PolylineOptions bus = new PolylineOptions().width(getResources().getDimensionPixelSize(R.dimen.route_line_size))
                    .color(ContextCompat.getColor(myContext, R.color.map_route_color));
            for (Coordinates c : route.getCoordinateList()) {
                LatLng point = new LatLng(Double.parseDouble(c.getLatitude()), Double.parseDouble(c.getLongitude()));
                bus.add(point);
                bounds.include(point);
            }
            mMap.addPolyline(bus);
            for (PathPoints path : route.getPathPoints())
                for (SlotPoints slot : path.getSlotPoints()) {
                    PolylineOptions walk = new PolylineOptions().width(getResources().getDimensionPixelSize(R.dimen.route_inner_line_size))
                            .color(ContextCompat.getColor(myContext, R.color.gray_dark));
                    for (Coordinates c : slot.getRoutePointCoordinates())
                        walk.add(new LatLng(Double.parseDouble(c.getLatitude()), Double.parseDouble(c.getLongitude())));
                    mMap.addPolyline(walk);
                }
        }
        int width = getResources().getDisplayMetrics().widthPixels;
        // Fits origin, destination and bus paths into a box the size of the screen, with 10% of
        // its width as padding; for example, a screen 1080 px wide gives 108 px.
        mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), width, getResources().getDisplayMetrics().heightPixels, (int) (width * 0.10)));
    }

    /**
     * Turns a JSON array of {"latitude","longitude"} objects into Coordinates, keeping the values
     * as text; a missing key throws JSONException, which the caller turns into a server-failed
     * alert.
     */
    private static ArrayList<Coordinates> coordinates(JSONArray points) throws org.json.JSONException {
        ArrayList<Coordinates> list = new ArrayList<>();
        for (int k = 0; k < points.length(); k++) {
            Coordinates c = new Coordinates();
            c.setLatitude(points.getJSONObject(k).getString("latitude"));
            c.setLongitude(points.getJSONObject(k).getString("longitude"));
            list.add(c);
        }
        return list;
    }

    private boolean isTripSaved() {
        // Scans the whole favourites table and matches on origin and destination names only, so
        // the same names with other coordinates count as saved.
        for (FavoriteTripData trip : dbHelper.getFavoriteTripList()) {
            if (tripOrigin.equals(trip.getTripOrigin()) && tripDestination.equals(trip.getTripDestination()))
                return true;
        }
        return false;
    }

    /** Saves the trip once; the oldest favourite goes when the list is over MAX_FAVORITE_COUNT. */
    private void saveTrip() {
        if (isTripSaved()) {
            Toast.makeText(myContext, getString(R.string.saved_already_trip_favorites), Toast.LENGTH_SHORT).show();
            return;
        }
        // The size is checked before inserting, so the table tops out one above the limit. If
        // MAX_FAVORITE_COUNT were 10, saving with 10 stored would give 11; saving again with 11
        // stored removes the row with the lowest ID first and stays at 11.
        if (dbHelper.getFavoriteTripList().size() > AppConstant.MAX_FAVORITE_COUNT) {
            dbHelper.deleteTableRowData("TABLE_FAVORITE_TRIP_LIST", "ID =(SELECT MIN(ID) FROM TABLE_FAVORITE_TRIP_LIST)");
        }
        FavoriteTripData trip = new FavoriteTripData();
        trip.setTripOrigin(tripOrigin);
        trip.setTripOriginLatitude(tripOriginLat);
        trip.setTripOriginLongitude(tripOriginLong);
        trip.setTripDestination(tripDestination);
        trip.setTripDestinationLatitude(tripDestLat);
        trip.setTripDestinationLongitude(tripDestLong);
        dbHelper.insertFavoriteTripData(trip);
        Toast.makeText(myContext, getString(R.string.saved_trip_favorites), Toast.LENGTH_SHORT).show();
        // Sets the star directly instead of re-reading the table.
        favoriteButton.setImageResource(R.mipmap.golden_star);
    }

    /**
     * Posts reqStr, encrypted and URL-encoded under JN_REQSTR. On the reply it rebuilds routes,
     * routeStops and the hop children, then refreshes both lists and the map. Failures show an
     * alert, except those that happen before sending.
     */
    private void getRoutePoints(String reqStr) {
        try {
            HashMap<String, String> parameter = new HashMap<>();
            // Encrypted first, then URL-encoded, because it travels as a form parameter.
            String enc_reqStr = URLEncoder.encode(new AppUtil().getEncriptionNextBus(reqStr), "UTF-8");
            parameter.put(AppConstant.JN_REQSTR, enc_reqStr);
            LogManager.printLog("Get Route Points Request:- ", "" + reqStr);

            new AsyncRequest(getActivity(), "POST", parameter, true,
                    new AsyncRequestCallBack() {
                        @Override
                        public void asyncResponse(String response, String method) {
                            String dec_response = new AppUtil().getDecryptionNextBus(response);
                            LogManager.printLog("", "======get Route Points Response======>" + dec_response);
                            // Checked after decrypting but before any use of the view, the
                            // adapters or the myContext alerts, all of which belong to a view that
                            // may be gone.
                            if (!isViewActive)
                                return;
                            if (AppUtil.isEmpty(dec_response)) {
                                alert.showAlertDBFailedWithMessage(myContext, getString(R.string.trip_route_error));
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(dec_response);
                                String errorDescription = jsonObject.getString("errorDescription");
                                // Success is the literal text "null", in any case; any other text
                                // is an error message, and an empty one falls back to the generic
                                // route error.
                                if (!errorDescription.equalsIgnoreCase("null")) {
                                    alert.showAlertDBFailedWithMessage(myContext, errorDescription.isEmpty() ? getString(R.string.trip_route_error) : errorDescription);
                                    return;
                                }
                                JSONArray routeList = jsonObject.getJSONArray("routeList");
                                HashMap<String, ArrayList<TripPlannerRouteStopDetails>> stopsByHop = new HashMap<>();
                                // Cleared in place because the adapters hold these exact lists.
                                routeStops.clear();
                                routes.clear();
                                // Hop i pairs with routeList entry i. Example: three hops (two
                                // buses and the "NA" end) and two entries give routeStops as hop0,
                                // route 0 stops, hop1, route 1 stops, hop2; routes then holds two,
                                // and stopsByHop has keys "0" and "1". A hop without an entry gets
                                // no children and no line.
                                for (int i = 0; i < hopStops.size(); i++) {
                                    routeStops.add(hopStops.get(i));
                                    if (i >= routeList.length())
                                        continue;
                                    JSONObject jRoute = routeList.getJSONObject(i);
                                    Route route = new Route();
                                    route.setRouteName(jRoute.getString("routeName"));
                                    route.setRouteDisplayName(jRoute.getString("routeDisplayName"));
                                    route.setRouteSeqNo(jRoute.getString("routeSeqNo"));
                                    route.setRouteType(jRoute.getString("routeType"));
                                    route.setCoordinateList(coordinates(jRoute.getJSONArray("coordinateList")));
                                    ArrayList<PathPoints> pathPoints = new ArrayList<>();
                                    JSONArray jPaths = jRoute.getJSONArray("pathPoints");
                                    for (int j = 0; j < jPaths.length(); j++) {
                                        ArrayList<SlotPoints> slots = new ArrayList<>();
                                        JSONArray jSlots = jPaths.getJSONObject(j).getJSONArray("slotPoints");
                                        for (int k = 0; k < jSlots.length(); k++) {
                                            SlotPoints slot = new SlotPoints();
                                            slot.setRoutePointCoordinates(coordinates(jSlots.getJSONObject(k).getJSONArray("routePointCoordinates")));
                                            slots.add(slot);
                                        }
                                        PathPoints path = new PathPoints();
                                        path.setSlotPoints(slots);
                                        pathPoints.add(path);
                                    }
                                    route.setPathPoints(pathPoints);
                                    routes.add(route);
                                    ArrayList<TripPlannerRouteStopDetails> rideStops = new ArrayList<>();
                                    JSONArray busStops = jRoute.getJSONArray("busStops");
                                    for (int j = 0; j < busStops.length(); j++) {
                                        JSONObject jStop = busStops.getJSONObject(j);
                                        TripPlannerRouteStopDetails stop = new TripPlannerRouteStopDetails();
                                        stop.setBusStopId(jStop.getString("busStopId"));
                                        stop.setBusStopName(jStop.getString("busStopName"));
                                        stop.setBusStopLat(jStop.getString("busStopLat"));
                                        stop.setBusStopLon(jStop.getString("busStopLon"));
                                        // Ridden stops carry routeChange "0", the same value as
                                        // the end hop, unlike boarding hops, which carry "1".
                                        stop.setRouteChange("0");
                                        rideStops.add(stop);
                                    }
                                    stopsByHop.put(hopStops.get(i).getRouteStopId(), rideStops);
                                    routeStops.addAll(rideStops);
                                }
                                // The hop list gets its children through updateData; the route
                                // list only needs a refresh, since routeStops changed in place.
                                hopAdapter.updateData(stopsByHop);
                                routeAdapter.notifyDataSetChanged();
                                // Draws now if the map is ready; otherwise onMapReady does it.
                                drawTrip();
                            } catch (Exception e) {
                                // Any missing key or wrong type in the reply lands here and shows
                                // the server-failed alert.
                                e.printStackTrace();
                                alert.showAlertServerFailed(myContext);
                            }
                        }
                    })
                    .execute(new String[]{"https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", ""});
        } catch (Exception e) {
            // Failures in encryption, encoding or request setup are only printed; the user gets no
            // alert, and the lists keep just the hop rows.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, a pending reply returns early and drawTrip draws nothing, though the
        // fragment object may live on.
        isViewActive = false;
    }
}
