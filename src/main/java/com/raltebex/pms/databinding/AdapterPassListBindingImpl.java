/*
 * Connects the views of one inflated layout, rooted at a CardView, to the fields of
 * AdapterPassListBinding. The public constructor lets mapBindings walk the tree and fill a 40-slot
 * array, placing each view whose id is listed in sViewsWithIds. The private constructor then casts
 * every slot and hands it to the superclass. One long of dirty flags, read and written under this
 * object's lock, records a pending rebind: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltebex.pms.R;

public class AdapterPassListBindingImpl extends AdapterPassListBinding  {

    /**
     * Nothing is included from another layout, so mapBindings gets no include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to an array slot; slot 0 belongs to the root, so the ids take 1 through
     * 39.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each number must match the index the private constructor reads for that view: ll_amount
        // is put at 10, and bindings[10] is cast to LinearLayout there.
        sViewsWithIds.put(R.id.bt_redeem, 1);
        sViewsWithIds.put(R.id.bt_redeem_details, 2);
        sViewsWithIds.put(R.id.constraintLayout2, 3);
        sViewsWithIds.put(R.id.cv_profilePic, 4);
        sViewsWithIds.put(R.id.iv_profilePic, 5);
        sViewsWithIds.put(R.id.iv_qr_code, 6);
        sViewsWithIds.put(R.id.iv_verify_code, 7);
        sViewsWithIds.put(R.id.linearLayout2, 8);
        sViewsWithIds.put(R.id.linearLayout3, 9);
        sViewsWithIds.put(R.id.ll_amount, 10);
        sViewsWithIds.put(R.id.ll_button, 11);
        sViewsWithIds.put(R.id.ll_destination, 12);
        sViewsWithIds.put(R.id.ll_expired, 13);
        sViewsWithIds.put(R.id.ll_gender, 14);
        sViewsWithIds.put(R.id.ll_origin, 15);
        sViewsWithIds.put(R.id.ll_pass_type, 16);
        sViewsWithIds.put(R.id.ll_route, 17);
        sViewsWithIds.put(R.id.ll_txt_age, 18);
        sViewsWithIds.put(R.id.ll_txt_redeem, 19);
        sViewsWithIds.put(R.id.ll_txt_validity, 20);
        sViewsWithIds.put(R.id.ll_txt_validity_to, 21);
        sViewsWithIds.put(R.id.ll_verify_code, 22);
        sViewsWithIds.put(R.id.txt_address, 23);
        sViewsWithIds.put(R.id.txt_age, 24);
        sViewsWithIds.put(R.id.txt_destination, 25);
        sViewsWithIds.put(R.id.txt_doc_details, 26);
        sViewsWithIds.put(R.id.txt_expired, 27);
        sViewsWithIds.put(R.id.txt_gender, 28);
        sViewsWithIds.put(R.id.txt_name, 29);
        sViewsWithIds.put(R.id.txt_origin, 30);
        sViewsWithIds.put(R.id.txt_pass, 31);
        sViewsWithIds.put(R.id.txt_pid, 32);
        sViewsWithIds.put(R.id.txt_price, 33);
        sViewsWithIds.put(R.id.txt_redeem, 34);
        sViewsWithIds.put(R.id.txt_route, 35);
        sViewsWithIds.put(R.id.txt_validity, 36);
        sViewsWithIds.put(R.id.txt_validity_to, 37);
        sViewsWithIds.put(R.id.txt_verify_code, 38);
        sViewsWithIds.put(R.id.view, 39);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    /**
     * The 40 is the root plus 39 mapped views; a smaller count would make the reads of the top
     * slots throw ArrayIndexOutOfBoundsException.
     */
    public AdapterPassListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * A cast fails with ClassCastException if the layout declares a different view class for that
     * id.
     */
    private AdapterPassListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[39]
            );
        // Slot 0 always holds the root of the mapped tree.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag mapBindings relied on to recognize the root, leaving the view's tag free.
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Called last, after every field is assigned; it also replaces the all-ones value the
        // field initializer wrote once super returned.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction, and after any invalidateAll, until executeBindings has run.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variable is declared, so the id and value are ignored and the result is true for any id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change notification can mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a rebind only clears the flag.
            mDirtyFlags = 0x0L;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
