/*
 * Hosts the saved-stops list in one container and swaps its content through three helpers, each
 * tagging the fragment with its simple class name. Neither replace method records a back entry, so
 * from a replaced screen Back leaves the activity.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;

/**
 * Hosts SavedBusStopsFragment in R.id.mainContainer; AdapterCacheSearchList reloads the list through showFragmentNotBack.
 */
public class SavedBusStopsFragmentBaseActivity extends AppCompatActivity {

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
        // The list fragment is created only on a fresh start; after recreation the restored one is
        // kept.
        if (savedInstanceState == null) {
            showFragment(new SavedBusStopsFragment());
        }
    }

    public void showFragment(Fragment fragmentToShow) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainContainer, fragmentToShow, fragmentToShow.getClass().getSimpleName());
        // Replace removes the old list, so a reload does not stack copies.
        transaction.commitAllowingStateLoss();
    }

    public void showFragmentNotBack(Fragment fragmentToShow) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainContainer, fragmentToShow, fragmentToShow.getClass().getSimpleName());
        // disallowAddToBackStack makes any later addToBackStack on this transaction throw, which
        // keeps the reload out of the back stack.
        transaction.disallowAddToBackStack();
        transaction.commitAllowingStateLoss();
    }
}
