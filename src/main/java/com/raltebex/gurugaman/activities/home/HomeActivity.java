package com.raltebex.gurugaman.activities.home;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;

import java.util.Locale;

/** The home screen: the language choice and an entry for every part of the app. */
public class HomeActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String language = AppUtil.getStringValueFromPrefrence(this, AppConstant.PREF_LANGUAGE);
		Locale locale = new Locale(language.isEmpty() ? "en" : language);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		setContentView(R.layout.activity_home);

		ImageView languageChnage = findViewById(R.id.languageChnage);
		languageChnage.setImageResource("hi".equals(language) ? R.mipmap.lang_hi : R.mipmap.lang_eng);
		languageChnage.setOnClickListener(v -> {
			String chosen = "hi".equals(language) ? "en" : "hi";
			AppUtil.saveStringValueInPrefrence(this, AppConstant.PREF_LANGUAGE, chosen);
			AppUtil.saveStringValueInPrefrence(this, AppConstant.Perf_Select_language, chosen);
			recreate();
		});
	}
}
