/*
 * Binds the redeem screen layout: a root ConstraintLayout, an included top bar and six views found
 * by id. Construction maps the view tree into an eight-slot array, hands the slots to the parent
 * class, attaches the top bar as a contained binding and marks everything dirty so that a first
 * rebind is scheduled. Later invalidate, pending-check, lifecycle and execute calls work on this
 * binding's dirty bits and then repeat the call on the top bar.
 */
package com.raltebex.pms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.BR;
import com.raltebex.pms.R;

public class ActivityRedeemBindingImpl extends ActivityRedeemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include: app_top_bar, whose binding goes to slot 1 of the
        // eight-slot array.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"app_top_bar"},
            new int[] {1},
            new int[] {com.raltebex.pms.R.layout.app_top_bar});
        // Slots 2 to 7 are for views found by id. The private constructor casts each slot by its
        // number, so these numbers and the casts there must stay in step.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_scan, 2);
        sViewsWithIds.put(R.id.bt_scan_qr, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.ti_et_bus_number, 5);
        sViewsWithIds.put(R.id.et_bus_number, 6);
        sViewsWithIds.put(R.id.bt_search, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityRedeemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityRedeemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.raltebex.pms.databinding.AppTopBarBinding) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            );
        setContainedBinding(this.appTopBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after every field is set, because it reads appTopBar and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Flag 1 (0x2) stands for a full rebind, so a pending
                // 0x1 from the top bar simply becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        appTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppTopBar((com.raltebex.pms.databinding.AppTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTopBar(com.raltebex.pms.databinding.AppTopBarBinding AppTopBar, int fieldId) {
        // Only the all-fields id sets flag 0 (0x1) and reports a change. Any single-field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared before the work, so a change that arrives while the top bar rebinds sets a
            // fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(appTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
