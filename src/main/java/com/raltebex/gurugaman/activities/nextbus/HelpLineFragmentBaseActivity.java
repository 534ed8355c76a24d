/*
 * Hosts HelpLineFragment in R.id.mainContainer and ties the activity's lifetime to the fragment
 * back stack. The first fragment is pushed as a back-stack entry, so the activity lives only while
 * that entry or later ones remain. Other fragments can be swapped into the same container with or
 * without a back-stack entry.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;

public class HelpLineFragmentBaseActivity extends AppCompatActivity {

    private void removeCurrentFragment() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        Fragment currentPlaayerFrag = getSupportFragmentManager().findFragmentById(R.id.mainContainer);

        if (currentPlaayerFrag != null)
            transaction.remove(currentPlaayerFrag);

        transaction.commitAllowingStateLoss();
    }


    /**
     * Adds on top of whatever is in the container rather than replacing it, tags the fragment with
     * its class's simple name, and records a nameless back-stack entry. commitAllowingStateLoss
     * lets this run even after state is saved, at the risk of the change being lost on restore.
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
        // HelpLineFragment's back button pops the back stack: popping it leaves the activity.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> { if (getSupportFragmentManager().getBackStackEntryCount() == 0) finish(); });
        // Skipped on recreation because the fragment manager restores the earlier fragment and
        // back stack itself; adding again would stack a second HelpLineFragment.
        if (savedInstanceState == null) addShowFragment(new HelpLineFragment());
    }

    public void showFragment(Fragment fragmentToShow) {

        String fragmentName = fragmentToShow.getClass().getSimpleName();


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.mainContainer, fragmentToShow, fragmentName);



        transaction.commitAllowingStateLoss();

    }

    /**
     * disallowAddToBackStack makes any later addToBackStack call on this transaction throw
     * IllegalStateException.
     */
    public void showFragmentNotBack(Fragment fragmentToShow) {

        String fragmentName = fragmentToShow.getClass().getSimpleName();


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.replace(R.id.mainContainer, fragmentToShow, fragmentName);

        transaction.disallowAddToBackStack();


        transaction.commitAllowingStateLoss();

    }


}
