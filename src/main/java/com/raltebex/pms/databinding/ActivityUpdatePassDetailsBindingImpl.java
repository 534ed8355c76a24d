/*
 * Holds typed references to the views of one form layout and hands binding work to an included top
 * bar. A static table gives each view id a slot; the public constructor has the library walk the
 * inflated tree into an Object[] of those slots, and the private one casts each slot into the
 * superclass constructor, registers the top bar and calls invalidateAll. One long of dirty bits,
 * guarded by synchronized(this), is set by invalidateAll and onChangeAppTopBar, read by
 * hasPendingBindings and cleared by executeBindings. executeBindings writes nothing to this
 * layout's own views; it only clears the bits and runs the top bar's bindings.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.BR;

/**
 * The views themselves go to the superclass constructor; this subclass keeps only the root layout
 * and the dirty bits.
 */
public class ActivityUpdatePassDetailsBindingImpl extends ActivityUpdatePassDetailsBinding {

    /**
     * Marked Nullable but always assigned in the static block; mapBindings reads it to find which
     * slot receives each included layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array; a view whose id is absent here gets no
     * slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 48 must equal the count passed to mapBindings(...) in the public constructor, covering slots
        // 0..47: 0 is the root, 1 the included top bar, and 2..47 the views with ids below. Adding
        // a view means raising both numbers together.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(48);
        // Three parallel arrays, one entry per include inside slot 0: tag name, target slot 1, and
        // layout resource. They must stay the same length and in the same order.
        sIncludes.setIncludes(0, 
            new String[] {"app_top_bar"},
            new int[] {1},
            new int[] {com.raltebex.pms.R.layout.app_top_bar});
        // Slots must be unique and lie in 2..47. A slot that doesn't match its widget type in the
        // private constructor's cast throws ClassCastException when the binding is built.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.raltebex.pms.R.id.ti_et_name, 2);
        sViewsWithIds.put(com.raltebex.pms.R.id.et_name, 3);
        sViewsWithIds.put(com.raltebex.pms.R.id.txt_gender, 4);
        sViewsWithIds.put(com.raltebex.pms.R.id.rg_gender, 5);
        sViewsWithIds.put(com.raltebex.pms.R.id.rb_male, 6);
        sViewsWithIds.put(com.raltebex.pms.R.id.rb_female, 7);
        sViewsWithIds.put(com.raltebex.pms.R.id.rb_transgender, 8);
        sViewsWithIds.put(com.raltebex.pms.R.id.txt_age, 9);
        sViewsWithIds.put(com.raltebex.pms.R.id.ti_et_age, 10);
        sViewsWithIds.put(com.raltebex.pms.R.id.et_age, 11);
        sViewsWithIds.put(com.raltebex.pms.R.id.ti_et_address, 12);
        sViewsWithIds.put(com.raltebex.pms.R.id.et_address, 13);
        sViewsWithIds.put(com.raltebex.pms.R.id.constraintLayout, 14);
        sViewsWithIds.put(com.raltebex.pms.R.id.cl_photograph, 15);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_profilePic, 16);
        sViewsWithIds.put(com.raltebex.pms.R.id.tv_profilePic, 17);
        sViewsWithIds.put(com.raltebex.pms.R.id.txt_profilePic, 18);
        // Slots 19..32 and 33..46 hold the same sequence of ids, the second run with a _2 suffix,
        // each run 14 slots long.
        sViewsWithIds.put(com.raltebex.pms.R.id.cv_kyc_1, 19);
        sViewsWithIds.put(com.raltebex.pms.R.id.ll_Doc_type, 20);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_Doc_type, 21);
        sViewsWithIds.put(com.raltebex.pms.R.id.sp_Doc_type, 22);
        sViewsWithIds.put(com.raltebex.pms.R.id.ti_et_doc_number, 23);
        sViewsWithIds.put(com.raltebex.pms.R.id.et_doc_number, 24);
        sViewsWithIds.put(com.raltebex.pms.R.id.cv_front_image, 25);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_doc_f, 26);
        sViewsWithIds.put(com.raltebex.pms.R.id.ll_doc_f, 27);
        sViewsWithIds.put(com.raltebex.pms.R.id.tv_doc_f, 28);
        sViewsWithIds.put(com.raltebex.pms.R.id.cv_back_image, 29);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_doc_back, 30);
        sViewsWithIds.put(com.raltebex.pms.R.id.ll_doc_back, 31);
        sViewsWithIds.put(com.raltebex.pms.R.id.tv_doc_back, 32);
        sViewsWithIds.put(com.raltebex.pms.R.id.cv_kyc_2, 33);
        sViewsWithIds.put(com.raltebex.pms.R.id.ll_Doc_type_2, 34);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_Doc_type_2, 35);
        sViewsWithIds.put(com.raltebex.pms.R.id.sp_Doc_type_2, 36);
        sViewsWithIds.put(com.raltebex.pms.R.id.ti_et_doc_number_2, 37);
        sViewsWithIds.put(com.raltebex.pms.R.id.et_doc_number_2, 38);
        sViewsWithIds.put(com.raltebex.pms.R.id.cv_front_image_2, 39);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_doc_front_2, 40);
        sViewsWithIds.put(com.raltebex.pms.R.id.ll_doc_front_2, 41);
        sViewsWithIds.put(com.raltebex.pms.R.id.tv_doc_front_2, 42);
        sViewsWithIds.put(com.raltebex.pms.R.id.cv_back_image_2, 43);
        sViewsWithIds.put(com.raltebex.pms.R.id.iv_doc_back_2, 44);
        sViewsWithIds.put(com.raltebex.pms.R.id.ll_doc_back_2, 45);
        sViewsWithIds.put(com.raltebex.pms.R.id.tv_doc_back_2, 46);
        // bt_pay takes the highest slot, 47, which is why the array size is 48.
        sViewsWithIds.put(com.raltebex.pms.R.id.bt_pay, 47);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Bit 0x1 means the top bar reported a change; bit 0x2 is set by invalidateAll. Starting at
     * -1L, with every bit set, makes hasPendingBindings true before the first executeBindings,
     * even before invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * The array is built before the private constructor runs, so every view can reach super in a
     * single call.
     */
    public ActivityUpdatePassDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // maps the layout's views into the bindings array
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityUpdatePassDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor's parameter order exactly. Each
        // cast picks the slot assigned above, for example bindings[47] is the Button from bt_pay
        // and bindings[1] is the top bar's binding object rather than a View.
        super(bindingComponent, root
            , (com.raltebex.pms.databinding.AppTopBarBinding) bindings[1]
            , (android.widget.Button) bindings[47]
            , (com.google.android.material.card.MaterialCardView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.Spinner) bindings[36]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            );
        // registers the included top bar as a contained binding
        setContainedBinding(appTopBar);
        // Slot 0 is the layout root, cast to ConstraintLayout. Its tag is cleared before
        // setRootTag stores this binding on root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tags the root view with this binding
        setRootTag(root);
        // Runs last so that every field, appTopBar included, is set before a rebind is requested.
        // It leaves the dirty bits at 0x2.
        invalidateAll();
    }

    /**
     * Marks this binding and the top bar fully dirty. Only the flag write is locked; the child is
     * invalidated and the rebind requested outside the lock.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes the next executeBindingsOn(appTopBar) rebind it
        // instead of finding nothing to do.
        appTopBar.invalidateAll();
        // schedules a rebind
        requestRebind();
    }

    /**
     * Returns true when its own bits are nonzero or the top bar has work. For example, with flags
     * at 0 and the top bar pending, the result is still true. The lock is released before the
     * child is asked.
     */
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

    /**
     * Nothing is stored for any id; the result is true whatever variableId and variable are.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Passes the same owner on, so the included binding runs under this screen's lifecycle owner
     * too.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appTopBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field id 0, the top bar, is handled. Any other id returns false, so the library
     * requests no rebind for it.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppTopBar((com.raltebex.pms.databinding.AppTopBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change reported for
     * one specific field id is ignored and returns false.
     */
    private boolean onChangeAppTopBar(com.raltebex.pms.databinding.AppTopBarBinding AppTopBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears all dirty bits under the lock first, then runs the child's bindings, so a rebind
     * costs only the top bar's work.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // runs pending bindings of the included top bar
        ViewDataBinding.executeBindingsOn(appTopBar);
    }
}
