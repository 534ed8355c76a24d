/*
 * Shows a splash layout for about two seconds, resets the saved location and trip preferences, and
 * reports the app launch to a remote service before opening HomeActivity. onCreate logs an
 * analytics event, clears the preferences, sends the launch report only when a network is
 * available, and creates the Handler. onResume starts a thread that sleeps and then posts openHome
 * to that Handler, so the switch of activity happens on the main thread.
 */
package com.raltebex.gurugaman.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.home.HomeActivity;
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

public class SplashActivity extends Activity {

	/**
	 * Delay in milliseconds that the onResume thread sleeps before opening the home screen.
	 */
	int splashDelayMillis = 2000;
     
	/**
	 * Created in onCreate on the main thread. onResume uses it, which works because onCreate
	 * always runs before onResume.
	 */
	Handler handler = null;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Never assigned in this class, so SendAppOpenData always sends "" as User_Email_Id.
     */
    String userEmail;
    
   
	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.splash);

		// Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Splash Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
		mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
		
        // On each launch, the current coordinates are cleared, the selected mode is reset to
        // "bus", and the station and trip fields are emptied, so no earlier selection carries
        // over.
        AppUtil.saveStringValueInPrefrence(SplashActivity.this,
				AppConstant.PREF_CURRENT_LAT, "");
        AppUtil.saveStringValueInPrefrence(SplashActivity.this,
				AppConstant.PREF_CURRENT_LON, "");
        
        AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_BTN_SELECTED","bus");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_ORIGIN_STATION_NAME","");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_ORIGIN_STATION_ID","");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_DEST_STATION_NAME","");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_DEST_STATION_ID","");
		
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_TRIP_ORIGIN_TEXT", "");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_TRIP_ORIGIN_LAT","");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_TRIP_ORIGIN_LON","");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_TRIP_DEST_TEXT", "");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_TRIP_DEST_LAT","");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_TRIP_DEST_LON","");
		AppUtil.saveStringValueInPrefrence(SplashActivity.this,"PREF_TRIP_BUS_NO","");

		new AppUtil();
		if (AppUtil.isNetworkAvailable(getApplicationContext())) {
			SendAppOpenData();
		}

        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The sleep runs off the main thread so the splash stays responsive. An interrupt lands in
        // the empty catch and skips openHome.
        Thread splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(splashDelayMillis);
                    handler.post(new Runnable() {
                        
                        public void run() {
                            openHome();
                        }
                    });      
                } catch (Exception ex) {
                }
            }
        };

        splashTread.start();
    }          

    
    protected void openHome()
    {
        // finish() removes the splash from the task, so pressing back on the home screen does not
        // return here.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent); 
        finish();   
    }

	public void SendAppOpenData() {
		String OSVersion = "";
		String IMEI_No = "";
		String OS_Detail = "";
		HashMap<String, String> nameValuePair = new HashMap<String, String>();
		try {
			new AppUtil();
			OSVersion = AppUtil.appVersion(this);
			new AppUtil();
			IMEI_No = AppUtil.getDeviceId(this);

			// The value reads like "Os_ver R,API V ,MANUFACTURER M ,MODEL D ,PRODUCT P". Note that
			// the "API" part holds AppUtil.appVersion, not the platform API level.
			OS_Detail = "Os_ver " + android.os.Build.VERSION.RELEASE
					+ "," + "API " + OSVersion + " ," + "MANUFACTURER "
					+ android.os.Build.MANUFACTURER + " ," + "MODEL " + android.os.Build.MODEL + " ," + "PRODUCT " +android.os.Build.PRODUCT;
			

		} catch (Exception e) {
			e.printStackTrace();
		}

		try {

			if (OS_Detail.equalsIgnoreCase(null))
				OS_Detail = "";

			if (userEmail == null)
				userEmail = "";

			// The envelope is {"Parameter":[{IMEI_No, OS_Detail,
			// User_Email_Id}],"MethodName":"User_1st_Click"}. It is encrypted and URL-encoded
			// under the AppConstant.JN_REQSTR key.
			JSONObject obj;
			JSONArray arry = new JSONArray();
			obj = new JSONObject();
			obj.put("IMEI_No", IMEI_No);
			obj.put("OS_Detail", OS_Detail);
			obj.put("User_Email_Id", userEmail);
			arry.put(obj);

			JSONObject objParent = new JSONObject();
			objParent.put("Parameter", arry);
			objParent.put("MethodName", "User_1st_Click");

			String JsonData = objParent.toString();

			String encrypData = new AppUtil().getEncriptionNextBus(JsonData);
			nameValuePair.put(AppConstant.JN_REQSTR,
					URLEncoder.encode(encrypData, "UTF-8"));

			LogManager.printLog("User First click Request:- ", "" + JsonData);

			// The response is only decrypted and logged. Nothing waits on it, so the splash timing
			// does not depend on this request.
			AsyncRequest asyncRequest = new AsyncRequest(SplashActivity.this,
					"POST", nameValuePair, false, new AsyncRequestCallBack() {
						@Override
						public void asyncResponse(String response, String path) {
							response = new AppUtil().getDecryptionNextBus(response);
							LogManager.printLog("","=====User First click Response======>" + response);
						}
					});

			asyncRequest
					.execute(new String[] {
							"https://busapp.example/MobileApp/NextBus/UserInterface1.asmx/GetRequestString",
							"" });

		} catch (Exception e) {

		}
	}
}
