/*
 * Fills AdapterPassRequestListBinding from an inflated row rooted at a CardView. mapBindings
 * places each listed id in a 12-slot array, and the private constructor passes the eleven views
 * on. A lock-guarded dirty flag marks a pending rebind, which executeBindings simply clears, since
 * nothing is bound.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltebex.pms.R;

public class AdapterPassRequestListBindingImpl extends AdapterPassRequestListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here do not follow field order, and the private constructor depends on
        // these exact values.
        sViewsWithIds.put(R.id.txt_order_id, 1);
        sViewsWithIds.put(R.id.txt_pass_status, 2);
        sViewsWithIds.put(R.id.txt_pass_id, 3);
        sViewsWithIds.put(R.id.txt_date_time, 4);
        sViewsWithIds.put(R.id.txt_amount, 5);
        sViewsWithIds.put(R.id.txt_payment_status, 6);
        sViewsWithIds.put(R.id.iv_reload, 7);
        sViewsWithIds.put(R.id.iv_info_button, 8);
        sViewsWithIds.put(R.id.txt_info_reason, 9);
        sViewsWithIds.put(R.id.ll_doc_edit, 10);
        sViewsWithIds.put(R.id.bt_edit_doc, 11);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public AdapterPassRequestListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven mapped ids, with 11 the highest index read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass takes its views alphabetically by field name, so the indexes jump: btEditDoc
     * comes from slot 11, ivInfoButton from 8, and txtOrderId from 1. Changing a slot number
     * without updating this list hands the wrong view to a field, or throws ClassCastException
     * when the types differ.
     */
    private AdapterPassRequestListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first rebind once
        // all fields are set.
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
        // Ignores every id and value and reports true.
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
