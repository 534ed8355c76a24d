/*
 * Hosts the OTP screen: it sets a layout holding mainContainer and places an OTPVerifyFragment
 * there on first creation. Three public helpers change what sits in that container: one adds on
 * top with a back-stack entry, and two replace without one. Each helper commits while allowing
 * state loss, so it does not throw after the state is saved, but such a change can be lost if the
 * activity is recreated.
 */
package com.raltebex.gurugaman.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;

public class OTPVerifyFragmentBaseActivity extends AppCompatActivity {


    /**
     * Removes whatever fragment is in mainContainer; when there is none, an empty transaction is
     * committed.
     */
    private void removeCurrentFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.mainContainer);
        if (currentFragment != null)
            fragmentTransaction.remove(currentFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The added fragment sits over the current one and is recorded on the back stack, so back pops
     * it and shows the fragment below again.
     */
    public void addShowFragment(Fragment fragment) {
        String fragmentTag = fragment.getClass().getSimpleName();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mainContainer, fragment, fragmentTag);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_next_bus_main);
        // Uses replace without the back stack, so back leaves the activity. On recreation the
        // restored fragment is kept.
        if (savedInstanceState == null) {
            showFragment(new OTPVerifyFragment());
        }
    }

    /**
     * Replaces the current fragment without a back-stack entry; the visible result matches
     * showFragmentNotBack.
     */
    public void showFragment(Fragment fragment) {

        String fragmentTag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainContainer, fragment, fragmentTag);
        transaction.commitAllowingStateLoss();
    }


    public void showFragmentNotBack(Fragment fragment) {
        String fragmentTag = fragment.getClass().getSimpleName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.mainContainer, fragment, fragmentTag);
        // After this call, any attempt to add this transaction to the back stack throws
        // IllegalStateException.
        transaction.disallowAddToBackStack();
        transaction.commitAllowingStateLoss();
    }

}
