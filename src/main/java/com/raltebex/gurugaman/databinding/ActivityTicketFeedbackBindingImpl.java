/*
 * Concrete binding for the ticket feedback layout that locates the layout's views and hands them
 * to the abstract base. A static table maps each view ID to a slot in the array that
 * ViewDataBinding.mapBindings fills. The constructor reads the views from those slots in a fixed
 * order. The binding has no variables, observed fields or expressions. Its only state is a dirty
 * flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it. Each access to the flag is synchronized on the instance.
 */
package com.raltebex.gurugaman.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.raltebex.gurugaman.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public class ActivityTicketFeedbackBindingImpl extends ActivityTicketFeedbackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 10 hold the ID-tagged views; slot 0 is left for the root, which is why
        // mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_top, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.cardFeedback, 4);
        sViewsWithIds.put(R.id.route_orig_dest, 5);
        sViewsWithIds.put(R.id.orderId, 6);
        sViewsWithIds.put(R.id.ratingBar, 7);
        sViewsWithIds.put(R.id.layout_feedback_options, 8);
        sViewsWithIds.put(R.id.edit_feedback, 9);
        sViewsWithIds.put(R.id.btnSubmit, 10);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * -1L has every bit set, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityTicketFeedbackBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 11 is the root slot plus the ten IDs registered in the static block.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityTicketFeedbackBindingImpl(DataBindingComponent component, View root,
                                              Object[] bindings) {
        // Each index here must match the slot given to that view's ID in the static block; for
        // example slot 2 is btn_back, so bindings[2] becomes btnBack. The local field count is 0
        // because nothing is observed.
        super(component, root, 0, (ImageButton) bindings[2],
                (MaterialButton) bindings[10], (MaterialCardView) bindings[4],
                (EditText) bindings[9], (LinearLayout) bindings[8], (TextView) bindings[6],
                (RatingBar) bindings[7], (RelativeLayout) bindings[1], (TextView) bindings[5],
                (TextView) bindings[3]);
        // Slot 0 is the layout root, cast to ConstraintLayout, and its tag is cleared after
        // mapping.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so later bind calls on the same view can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and value and reports it as handled, without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all there is to do, since there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports no change, since no observable fields are registered.
        return false;
    }
}
