/*
 * Lists the favourite stops read from DbHelper through AdapterCacheSearchList, applying the
 * language from preferences before the layout is inflated. Its host adds it without a back entry,
 * so its back button finishes the whole activity.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.adapter.AdapterCacheSearchList;
import com.raltebex.gurugaman.database.DbHelper;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;

import java.util.Locale;

/**
 * The saved (favourite) bus stops. A row opens the stop in BusStopFragmentBaseActivity; the adapter deletes rows.
 */
public class SavedBusStopsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String language = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

        View rootView = inflater.inflate(R.layout.fragment_saved_bus_stops, container, false);
        ListView listView = (ListView) rootView.findViewById(R.id.list_cache);
        // Each new view re-reads the database, so a reload through the host shows the current
        // favourites.
        listView.setAdapter(new AdapterCacheSearchList(getActivity(), new DbHelper(getActivity()).getFavoriteLocationList()));
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the host outright instead of popping, as there is no back entry beneath
                // this screen.
                getActivity().finish();
            }
        });
        return rootView;
    }
}
