/*
 * Hosts the lost-and-found form in R.id.mainContainer and shows BusLostFoundFragment only on first
 * start. Fragments can later be swapped in with or without back-stack entries. Every helper tags
 * the fragment with its simple class name and commits allowing state loss, so late commits are not
 * rejected but may be lost on restore.
 */
package com.raltebex.gurugaman.activities.nextbus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;

public class BusLostFoundFragmentBaseActivity extends AppCompatActivity {

    /**
     * Commits even when the container is empty, and an empty transaction then changes nothing.
     */
    private void removeCurrentFragment() {
        FragmentManager fragManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragManager.beginTransaction();
        Fragment currentFrag = fragManager.findFragmentById(R.id.mainContainer);
        if (currentFrag != null) {
            fragmentTransaction.remove(currentFrag);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Adds over the current fragment instead of replacing it, and records a back-stack entry so
     * that Back removes the added one. Two fragments of the same class share a tag.
     */
    public void addShowFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(R.id.mainContainer, fragment, backStateName);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_next_bus_main);
        // A recreated activity keeps the restored fragment; a new one is shown only on first start.
        if (savedInstanceState == null) {
            showFragment(new BusLostFoundFragment());
        }
    }

    /**
     * Replaces without a back-stack entry, so Back leaves the activity instead of restoring the
     * previous fragment.
     */
    public void showFragment(Fragment fragment) {
        String backStateName = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.mainContainer, fragment, backStateName);
        ft.commitAllowingStateLoss();
    }

    public void showFragmentNotBack(Fragment fragment) {
        String backStateName = fragment.getClass().getSimpleName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.mainContainer, fragment, backStateName);
        // After this call, adding this transaction to the back stack would throw.
        ft.disallowAddToBackStack();
        ft.commitAllowingStateLoss();

    }

}
