/*
 * Builds the redeem details dialog binding from an eight-slot array. Slot 0 is the root
 * LinearLayout, kept in a private field, and slots 1 to 7 hold the seven views listed in
 * sViewsWithIds. After wiring the views it tags the root and marks itself dirty. executeBindings
 * later clears the flag without touching any view, since there are no bound expressions.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltebex.pms.R;

public class RedeemDetailsDialogLayoutBindingImpl extends RedeemDetailsDialogLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the order in which ids are put here, starting at 1. The size passed
        // to mapBindings must be one more than the highest slot, so the highest slot 7 needs a
        // size of 8.
        sViewsWithIds.put(R.id.txt_message, 1);
        sViewsWithIds.put(R.id.ll_bus_number, 2);
        sViewsWithIds.put(R.id.txt_bus_number, 3);
        sViewsWithIds.put(R.id.ll_route_number, 4);
        sViewsWithIds.put(R.id.txt_route_number, 5);
        sViewsWithIds.put(R.id.ll_date_time, 6);
        sViewsWithIds.put(R.id.txt_date_time, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RedeemDetailsDialogLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RedeemDetailsDialogLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the superclass's alphabetical parameters: 2, 6, 4 for the rows,
        // then 3, 7, 1, 5 for the texts.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
