/*
 * Conductor landing screen: it greets the stored conductor by name and routes to the registration
 * and top-up search screens. onCreate applies the stored language before inflating the layout,
 * logs a screen analytics event, and then wires four buttons. Logout writes empty strings over the
 * conductor session preferences, including the entity ID, token and creator values that
 * BindCardNoActivity reads for its request, and then closes the screen.
 */
package com.raltebex.gurugaman.activities.conductor;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class ConductorHomeActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView so the layout and the welcome string resolve in the
        // stored language.
        String language = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_conductor_home);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "2");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Conductor Home Screen");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "screen");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        TextView tvName = (TextView) findViewById(R.id.tv_name);
        Button registration = (Button) findViewById(R.id.btn_retail_registration);
        Button topup = (Button) findViewById(R.id.btn_top_up);

        // Both names come from preferences. After a logout those keys hold empty strings, so only
        // the welcome text and spaces would show.
        String firstName = AppUtil.getStringValueFromPrefrence(ConductorHomeActivity.this, "PREF_CONDUCTOR_FIRST_NAME");
        String lastName = AppUtil.getStringValueFromPrefrence(ConductorHomeActivity.this, "PREF_CONDUCTOR_LAST_NAME");
        tvName.setText(getString(R.string.welcome) + " " + firstName + " " + lastName);
        ImageButton mBack = (ImageButton) findViewById(R.id.btn_back);
        ImageButton logout = (ImageButton) findViewById(R.id.btn_logout);
        // Back only closes the screen and leaves the stored session untouched, unlike logout.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each key is overwritten with an empty string rather than removed, so later reads
                // get "" for every cleared value. The screen finishes only after all seven writes.
                AppUtil.saveStringValueInPrefrence(ConductorHomeActivity.this, "PREF_CONDUCTOR_LOGIN", "");
                AppUtil.saveStringValueInPrefrence(ConductorHomeActivity.this, "PREF_CONDUCTOR_FIRST_NAME", "");
                AppUtil.saveStringValueInPrefrence(ConductorHomeActivity.this, "PREF_CONDUCTOR_LAST_NAME", "");
                AppUtil.saveStringValueInPrefrence(ConductorHomeActivity.this, "PREF_CONDUCTOR_ENTITY_ID", "");
                AppUtil.saveStringValueInPrefrence(ConductorHomeActivity.this, "PREF_CONDUCTOR_TOKEN", "");
                AppUtil.saveStringValueInPrefrence(ConductorHomeActivity.this, "PREF_CREATED_BY", "");
                AppUtil.saveStringValueInPrefrence(ConductorHomeActivity.this, "PREF_RALTEBEX_PAY_AC", "");
                finish();
            }
        });

        registration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opened on top of this screen, so pressing back there returns here.
                Intent intent = new Intent(ConductorHomeActivity.this,RetailRegistrationActivity.class);
                startActivity(intent);
            }
        });

        topup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like registration, this leaves the home screen on the back stack.
                Intent intent = new Intent(ConductorHomeActivity.this,RetailsSearchInfoActivity.class);
                startActivity(intent);
            }
        });
    }
}
