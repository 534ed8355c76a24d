/*
 * Shows a fare chart web page inside the NextBus host. The view applies the saved language, loads
 * a fixed page in a JavaScript-enabled WebView, and drives a horizontal progress bar from the
 * chrome client's progress callbacks. Its back button pops the host's back stack.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;

import java.util.Locale;

/**
 * Shows the fare chart page in a WebView, like PassCounterFragment shows the pass page, with a
 * horizontal bar tracking load progress. InformationFragment opens it only when online.
 */
public class FareChartFragment extends Fragment {

    private static final String FARE_CHART_URL = "https://mobile.transit.example/MobileApp/TransitAPI/Images/Api/html/fare.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The language is applied before inflating, so the layout's texts follow it.
        String language = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

        View rootView = inflater.inflate(R.layout.fragment_fare_chart, container, false);
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popping returns to the previous screen; in NextBus_FragmentMainActivity, popping
                // its only entry also closes the activity.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        final ProgressBar loader = (ProgressBar) rootView.findViewById(R.id.progressbar_Horizontal);
        WebView webView = (WebView) rootView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links stay inside the WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // newProgress runs from 0 to 100. Example: at 40 the bar shows 40 and stays
                // visible, and at 100 it is hidden. A new load shows it again on the next callback
                // below 100.
                loader.setProgress(newProgress);
                loader.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.loadUrl(FARE_CHART_URL);
        return rootView;
    }
}
