/*
 * Shows the NextBus information menu, which leads to the pass counter, the fare chart or the
 * help-line list, plus a back button that pops the host's back stack. The pass counter and fare
 * chart open only when AppUtil reports a network connection; otherwise an internet alert is shown,
 * while the help-line list opens without that check. Each choice is handed to the host's
 * showFragment, so the host must be a NextBus_FragmentMainActivity or the cast throws
 * ClassCastException. onCreateView applies the saved language, may mark the window secure,
 * inflates the layout and logs an analytics event before wiring the buttons.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class InformationFragment extends Fragment {
    View rootView;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds the host activity from onCreateView; the click handlers pass it to the network check
     * and to the alert dialog.
     */
    private Context myContext = null;

    private void initUI() {
        Button btn_passcounter = (Button) rootView.findViewById(R.id.btn_passcounter);
        Button btn_fare_chart = (Button) rootView.findViewById(R.id.btn_fare_chart);
        Button call_help_no = (Button) rootView.findViewById(R.id.call_help_no);
        ImageButton btnBack = (ImageButton) rootView.findViewById(R.id.btn_back);

        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                InformationFragment.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        btn_passcounter.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The network check runs at click time, not when the view is built, so a
                // connection lost after opening this screen still produces the alert.
                AppUtil appUtil = new AppUtil();
                if (appUtil.isNetworkAvailable(myContext)) {
                    ((NextBus_FragmentMainActivity) getActivity()).showFragment(new PassCounterFragment());
                } else {
                    alertDialogManager.showAlertInternetConnection(myContext);
                }


            }
        });

        btn_fare_chart.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                AppUtil appUtil = new AppUtil();
                if (appUtil.isNetworkAvailable(myContext)) {
                    ((NextBus_FragmentMainActivity) getActivity()).showFragment(new FareChartFragment());
                } else {
                    alertDialogManager.showAlertInternetConnection(myContext);
                }

            }
        });

        // No network check here: HelpLineFragment only starts dial intents, which do not need a
        // data connection.
        call_help_no.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((NextBus_FragmentMainActivity) getActivity()).showFragment(new HelpLineFragment());
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        myContext = getActivity();
        if (AppConstant.normalScreenshotsDisable) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Uses getActivity() directly rather than myContext; both refer to the same activity at
        // this point.
        String current_language = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(current_language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

        rootView = inflater.inflate(R.layout.fragment_information,
                container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        // item_id 5 marks this screen; HelpLineFragment logs the same item_name with item_id 3.
        bundle.putString("item_id", "5");
        bundle.putString("item_name", "NextBus Information Screen");
        bundle.putString("content_type", "screen");
        mFirebaseAnalytics.logEvent("select_content", bundle);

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
}
