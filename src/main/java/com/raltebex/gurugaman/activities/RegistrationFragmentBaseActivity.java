/*
 * Hosts the registration screens in the single container R.id.mainContainer and offers helpers for
 * swapping what it shows. onCreate sets the layout and adds a RegistrationFragment only on a fresh
 * start, because after recreation the fragment manager restores the existing fragment.
 * addShowFragment stacks the new fragment and records a back-stack entry. showFragment and
 * showFragmentNotBack replace the current fragment without one. Every helper commits with
 * commitAllowingStateLoss.
 */
package com.raltebex.gurugaman.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;

public class RegistrationFragmentBaseActivity extends AppCompatActivity {


    /**
     * Removes whatever fragment is in mainContainer; when the container is empty, it commits an
     * empty transaction.
     */
    private void removeCurrentFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment bf = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (bf != null)
            ft.remove(bf);
        ft.commitAllowingStateLoss();
    }

    /**
     * Function is Adding and showing the Fragment
     * 
     * @param fragment
     */
    public void addShowFragment(Fragment fragment) {

        String tag = fragment.getClass().getSimpleName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.mainContainer, fragment, tag);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();

    }

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_next_bus_main);
        if (savedInstanceState == null) {
            showFragment( new RegistrationFragment());
        }
    }

    /**
     * Function is used for replacing current fragment
     * 
     * @param login_fragment
     */
    public void showFragment(Fragment login_fragment) {

        String tag = login_fragment.getClass().getSimpleName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.mainContainer, login_fragment, tag);
        ft.commitAllowingStateLoss();

    }

    public void showFragmentNotBack(Fragment login_fragment) {

        String tag = login_fragment.getClass().getSimpleName();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.mainContainer, login_fragment, tag);
        ft.disallowAddToBackStack();
        ft.commitAllowingStateLoss();

    }

}
