/*
 * Wires the activity_pass_home views into the abstract parent and keeps the included top bar's
 * rebinding in step with this binding. A static table of includes and a table mapping view ids to
 * slots let mapBindings fill an eleven-element array: slot 0 is the root ConstraintLayout, slot 1
 * the app_top_bar binding, and slots 2 to 10 the layouts, logo, cards and texts. Updates flow
 * through mDirtyFlags: invalidateAll or a whole-object change on the top bar sets a bit,
 * requestRebind schedules executeBindings, and that method clears the mask and runs the top bar's
 * bindings.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltebex.pms.BR;

public class ActivityPassHomeBindingImpl extends ActivityPassHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The root in slot 0 includes app_top_bar, whose binding goes to slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"app_top_bar"},
            new int[] {1},
            new int[] {com.raltebex.pms.R.layout.app_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot here must agree with the index cast in the private constructor; for instance
        // cv_pass_status maps to slot 9, which becomes cvPassStatus.
        sViewsWithIds.put(com.raltebex.pms.R.id.linearLayout, 2);
        sViewsWithIds.put(com.raltebex.pms.R.id.logo, 3);
        sViewsWithIds.put(com.raltebex.pms.R.id.ll, 4);
        sViewsWithIds.put(com.raltebex.pms.R.id.cv_pass_list, 5);
        sViewsWithIds.put(com.raltebex.pms.R.id.tv_pass_list, 6);
        sViewsWithIds.put(com.raltebex.pms.R.id.cv_request_pass, 7);
        sViewsWithIds.put(com.raltebex.pms.R.id.tv_request_pass, 8);
        sViewsWithIds.put(com.raltebex.pms.R.id.cv_pass_status, 9);
        sViewsWithIds.put(com.raltebex.pms.R.id.tv_pass_status, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPassHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 covers slots 0 through 10, one more than the highest index used in the
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPassHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slots come out of sequence:
        // cvPassStatus is the third view argument but reads slot 9, while cvRequestPass reads slot
        // 7.
        super(bindingComponent, root
            , (com.raltebex.pms.databinding.AppTopBarBinding) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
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
                // Bit 0x2 is tied to no variable and only keeps hasPendingBindings true until the
                // next executeBindings.
                mDirtyFlags = 0x2L;
        }
        appTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this mask is nonzero, or else when the included top bar reports pending
            // work of its own.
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
        // Hands the same owner to the top bar so its observers follow the same lifecycle as this
        // binding.
        appTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables in the layout, any id is accepted and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the top bar, is observed; changes reported for any other slot are ignored
        // with false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppTopBar((com.raltebex.pms.databinding.AppTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTopBar(com.raltebex.pms.databinding.AppTopBarBinding AppTopBar, int fieldId) {
        // A whole-object notification sets bit 0x1 and returns true; a specific field id changes
        // nothing.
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
            // Clearing under the lock before the work means a change during this pass is kept for
            // the next one.
            mDirtyFlags = 0;
        }
        // No view here carries an expression, so the pass only runs the top bar's pending
        // bindings.
        executeBindingsOn(appTopBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appTopBar
        flag 1 (0x2L): null
    flag mapping end*/
}
