/*
 * Wires the activity_pass_details_image views into the abstract parent and tracks when the
 * included top bar must be rebound. The static tables tell mapBindings which slot of a ten-element
 * array receives each view: slot 0 is the root ConstraintLayout, slot 1 the app_top_bar binding,
 * and slots 2 to 9 the labels and images found by view id. Rebinding runs on a dirty-flag bitmask:
 * invalidateAll or a top bar change sets a bit, requestRebind schedules executeBindings, and
 * executeBindings clears the mask and forwards the work to the top bar.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltebex.pms.BR;

public class ActivityPassDetailsImageBindingImpl extends ActivityPassDetailsImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The root in slot 0 includes app_top_bar, and that include's binding is stored in slot 1
        // of the array.
        sIncludes.setIncludes(0, 
            new String[] {"app_top_bar"},
            new int[] {1},
            new int[] {com.raltebex.pms.R.layout.app_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the indexes cast in the private constructor; for example
        // iv_kyc1_doc_1 lands in slot 3, which becomes ivKyc1Doc1.
        sViewsWithIds.put(com.raltebex.pms.R.id.txt_kyc1_doc_1, 2);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_kyc1_doc_1, 3);
        sViewsWithIds.put(com.raltebex.pms.R.id.txt_kyc1_doc_2, 4);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_kyc1_doc_2, 5);
        sViewsWithIds.put(com.raltebex.pms.R.id.txt_kyc2_doc_1, 6);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_kyc2_doc_1, 7);
        sViewsWithIds.put(com.raltebex.pms.R.id.txt_kyc2_doc_2, 8);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_kyc2_doc_2, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPassDetailsImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slots 0 through 9, matching the highest index used in the tables
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPassDetailsImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the slots alternate:
        // images come from odd slots 3 to 9 and labels from even slots 2 to 8.
        super(bindingComponent, root
            , (com.raltebex.pms.databinding.AppTopBarBinding) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Links the top bar binding to this one so that its rebinding is handled as part of this
        // binding.
        setContainedBinding(this.appTopBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that later lookups from that view return this
        // instance.
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting mask is replaced by 0x2 and
        // the first bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 belongs to no variable; it only makes hasPendingBindings report true
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        appTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this mask is nonzero or if the included top bar still has its own
            // pending bindings.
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
        // The top bar gets the same owner as this binding, so anything it observes follows the
        // same lifecycle.
        appTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is accepted and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, the top bar linked in the constructor; any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppTopBar((com.raltebex.pms.databinding.AppTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTopBar(com.raltebex.pms.databinding.AppTopBarBinding AppTopBar, int fieldId) {
        // Only a whole-object notification sets bit 0x1; a specific field id leaves the mask
        // unchanged and returns false.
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
            // The mask is cleared under the lock before the work starts, so a change arriving
            // during the pass sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        // No view in this layout carries an expression, so the only work is running the top bar's
        // pending bindings.
        executeBindingsOn(appTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
