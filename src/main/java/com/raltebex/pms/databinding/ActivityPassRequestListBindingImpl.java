/*
 * Wires the activity_pass_request_list views into the abstract parent and tracks when the included
 * top bar must be rebound. mapBindings fills a three-element array: slot 0 is the root
 * ConstraintLayout, slot 1 the app_top_bar binding, and slot 2 the RecyclerView. invalidateAll or
 * a whole-object top bar change sets a bit in mDirtyFlags and requests a rebind, and
 * executeBindings clears the mask and runs the top bar's bindings.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltebex.pms.BR;

public class ActivityPassRequestListBindingImpl extends ActivityPassRequestListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // The root in slot 0 includes app_top_bar, placing its binding in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"app_top_bar"},
            new int[] {1},
            new int[] {com.raltebex.pms.R.layout.app_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 2 must match the index cast for rvSentList in the private constructor.
        sViewsWithIds.put(com.raltebex.pms.R.id.rv_sent_list, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPassRequestListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 covers slots 0, 1 and 2 and nothing more.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPassRequestListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.raltebex.pms.databinding.AppTopBarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Links the top bar binding to this one so that its rebinding is handled through this
        // binding.
        setContainedBinding(this.appTopBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones mask becomes 0x2 and the first bind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 has no variable behind it; it only keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        appTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this mask is nonzero or the top bar still has pending bindings.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The top bar gets the same owner so its observers follow this binding's lifecycle.
        appTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout, so every id is accepted and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the top bar, is the only observed field; other slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppTopBar((com.raltebex.pms.databinding.AppTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTopBar(com.raltebex.pms.databinding.AppTopBarBinding AppTopBar, int fieldId) {
        // Only a whole-object notification sets bit 0x1 and returns true.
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
            // Clearing before the work keeps any change made during this pass for the next one.
            mDirtyFlags = 0;
        }
        // No view carries an expression, so only the top bar's bindings run.
        executeBindingsOn(appTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
