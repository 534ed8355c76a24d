/*
 * Maps the activity_user_doc_details view tree into the typed fields of
 * ActivityUserDocDetailsBinding and relays binding work to its included top bar. The public
 * constructor has mapBindings fill a 39-slot array from the id table; the private constructor
 * casts the slots in parameter order, registers the top bar, tags the root and calls
 * invalidateAll. Dirty state is one long under synchronized(this): invalidateAll sets it to 0x2, a
 * whole-object top-bar change ors in 0x1, and executeBindings zeroes it. No expression is bound to
 * this layout's own views, so a rebind only runs the top bar's bindings.
 */
package com.raltebex.pms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.BR;
import com.raltebex.pms.R;

public class ActivityUserDocDetailsBindingImpl extends ActivityUserDocDetailsBinding {

  /**
   * Always assigned in the static block despite the Nullable mark; it tells mapBindings where the
   * included layout goes.
   */
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Lookup from view id to slot number; mapBindings gives no slot to a view whose id is missing
   * from it.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // 39 must match the count handed to mapBindings(...) in the public constructor. Slot 0 is the root, 1
    // the top bar, and 2..38 the views listed below.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
    // For the view in slot 0, one include: tag app_top_bar in slot 1, inflated from
    // R.layout.app_top_bar. The three arrays must stay aligned by index.
    sIncludes.setIncludes(0, 
            new String[] {"app_top_bar"},
            new int[] {1},
            new int[] {R.layout.app_top_bar});
    // Slots must be unique and within 2..38. A slot that doesn't match its type in the private
    // constructor's cast throws ClassCastException at construction.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayout, 2);
    sViewsWithIds.put(R.id.cl_photograph, 3);
    sViewsWithIds.put(R.id.iv_profilePic, 4);
    sViewsWithIds.put(R.id.tv_profilePic, 5);
    sViewsWithIds.put(R.id.txt_profilePic, 6);
    sViewsWithIds.put(R.id.cv_kyc_1, 7);
    sViewsWithIds.put(R.id.ll_Doc_type, 8);
    sViewsWithIds.put(R.id.iv_Doc_type, 9);
    sViewsWithIds.put(R.id.sp_Doc_type, 10);
    sViewsWithIds.put(R.id.ti_et_doc_number, 11);
    sViewsWithIds.put(R.id.et_doc_number, 12);
    sViewsWithIds.put(R.id.cv_front_image, 13);
    sViewsWithIds.put(R.id.iv_doc_f, 14);
    sViewsWithIds.put(R.id.ll_doc_f, 15);
    sViewsWithIds.put(R.id.tv_doc_f, 16);
    sViewsWithIds.put(R.id.cv_back_image, 17);
    sViewsWithIds.put(R.id.iv_doc_back, 18);
    sViewsWithIds.put(R.id.ll_doc_back, 19);
    sViewsWithIds.put(R.id.tv_doc_back, 20);
    sViewsWithIds.put(R.id.cv_kyc_2, 21);
    sViewsWithIds.put(R.id.ll_Doc_type_2, 22);
    sViewsWithIds.put(R.id.iv_Doc_type_2, 23);
    sViewsWithIds.put(R.id.sp_Doc_type_2, 24);
    sViewsWithIds.put(R.id.ti_et_doc_number_2, 25);
    sViewsWithIds.put(R.id.et_doc_number_2, 26);
    sViewsWithIds.put(R.id.cv_front_image_2, 27);
    sViewsWithIds.put(R.id.iv_doc_front_2, 28);
    sViewsWithIds.put(R.id.ll_doc_front_2, 29);
    sViewsWithIds.put(R.id.tv_doc_front_2, 30);
    sViewsWithIds.put(R.id.cv_back_image_2, 31);
    sViewsWithIds.put(R.id.iv_doc_back_2, 32);
    sViewsWithIds.put(R.id.ll_doc_back_2, 33);
    sViewsWithIds.put(R.id.tv_doc_back_2, 34);
    // ll_cb, chk_tc and tv_tc take slots 35..37, just before bt_pay in the last slot, 38.
    sViewsWithIds.put(R.id.ll_cb, 35);
    sViewsWithIds.put(R.id.chk_tc, 36);
    sViewsWithIds.put(R.id.tv_tc, 37);
    sViewsWithIds.put(R.id.bt_pay, 38);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Begins at -1L, every bit set, so hasPendingBindings reports work until the first
   * executeBindings. Bit 0x1 marks a top-bar change; 0x2 is written by invalidateAll.
   */
  private long mDirtyFlags = -1L;

  /**
   * Builds the slot array first, so the private constructor can hand every view to super in one
   * call.
   */
  public ActivityUserDocDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // maps the layout's views into the bindings array
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
  }

  private ActivityUserDocDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Order must match the superclass constructor's parameters. For example, llCb comes from
    // bindings[35] and sits between ivProfilePic (bindings[4]) and llDocBack (bindings[19]),
    // because parameters follow field order.
    super(bindingComponent, root
        , (com.raltebex.pms.databinding.AppTopBarBinding) bindings[1]
        , (android.widget.Button) bindings[38]
        , (android.widget.CheckBox) bindings[36]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
        , (com.google.android.material.textfield.TextInputEditText) bindings[12]
        , (com.google.android.material.textfield.TextInputEditText) bindings[26]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.ImageView) bindings[32]
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[35]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[33]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.Spinner) bindings[10]
        , (android.widget.Spinner) bindings[24]
        , (com.google.android.material.textfield.TextInputLayout) bindings[11]
        , (com.google.android.material.textfield.TextInputLayout) bindings[25]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[30]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[6]
        );
    // registers the included top bar as a contained binding
    setContainedBinding(appTopBar);
    // Slot 0 is the root ConstraintLayout; its tag is cleared before setRootTag stores this
    // binding on root.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // tags the root view with this binding
    setRootTag(root);
    // Comes after every field is assigned, so the rebind it requests can rely on appTopBar.
    invalidateAll();
  }

  /**
   * Overwrites any existing bits with 0x2 under the lock, then invalidates the child and requests
   * a rebind outside it.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    appTopBar.invalidateAll();
    // schedules a rebind
    requestRebind();
  }

  /**
   * Returns true when its own bits are nonzero or the top bar still has work. The lock is dropped
   * before the child is queried.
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
   * Stores nothing for any id and returns true for every variableId and variable.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  /**
   * Gives the top bar the same lifecycle owner as this binding.
   */
  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    appTopBar.setLifecycleOwner(lifecycleOwner);
  }

  /**
   * Only local field id 0, the top bar, is recognised. Other ids return false, which requests no
   * rebind.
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
   * Only BR._all marks the binding dirty, by setting bit 0x1 and returning true. A change to one
   * specific field returns false and leaves the bits as they are.
   */
  private boolean onChangeAppTopBar(com.raltebex.pms.databinding.AppTopBarBinding AppTopBar,
      int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Zeroes the bits under the lock, then runs the child's bindings. A change that sets a bit
   * between these two steps still counts as pending in hasPendingBindings.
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
