package com.raltebex.gurugaman.activities.nextbus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.raltebex.gurugaman.R;

/**
 * Host activity for the feedback screen. Every method here places fragments in R.id.mainContainer.
 */
public class BusFeedbackFragmentBaseActivity extends AppCompatActivity {
    private void removeCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        Fragment existingFragment = manager.findFragmentById(R.id.mainContainer);
        if (existingFragment != null) {
            trans.remove(existingFragment);
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change may be
        // lost if the activity is restored.
        trans.commitAllowingStateLoss();
    }


    /**
     * This method consumes the fragment for a particular class and
     * adds it to the back stack. This does not remove any previous fragments. This
     * appends to backstack
     *
     * @param frag fragment to be added to back stack
     */
    public void addShowFragment(Fragment frag) {
        // The tag is the simple class name, so two instances of one class cannot be told apart by
        // tag.
        String tag = frag.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.add(R.id.mainContainer, frag, tag);
        trans.addToBackStack(null);
        trans.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_next_bus_main);
        // Only on first creation; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            showFragment(new BusFeedBackFragment());
        }
    }

    /**
     * Replaces the fragment in the main container without adding it to the back stack.
     *
     * @param frag fragment to be shown
     */
    public void showFragment(Fragment frag) {
        String tag = frag.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.replace(R.id.mainContainer, frag, tag);
        trans.commitAllowingStateLoss();
    }

    /**
     * Replaces the fragment in the main container and disallows adding it to the back stack.
     *
     * @param frag fragment to be shown
     */
    public void showFragmentNotBack(Fragment frag) {
        String tag = frag.getClass().getSimpleName();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.replace(R.id.mainContainer, frag, tag);
        // After this call, addToBackStack on this transaction throws IllegalStateException.
        trans.disallowAddToBackStack();
        trans.commitAllowingStateLoss();
    }
}
