/*
 * Shows a screen of help-line buttons, each of which opens the phone dialer prefilled with a
 * number from AppConstant, plus a back button that pops the host's fragment back stack.
 * onCreateView first applies the saved language to the activity's resources and may mark the
 * window secure. It then inflates the layout, logs a screen analytics event and only then calls
 * initUI, which needs rootView to be set. Every dial button repeats the same steps: build a tel:
 * URI, start an ACTION_DIAL intent, and show a toast if starting it throws.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.raltebex.gurugaman.R;
import com.raltebex.gurugaman.activities.AlertDialogManager;
import com.raltebex.gurugaman.util.AppConstant;
import com.raltebex.gurugaman.util.AppUtil;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class HelpLineFragment extends Fragment {
    View rootView;
    AlertDialogManager alertDialogManager = new AlertDialogManager();
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Set to the host activity in onCreateView and used there to read the language preference; it
     * is null before that call.
     */
    private Context myContext = null;

    /**
     * Looks up every button in rootView and attaches its click handler, so it must run after the
     * layout is inflated; a view id missing from the layout would make the matching
     * setOnClickListener call throw a NullPointerException.
     */
    private void initUI() {
        Button btn_transport_helpline = rootView.findViewById(R.id.btn_transport_helpline);
        Button btn_traffic = rootView.findViewById(R.id.btn_traffic);
        Button btn_delhi_police_helpline = rootView.findViewById(R.id.btn_delhi_police_helpline);
        Button btn_fire = rootView.findViewById(R.id.btn_fire);
        Button btn_ambulabce = rootView.findViewById(R.id.btn_ambulabce);
        Button btn_women_distress = rootView.findViewById(R.id.btn_women_distress);
        Button btn_child = rootView.findViewById(R.id.btn_child);
        Button btn_metro = rootView.findViewById(R.id.btn_metro);
        ImageButton btn_back = rootView.findViewById(R.id.btn_back);



        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Reverts the host's latest back-stack entry; the hosts leave the activity when
                // that stack empties.
                HelpLineFragment.this.getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // ACTION_DIAL only opens the dialer with the number filled in, and the user still presses
        // call, so no call permission is needed. The other dial buttons below differ only in which
        // AppConstant value they append.
        btn_transport_helpline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // The constant follows the tel: scheme unchanged, so whatever it holds is what
                    // the dialer shows.
                    String phno = "tel:" + AppConstant.TRANSPORT;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phno));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(HelpLineFragment.this.getActivity(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        btn_traffic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String phno = "tel:" + AppConstant.TRAFFIC;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phno));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(HelpLineFragment.this.getActivity(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        btn_delhi_police_helpline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String phno = "tel:" + AppConstant.DELHI_POLICE;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phno));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(HelpLineFragment.this.getActivity(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        btn_fire.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String phno = "tel:" + AppConstant.FIRE;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phno));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(HelpLineFragment.this.getActivity(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        btn_ambulabce.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String phno = "tel:" + AppConstant.AMBULANCE;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phno));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(HelpLineFragment.this.getActivity(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        btn_women_distress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String phno = "tel:" + AppConstant.WOMEN;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phno));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(HelpLineFragment.this.getActivity(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        btn_child.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String phno = "tel:" + AppConstant.CHILD;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phno));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(HelpLineFragment.this.getActivity(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

        btn_metro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    String phno = "tel:" + AppConstant.METRO;
                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phno));
                    startActivity(callIntent);
                } catch (Exception e) {
                    Toast.makeText(HelpLineFragment.this.getActivity(), "Your call has failed...",
                            Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Captured first so the preference read below has a context; getActivity() is non-null
        // here because the fragment is attached while its view is created.
        myContext = getActivity();
        // FLAG_SECURE is set on the host activity's window, not on this fragment, so screenshots
        // stay blocked for that activity after this fragment is gone; nothing in this class clears
        // it.
        if (AppConstant.normalScreenshotsDisable) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        // The locale change runs before inflating so the strings in fragment_help_line resolve in
        // the stored language; Locale.setDefault also changes the process-wide default used by
        // formatting elsewhere.
        String current_language = AppUtil.getStringValueFromPrefrence(myContext, AppConstant.PREF_LANGUAGE);
        Locale locale = new Locale(current_language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getActivity().getResources().updateConfiguration(config, getActivity().getResources().getDisplayMetrics());
        rootView = inflater.inflate(R.layout.fragment_help_line,
                container, false);

        // Logs a select_content event each time the view is created, including when it is rebuilt
        // after being destroyed; item_id 3 tells it apart from InformationFragment's event, which
        // uses the same item_name with item_id 5.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "3");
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
