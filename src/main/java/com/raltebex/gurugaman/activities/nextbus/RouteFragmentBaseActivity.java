/*
 * Hosts RouteFragment in R.id.mainContainer and offers helpers to swap other fragments into the
 * same container, with or without a back-stack entry. The first fragment is placed with
 * showFragment, so it creates no back-stack entry, and the system back action leaves the activity
 * directly from that screen.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;

public class RouteFragmentBaseActivity extends AppCompatActivity {

    private void removeCurrentFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment currentPlaayerFrag = getSupportFragmentManager().findFragmentById(R.id.mainContainer);

        if (currentPlaayerFrag != null)
            transaction.remove(currentPlaayerFrag);

        transaction.commitAllowingStateLoss();
    }


    /**
     * Adds over the current content instead of replacing it and pushes a nameless back-stack
     * entry, so back removes just this fragment.
     */
    public void addShowFragment(Fragment fragmentToShow) {

        String fragmentName = fragmentToShow.getClass().getSimpleName();


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.mainContainer, fragmentToShow, fragmentName);

        transaction.addToBackStack(null);


        transaction.commitAllowingStateLoss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_next_bus_main);
        // Skipped when state is restored, since the fragment manager recreates RouteFragment
        // itself and a second replace would put a fresh instance over it.
        if (savedInstanceState == null)
            showFragment(new RouteFragment());
    }

    public void showFragment(Fragment fragmentToShow) {

        String fragmentName = fragmentToShow.getClass().getSimpleName();


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.mainContainer, fragmentToShow, fragmentName);

        transaction.commitAllowingStateLoss();

    }

    public void showFragmentNotBack(Fragment fragmentToShow) {

        String fragmentName = fragmentToShow.getClass().getSimpleName();


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.mainContainer, fragmentToShow, fragmentName);

        transaction.disallowAddToBackStack();


        transaction.commitAllowingStateLoss();

    }

}
