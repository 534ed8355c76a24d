/*
 * Builds the concrete binding for the user pass details layout. It walks the inflated tree once,
 * stores each view under a fixed slot number, and hands the slots to the abstract parent's
 * constructor as typed fields. Nothing here sets view properties, so rebind work is limited to
 * keeping a dirty-flag word and forwarding invalidation, lifecycle owner and execution to the
 * included top bar binding. invalidateAll marks the binding dirty and requests a rebind;
 * executeBindings later clears the flags and runs the top bar's pending bindings. Every read and
 * write of the flag word holds the object's lock, since change notices and rebinds may run on
 * different threads.
 */
package com.raltebex.pms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.BR;
import com.raltebex.pms.R;

public class ActivityUserPassDetailsBindingImpl extends ActivityUserPassDetailsBinding {

    /**
     * This is the slot table for 43 bound views. Slot 0 is the root, and its include of
     * app_top_bar is stored in slot 1 as a nested binding rather than a plain view.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(43);
        sIncludes.setIncludes(0, 
            new String[] {"app_top_bar"},
            new int[] {1},
            new int[] {com.raltebex.pms.R.layout.app_top_bar});
        // Maps each view ID to its slot, from 2 to 42, so that mapBindings can drop each ID'd view
        // into the array. For example, bt_submit lands in slot 42, which the private constructor
        // casts to Button and passes on as btSubmit. Changing a slot number here means changing
        // the matching cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_pass_type, 2);
        sViewsWithIds.put(R.id.iv_pass_type, 3);
        sViewsWithIds.put(R.id.sp_pass_type, 4);
        sViewsWithIds.put(R.id.cl_route, 5);
        sViewsWithIds.put(R.id.ti_auto_complete_route, 6);
        sViewsWithIds.put(R.id.auto_complete_route, 7);
        sViewsWithIds.put(R.id.ll_origin, 8);
        sViewsWithIds.put(R.id.iv_origin, 9);
        sViewsWithIds.put(R.id.sp_origin, 10);
        sViewsWithIds.put(R.id.ll_destination, 11);
        sViewsWithIds.put(R.id.iv_destination, 12);
        sViewsWithIds.put(R.id.sp_destination, 13);
        sViewsWithIds.put(R.id.ll_pass_validity, 14);
        sViewsWithIds.put(R.id.iv_pass_validity, 15);
        sViewsWithIds.put(R.id.sp_pass_validity, 16);
        sViewsWithIds.put(R.id.ll_bus_type, 17);
        sViewsWithIds.put(R.id.iv_bus_type, 18);
        sViewsWithIds.put(R.id.sp_bus_type, 19);
        sViewsWithIds.put(R.id.ti_et_name, 20);
        sViewsWithIds.put(R.id.et_name, 21);
        sViewsWithIds.put(R.id.txt_gender, 22);
        sViewsWithIds.put(R.id.rg_gender, 23);
        sViewsWithIds.put(R.id.rb_male, 24);
        sViewsWithIds.put(R.id.rb_female, 25);
        sViewsWithIds.put(R.id.rb_transgender, 26);
        sViewsWithIds.put(R.id.txt_age, 27);
        sViewsWithIds.put(R.id.ti_et_age, 28);
        sViewsWithIds.put(R.id.et_age, 29);
        sViewsWithIds.put(R.id.ti_et_address, 30);
        sViewsWithIds.put(R.id.et_address, 31);
        sViewsWithIds.put(R.id.ll_valid_from_to, 32);
        sViewsWithIds.put(R.id.txt_validity, 33);
        sViewsWithIds.put(R.id.v_valid_from, 34);
        sViewsWithIds.put(R.id.txt_valid_from, 35);
        sViewsWithIds.put(R.id.v_valid_to, 36);
        sViewsWithIds.put(R.id.txt_valid_to, 37);
        sViewsWithIds.put(R.id.txt_trip, 38);
        sViewsWithIds.put(R.id.txt_perday_trip, 39);
        sViewsWithIds.put(R.id.ll_amount, 40);
        sViewsWithIds.put(R.id.txt_amount, 41);
        sViewsWithIds.put(R.id.bt_submit, 42);
    }
    /**
     * This is the root ConstraintLayout from slot 0. It is not in the ID table, so the parent
     * class exposes no field for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Scans root once through mapBindings into an array of 43, a size that must match the slot
     * tables above, then delegates to the private constructor.
     */
    public ActivityUserPassDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityUserPassDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gave that view. Arguments follow the parent
        // constructor's order, not slot order, so slot 42 comes third, as btSubmit.
        super(bindingComponent, root
            , (com.raltebex.pms.databinding.AppTopBarBinding) bindings[1]
            , (android.widget.AutoCompleteTextView) bindings[7]
            , (android.widget.Button) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[31]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[24]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioGroup) bindings[23]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.Spinner) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            );
        // Links the top bar binding to this one as its container, so rebind requests from the top
        // bar are handled through this binding.
        setContainedBinding(appTopBar);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Data binding marks views with tags while scanning, so the root's tag is cleared here.
        // setRootTag then tags root with this binding so the binding can be found from the view
        // again.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, because it touches appTopBar and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flag word rather than OR-ing into it. It replaces the all-ones
                // starting value with just the full-rebind bit.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated first so its views are redone in the same pass.
        // requestRebind then schedules executeBindings instead of running it now.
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
        // Pending work in the top bar counts as pending here too, so callers waiting on this
        // binding also wait for the included one.
        if (appTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps no value, so calling it changes nothing on the
        // views.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included top bar observes the same lifecycle as this
        // binding.
        appTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only handled field. Any other slot returns false, which tells the caller
        // that no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAppTopBar((com.raltebex.pms.databinding.AppTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppTopBar(com.raltebex.pms.databinding.AppTopBarBinding AppTopBar, int fieldId) {
        // Only a notice covering all fields (BR._all) sets bit 0 and asks for a rebind. A notice
        // about one named field of the top bar falls through and returns false.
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
            // Flags are cleared before the work starts, so a change arriving while the top bar
            // rebinds sets them again and is not lost.
            mDirtyFlags = 0;
        }
        // This is all the binding work there is: the top bar's pending bindings run now, and this
        // layout has no expressions of its own to evaluate.
        androidx.databinding.ViewDataBinding.executeBindingsOn(appTopBar);
    }
    // bit 0 (0x1L): appTopBar changed; bit 1 (0x2L): full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
