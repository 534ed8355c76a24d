/*
 * Declares the typed view fields of the activity_user_doc_details layout and the static ways to
 * obtain a binding for it. Each inflate overload ends in ViewDataBinding.inflateInternal with that
 * layout id, and bind goes through ViewDataBinding.bind. The overloads without a component
 * parameter fill in DataBindingUtil.getDefaultComponent(). The object returned is a concrete
 * subclass whose constructor maps the views and passes them here, where they are stored in final
 * fields for callers to read.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every field is public and final and is set once in the constructor. All are marked NonNull, so
 * callers use them without null checks and rely on each id being present in the layout.
 */
public abstract class ActivityUserDocDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final Button btPay;

  /**
   * chkTc, llCb and tvTc exist in this layout but have no counterpart in the update-pass binding
   * above.
   */
  @NonNull
  public final CheckBox chkTc;

  /**
   * Typed as CardView here, while the update-pass binding uses MaterialCardView for the same
   * cl_photograph id.
   */
  @NonNull
  public final CardView clPhotograph;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout cvBackImage;

  @NonNull
  public final ConstraintLayout cvBackImage2;

  @NonNull
  public final ConstraintLayout cvFrontImage;

  @NonNull
  public final ConstraintLayout cvFrontImage2;

  @NonNull
  public final ConstraintLayout cvKyc1;

  @NonNull
  public final ConstraintLayout cvKyc2;

  @NonNull
  public final TextInputEditText etDocNumber;

  @NonNull
  public final TextInputEditText etDocNumber2;

  @NonNull
  public final ImageView ivDocBack;

  @NonNull
  public final ImageView ivDocBack2;

  @NonNull
  public final ImageView ivDocF;

  @NonNull
  public final ImageView ivDocFront2;

  @NonNull
  public final ImageView ivDocType;

  @NonNull
  public final ImageView ivDocType2;

  @NonNull
  public final ImageView ivProfilePic;

  /**
   * Row that holds chkTc and tvTc, per the slot order in the subclass (35, 36, 37).
   */
  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final LinearLayout llDocBack;

  @NonNull
  public final LinearLayout llDocBack2;

  @NonNull
  public final LinearLayout llDocF;

  @NonNull
  public final LinearLayout llDocFront2;

  @NonNull
  public final LinearLayout llDocType;

  @NonNull
  public final LinearLayout llDocType2;

  @NonNull
  public final Spinner spDocType;

  @NonNull
  public final Spinner spDocType2;

  @NonNull
  public final TextInputLayout tiEtDocNumber;

  @NonNull
  public final TextInputLayout tiEtDocNumber2;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvDocBack2;

  @NonNull
  public final TextView tvDocF;

  @NonNull
  public final TextView tvDocFront2;

  @NonNull
  public final TextView tvProfilePic;

  @NonNull
  public final TextView tvTc;

  @NonNull
  public final TextView txtProfilePic;

  /**
   * Parameters follow field order, not slot order. The subclass passes bindings[...] positionally,
   * so adding, removing or reordering a parameter must be mirrored in its super(...) call. The 1
   * given to super is the local field count, matching the single id 0 that the subclass handles in
   * onFieldChange.
   */
  public ActivityUserDocDetailsBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, Button btPay, CheckBox chkTc, CardView clPhotograph,
      ConstraintLayout constraintLayout, ConstraintLayout cvBackImage, ConstraintLayout cvBackImage2,
      ConstraintLayout cvFrontImage, ConstraintLayout cvFrontImage2, ConstraintLayout cvKyc1,
      ConstraintLayout cvKyc2, TextInputEditText etDocNumber, TextInputEditText etDocNumber2,
      ImageView ivDocBack, ImageView ivDocBack2, ImageView ivDocF, ImageView ivDocFront2,
      ImageView ivDocType, ImageView ivDocType2, ImageView ivProfilePic, LinearLayout llCb,
      LinearLayout llDocBack, LinearLayout llDocBack2, LinearLayout llDocF, LinearLayout llDocFront2,
      LinearLayout llDocType, LinearLayout llDocType2, Spinner spDocType, Spinner spDocType2,
      TextInputLayout tiEtDocNumber, TextInputLayout tiEtDocNumber2, TextView tvDocBack,
      TextView tvDocBack2, TextView tvDocF, TextView tvDocFront2, TextView tvProfilePic,
      TextView tvTc, TextView txtProfilePic) {
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.btPay = btPay;
    this.chkTc = chkTc;
    this.clPhotograph = clPhotograph;
    this.constraintLayout = constraintLayout;
    this.cvBackImage = cvBackImage;
    this.cvBackImage2 = cvBackImage2;
    this.cvFrontImage = cvFrontImage;
    this.cvFrontImage2 = cvFrontImage2;
    this.cvKyc1 = cvKyc1;
    this.cvKyc2 = cvKyc2;
    this.etDocNumber = etDocNumber;
    this.etDocNumber2 = etDocNumber2;
    this.ivDocBack = ivDocBack;
    this.ivDocBack2 = ivDocBack2;
    this.ivDocF = ivDocF;
    this.ivDocFront2 = ivDocFront2;
    this.ivDocType = ivDocType;
    this.ivDocType2 = ivDocType2;
    this.ivProfilePic = ivProfilePic;
    this.llCb = llCb;
    this.llDocBack = llDocBack;
    this.llDocBack2 = llDocBack2;
    this.llDocF = llDocF;
    this.llDocFront2 = llDocFront2;
    this.llDocType = llDocType;
    this.llDocType2 = llDocType2;
    this.spDocType = spDocType;
    this.spDocType2 = spDocType2;
    this.tiEtDocNumber = tiEtDocNumber;
    this.tiEtDocNumber2 = tiEtDocNumber2;
    this.tvDocBack = tvDocBack;
    this.tvDocBack2 = tvDocBack2;
    this.tvDocF = tvDocF;
    this.tvDocFront2 = tvDocFront2;
    this.tvProfilePic = tvProfilePic;
    this.tvTc = tvTc;
    this.txtProfilePic = txtProfilePic;
  }

  /**
   * Inflates with no parent and does not attach, as the two-argument form below passes null and
   * false.
   */
  @NonNull
  public static ActivityUserDocDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the inflated tree is added to root. With root null, no parent layout
   * params apply.
   */
  @NonNull
  public static ActivityUserDocDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component as Object. The non-deprecated inflate forms reach
   * inflateInternal through this one or the next.
   */
  @Deprecated
  @NonNull
  public static ActivityUserDocDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_doc_details, root, attachToRoot, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityUserDocDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Same as passing a null parent and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_doc_details, null, false, _bindingComponent);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one, using the default component.
   */
  public static ActivityUserDocDetailsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserDocDetailsBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The layout id is passed so the library can check the view against activity_user_doc_details
    // before building the binding. The result is then cast to this type.
    return (ActivityUserDocDetailsBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_user_doc_details);
  }
}
