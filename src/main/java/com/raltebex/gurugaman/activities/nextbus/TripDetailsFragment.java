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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.adapter.RouteListTripPlannerRecycleView;
import com.raltebex.gurugaman.adapter.TripPlannerRouteListRecycleView;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.dto.FavoriteTripData;
import com.raltebex.gurugaman.dto.TripPlannerRouteStopDetails;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Details of one trip chosen in TripMapFragment, which passes the arguments (see there). Shows the
 * hop points (hopInfo) as groups whose children are the stops ridden on that hop, and the whole
 * route from origin to destination with its walk legs. The stops come from the getRoutePoints
 * request in reqStr; its reply holds one routeList entry per viaPoint, in the same order, each
 * with the stops between that hop's boarding and alighting stop:
 * {"errorDescription":"null","routeList":[{"busStops":[{"busStopId","name","latitude","longitude"}]}]}.
 * The star saves the trip as a favourite, and the track button opens TrackBusFragment.
 */
public class TripDetailsFragment extends Fragment {

    private Context myContext;
    private AlertDialogManager alert = new AlertDialogManager();
    private String tripOrigin, tripDestination, tripOriginLat, tripOriginLong, tripDestLat, tripDestLong;
    private final ArrayList<TripPlannerRouteStopDetails> hopStops = new ArrayList<>();
    private final ArrayList<TripPlannerRouteStopDetails> routeStops = new ArrayList<>();
    private TripPlannerRouteListRecycleView hopAdapter;
    private RouteListTripPlannerRecycleView routeAdapter;
    private ImageButton favoriteButton;
    private DbHelper dbHelper;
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
        isViewActive = true;
        dbHelper = new DbHelper(getActivity());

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
            String[] hop = hopInfo.get(i).split("#");
            TripPlannerRouteStopDetails stop = new TripPlannerRouteStopDetails();
            stop.setBusStopName(hop[0]);
            stop.setBusStopLat(hop[1]);
            stop.setBusStopLon(hop[2]);
            stop.setRouteDisplayName(hop[3]);
            stop.setRouteName(hop[3]);
            stop.setRouteChange(hop[3].equals("NA") ? "0" : "1");
            stop.setRouteStopId(String.valueOf(i));
            if (i == 0) {
                stop.setEtaSta(args.getString("etaSta"));
                stop.setBusType(args.getString("busType", ""));
                stop.setDtcBus("green".equals(args.getString("busType")));
            }
            hopStops.add(stop);
        }
        routeStops.addAll(hopStops);

        final ExpandableListView hopListView = (ExpandableListView) rootView.findViewById(R.id.lvExp);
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
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        favoriteButton = (ImageButton) rootView.findViewById(R.id.btn_favorites);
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
                AppUtil.saveStringValueInPrefrence(myContext, AppConstant.PREF_USER_SEARCH_LAT, tripOriginLat);
                AppUtil.saveStringValueInPrefrence(myContext, AppConstant.PREF_USER_SEARCH_LON, tripOriginLong);
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.add(R.id.mainContainer, new TrackBusFragment(), TrackBusFragment.class.getSimpleName());
                ft.addToBackStack(null);
                ft.commitAllowingStateLoss();
            }
        });

        getRoutePoints(args.getString("reqStr"));
        return rootView;
    }

    private boolean isTripSaved() {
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
        favoriteButton.setImageResource(R.mipmap.golden_star);
    }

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
                            if (!isViewActive)
                                return;
                            if (AppUtil.isEmpty(dec_response)) {
                                alert.showAlertDBFailedWithMessage(myContext, getString(R.string.trip_route_error));
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(dec_response);
                                String errorDescription = jsonObject.getString("errorDescription");
                                if (!errorDescription.equalsIgnoreCase("null")) {
                                    alert.showAlertDBFailedWithMessage(myContext, errorDescription.isEmpty() ? getString(R.string.trip_route_error) : errorDescription);
                                    return;
                                }
                                JSONArray routeList = jsonObject.getJSONArray("routeList");
                                HashMap<String, ArrayList<TripPlannerRouteStopDetails>> stopsByHop = new HashMap<>();
                                routeStops.clear();
                                for (int i = 0; i < hopStops.size(); i++) {
                                    routeStops.add(hopStops.get(i));
                                    if (i >= routeList.length())
                                        continue;
                                    ArrayList<TripPlannerRouteStopDetails> rideStops = new ArrayList<>();
                                    JSONArray busStops = routeList.getJSONObject(i).getJSONArray("busStops");
                                    for (int j = 0; j < busStops.length(); j++) {
                                        JSONObject jStop = busStops.getJSONObject(j);
                                        TripPlannerRouteStopDetails stop = new TripPlannerRouteStopDetails();
                                        stop.setBusStopId(jStop.getString("busStopId"));
                                        stop.setBusStopName(jStop.getString("name"));
                                        stop.setBusStopLat(jStop.getString("latitude"));
                                        stop.setBusStopLon(jStop.getString("longitude"));
                                        stop.setRouteChange("0");
                                        rideStops.add(stop);
                                    }
                                    stopsByHop.put(hopStops.get(i).getRouteStopId(), rideStops);
                                    routeStops.addAll(rideStops);
                                }
                                hopAdapter.updateData(stopsByHop);
                                routeAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                                alert.showAlertServerFailed(myContext);
                            }
                        }
                    })
                    .execute(new String[]{"https://transit.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewActive = false;
    }
}
