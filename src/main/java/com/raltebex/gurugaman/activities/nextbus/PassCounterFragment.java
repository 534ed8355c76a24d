/*
 * Shows the bus pass page from a fixed web address in a WebView, with a horizontal progress bar
 * that tracks loading. onCreateView applies the saved language, inflates the layout and logs an
 * analytics event. It then configures the WebView inside a Runnable passed to runOnUiThread, which
 * runs at once on the UI thread, so mView is set before the chrome client is attached below. Links
 * clicked inside the page load in the same WebView through MyWebViewClient.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class PassCounterFragment extends Fragment {
    /**
     * Null until the Runnable in onCreateView runs; every later use relies on that Runnable having
     * executed first.
     */
    WebView mView;
    View rootView;
    String passUrl = "";
    ProgressBar loader;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context myContext = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        myContext = getActivity();
        String current_language = AppUtil.getStringValueFromPrefrence(getActivity(), AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(current_language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());

        rootView = inflater.inflate(R.layout.fragment_pass_counter,
                container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "2");
        bundle.putString("item_name", "Pass counter Screen");
        bundle.putString("content_type", "screen");
        mFirebaseAnalytics.logEvent("select_content", bundle);

        passUrl = "https://mobile.transit.example/MobileApp/TransitAPI/Images/Api/html/pass.html";
        ImageButton btnBack = (ImageButton) rootView.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                PassCounterFragment.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Runs synchronously here, since onCreateView is already on the UI thread
        final Runnable runnable = new Runnable() {

            @Override
            public void run() {
                mView = (WebView) rootView.findViewById(R.id.webview);
                mView.clearHistory();
                mView.clearFormData();
                // clearCache(true) also deletes the disk cache, and WebView's cache is shared
                // across the app, so other WebViews lose cached content too.
                mView.clearCache(true);

                WebSettings webSettings = mView.getSettings();
                webSettings.setJavaScriptEnabled(true);

                mView.loadUrl(passUrl);
                mView.setWebViewClient(new MyWebViewClient());
                WebSettings mWebSettings = mView.getSettings();
                mWebSettings.setJavaScriptEnabled(true);
                mWebSettings.setBuiltInZoomControls(true);
                mWebSettings.setUseWideViewPort(true);
                mWebSettings.setSupportZoom(false);
                // Requests the smallest initial zoom, so together with the wide viewport the page
                // starts zoomed out rather than at 100 percent.
                mView.setInitialScale(1);
            }
        };

        getActivity().runOnUiThread(runnable);

        loader = rootView.findViewById(R.id.progressbar_Horizontal);

        // Depends on mView already being assigned; if the Runnable were deferred, for example
        // posted through a Handler instead, this line would throw NullPointerException.
        mView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                loader.setProgress(newProgress);
                // Progress runs from 0 to 100; the bar hides only at 100 and reappears for any
                // lower value, so a new navigation such as a clicked link shows it again.
                if (newProgress == 100) {
                    loader.setVisibility(View.GONE);
                } else {
                    loader.setVisibility(View.VISIBLE);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returning true after calling loadUrl keeps every link inside this WebView instead of handing
     * it to an external browser app.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
