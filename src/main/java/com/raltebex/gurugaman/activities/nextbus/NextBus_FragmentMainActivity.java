/*
 * Keeps one back-stack entry per screen opened through showFragment, unlike the other hosts, so
 * the stack depth counts the open screens. The listener in onCreate finishes the activity when the
 * last one is popped. The first screen is created by name from the intent, so callers choose it
 * without this class referring to their fragments.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;

/**
 * Hosts the NextBus screens opened from the home screen (InformationFragment, SavedTripsFragment, MetroHomeFragment, ...) and
 * those they open (TripMapFragment, PassCounterFragment, FareChartFragment, HelpLineFragment) in R.id.mainContainer.
 * The first fragment is named by the class name in the EXTRA_FRAGMENT extra.
 */
public class NextBus_FragmentMainActivity extends AppCompatActivity {

    /** Intent extra: the class name of the first fragment, e.g. SavedTripsFragment.class.getName(). */
    public static final String EXTRA_FRAGMENT = "fragment";

    public void addShowFragment(Fragment fragmentToShow) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mainContainer, fragmentToShow, fragmentToShow.getClass().getSimpleName());
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_next_bus_main);
        // The screens' back buttons pop the back stack: popping the first screen leaves the activity.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> { if (getSupportFragmentManager().getBackStackEntryCount() == 0) finish(); });
        if (savedInstanceState == null) {
            // The fragment factory needs a public no-argument constructor on the named class.
            // After recreation the restored fragments are kept instead.
            showFragment(getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT)));
        }
    }

    public void showFragment(Fragment fragmentToShow) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainContainer, fragmentToShow, fragmentToShow.getClass().getSimpleName());
        // This back entry is what the listener in onCreate counts.
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    public void showFragmentNotBack(Fragment fragmentToShow) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainContainer, fragmentToShow, fragmentToShow.getClass().getSimpleName());
        // Replaces without a new entry, so the count stays the same and popping goes back past the
        // replaced screen.
        transaction.disallowAddToBackStack();
        transaction.commitAllowingStateLoss();
    }
}
