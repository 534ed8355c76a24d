/*
 * Shows a tourist place's web page and lets the user start a trip to that place from their current
 * position. onCreate reads the page URL, name and coordinates from the Intent extras, loads the
 * page in a WebView and drives a progress bar from load progress. It also reads the current
 * position from preferences and, when present, sends an encrypted reverse-geocode request whose
 * reply fills originText. The direction button writes origin and destination into preferences and
 * opens TouristFragmentBaseActivity. Replies that arrive after onDestroy are ignored through the
 * isActive flag.
 */
package com.raltebex.gurugaman.activities.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.raltebex.gurugaman.util.AsyncRequest;
import com.raltebex.gurugaman.util.AsyncRequestCallBack;
import com.raltebex.gurugaman.util.LogManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TouristPlaceDetailsActivity extends FragmentActivity {


    WebView webView;
    ProgressBar progressBar;
    private FirebaseAnalytics mFirebaseAnalytics;

    String placeUrl;
    String placeName;
    String placeLat;
    String placeLon;

    /**
     * Stays empty until a reverse-geocode reply with status "ok" arrives, so a direction tap made
     * before then saves an empty origin label.
     */
    String originText="";

    /**
     * Set true in onCreate and false in onDestroy, so the async reply does not write state for an
     * activity that has been destroyed.
     */
    boolean isActive=false;

    /**
     * Filled from the current-location preferences near the end of onCreate; the direction
     * listener reads these fields at click time, not when it is created.
     */
    String originLat="";
    String originLon="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive=true;
        if(AppConstant.normalScreenshotsDisable)
        {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setContentView(R.layout.tourist_place_details_activity);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Tourist Place Details Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        ImageButton img_direction=(ImageButton)findViewById(R.id.img_direction);

        ImageButton btn_back = (ImageButton)findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        placeUrl=getIntent().getStringExtra("touristPlaceUrl");
        placeName=getIntent().getStringExtra("placeName");
        placeLat=getIntent().getStringExtra("lat");
        placeLon=getIntent().getStringExtra("lon");

        // onCreate already runs on the UI thread, so runOnUiThread runs this Runnable at once, and
        // webView is assigned before the WebChromeClient is attached below.
        this.runOnUiThread(new Runnable() {
            public void run() {
                webView = (WebView) findViewById(R.id.webview);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(placeUrl);
                // Without a custom client, a link tap inside the page could be handed to another
                // app; MyWebViewClient keeps navigation in this WebView.
                webView.setWebViewClient(new MyWebViewClient());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setBuiltInZoomControls(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setSupportZoom(false);
                // A scale of 1 together with a wide viewport makes the page start zoomed out to
                // fit its width.
                webView.setInitialScale(1);
            }
        });

        progressBar = (ProgressBar)findViewById(R.id.progressbar_Horizontal);
        // Depends on webView having been set by the Runnable above; reordering these blocks would
        // make this line throw.
        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int progress) {

                super.onProgressChanged(view, progress);
                progressBar.setProgress(progress);

                // The bar is shown again for any value below 100, so each new navigation brings it
                // back until that load completes.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);

                } else {
                    progressBar.setVisibility(View.VISIBLE);

                }

            }
        } );

        img_direction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These keys hand the trip to TouristFragmentBaseActivity; PREF_TOURIST_PLACES
                // "TRUE" marks that the trip came from this screen, and the metro screen clears
                // it.
                AppUtil.saveStringValueInPrefrence(TouristPlaceDetailsActivity.this, "PREF_SAVED_TRIP","savedTrip" );
                AppUtil.saveStringValueInPrefrence(TouristPlaceDetailsActivity.this, "PREF_TRIP_ORIGIN_TEXT", originText);
                AppUtil.saveStringValueInPrefrence(TouristPlaceDetailsActivity.this, "PREF_TRIP_ORIGIN_LAT",originLat);
                AppUtil.saveStringValueInPrefrence(TouristPlaceDetailsActivity.this, "PREF_TRIP_ORIGIN_LON", originLon);

                AppUtil.saveStringValueInPrefrence(TouristPlaceDetailsActivity.this, "PREF_TRIP_DEST_TEXT", placeName);
                AppUtil.saveStringValueInPrefrence(TouristPlaceDetailsActivity.this, "PREF_TRIP_DEST_LAT",placeLat);
                AppUtil.saveStringValueInPrefrence(TouristPlaceDetailsActivity.this, "PREF_TRIP_DEST_LON", placeLon);

                AppUtil.saveStringValueInPrefrence(TouristPlaceDetailsActivity.this, "PREF_TOURIST_PLACES", "TRUE");

                startActivity(new Intent(TouristPlaceDetailsActivity.this, TouristFragmentBaseActivity.class));
            }
        });


        originLat= AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_CURRENT_LAT);
        originLon=AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_CURRENT_LON);

        // No stored latitude means no known position, so no request is sent and the origin label
        // stays empty.
        if(!originLat.isEmpty()){
            getReverseGeoCode(originLat,originLon);
        }
    }

    /**
     * Builds {parameter: [{deviceId, lat, lon}], method: "getRevGeoLoc"} under AppConstant keys,
     * encrypts the JSON, URL-encodes it as the single POST field, and on reply decrypts it and
     * reads "Status" and the location text.
     */
    public void getReverseGeoCode(String startLat,String startLong){


        final HashMap<String, String> hMap;
        hMap = new HashMap<String, String>();
        try {
            JSONArray parameterJsonArray = new JSONArray();
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put(AppConstant.JN_DEVICE_ID, AppUtil.getDeviceId(getApplicationContext()));
            jsonObject.put(AppConstant.JN_LATITUDE, startLat);
            jsonObject.put(AppConstant.JN_LONGITUDE, startLong);

            parameterJsonArray.put(jsonObject);

            JSONObject requestJsonObject = new JSONObject();
            requestJsonObject.put(AppConstant.JN_PARAMETER, parameterJsonArray);
            requestJsonObject.put(AppConstant.JN_METHOD_NAME, "getRevGeoLoc");

            String requestString = requestJsonObject.toString();
            // The server takes the request only in this encrypted form, and the reply is decrypted
            // with the matching AppUtil call below.
            String encResponse= new AppUtil().getEncriptionNextBus(requestString);
            hMap.put(AppConstant.JN_REQSTR, URLEncoder.encode(encResponse, "UTF-8"));
            LogManager.printLog("Get Reverse Geo code Request:- ", "" + requestString);

            AsyncRequest mAsyncRequest = new AsyncRequest(TouristPlaceDetailsActivity.this, "POST",
                    hMap, false,new AsyncRequestCallBack() {
                @Override
                public void asyncResponse(String result, String responseCode) {
                    String decRes = new AppUtil().getDecryptionNextBus(result);
                    LogManager.printLog("","======get Reverse Geo Code  Response======>"+decRes);

                    if (isActive) {

                        JSONObject jsonResponse;
                        String status = "";
                        try {
                            jsonResponse = new JSONObject(decRes);
                            status = jsonResponse.getString("Status");
                            // Any status other than "ok", or a reply that will not parse, leaves
                            // originText unchanged; parse errors are only printed.
                            if (status.equals("ok")) {

                                originText=jsonResponse.getString(AppConstant.JN_LOCATION);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            mAsyncRequest.execute("https://transit-app.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString", "");
        } catch (Exception e1) {

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cleared here so that a network reply arriving after this point skips its update.
        isActive=false;
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // On back the activity finishes here, and the key is then passed to the default handling
        // as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

           finish();
        }
        return super.onKeyDown(keyCode, event);


    }

    @Override
    protected void onResume() {
        super.onResume();



    }
    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String urlNewString) {

            // The new URL is loaded in this same view, and returning true tells the WebView this
            // method handled the navigation itself.
            webView.loadUrl(urlNewString);

            return true;
        }
    }
}
