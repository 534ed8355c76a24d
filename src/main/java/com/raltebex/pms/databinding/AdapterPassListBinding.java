/*
 * Declares typed, non-null handles to the views of the adapter_pass_list layout, so code can set
 * text, images and listeners through fields rather than view lookups. The static inflate methods
 * create a fresh tree from that layout, and the bind methods wrap a tree already inflated from it.
 * Both return the concrete subclass produced by the ViewDataBinding helpers, which supplies these
 * views through the constructor. The super call reserves no observable fields, so this binding
 * tracks no data changes of its own.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract; instances come from the subclass returned by inflate or bind, which resolves the
 * views.
 */
public abstract class AdapterPassListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btRedeem;

  @NonNull
  public final AppCompatButton btRedeemDetails;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final MaterialCardView cvProfilePic;

  @NonNull
  public final ImageView ivProfilePic;

  /**
   * This is typed as AppCompatButton, not ImageView, so ImageView calls such as setImageResource
   * are not available on it.
   */
  @NonNull
  public final AppCompatButton ivQrCode;

  @NonNull
  public final ImageView ivVerifyCode;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llDestination;

  @NonNull
  public final LinearLayout llExpired;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final LinearLayout llPassType;

  @NonNull
  public final LinearLayout llRoute;

  @NonNull
  public final LinearLayout llTxtAge;

  @NonNull
  public final LinearLayout llTxtRedeem;

  @NonNull
  public final LinearLayout llTxtValidity;

  @NonNull
  public final LinearLayout llTxtValidityTo;

  @NonNull
  public final LinearLayout llVerifyCode;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtDestination;

  /**
   * This is an AppCompatButton rather than a plain TextView. It still accepts setText, since
   * Button extends TextView.
   */
  @NonNull
  public final AppCompatButton txtDocDetails;

  @NonNull
  public final TextView txtExpired;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtOrigin;

  @NonNull
  public final TextView txtPass;

  @NonNull
  public final TextView txtPid;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtRedeem;

  @NonNull
  public final TextView txtRoute;

  @NonNull
  public final TextView txtValidity;

  @NonNull
  public final TextView txtValidityTo;

  @NonNull
  public final TextView txtVerifyCode;

  /**
   * Typed only as View, so only generic View calls, such as visibility changes, apply without a
   * cast.
   */
  @NonNull
  public final View view;

  /**
   * Takes views in the order the subclass reads them from its slot array, so swapping two
   * same-typed parameters would bind the wrong views without any error. The 0 passed to super
   * means no observable fields are tracked.
   */
  public AdapterPassListBinding(Object _bindingComponent, View _root,
      AppCompatButton btRedeem, AppCompatButton btRedeemDetails, ConstraintLayout constraintLayout2,
      MaterialCardView cvProfilePic, ImageView ivProfilePic, AppCompatButton ivQrCode,
      ImageView ivVerifyCode, LinearLayout linearLayout2, LinearLayout linearLayout3,
      LinearLayout llAmount, LinearLayout llButton, LinearLayout llDestination,
      LinearLayout llExpired, LinearLayout llGender, LinearLayout llOrigin,
      LinearLayout llPassType, LinearLayout llRoute, LinearLayout llTxtAge,
      LinearLayout llTxtRedeem, LinearLayout llTxtValidity, LinearLayout llTxtValidityTo,
      LinearLayout llVerifyCode, TextView txtAddress, TextView txtAge, TextView txtDestination,
      AppCompatButton txtDocDetails, TextView txtExpired, TextView txtGender, TextView txtName,
      TextView txtOrigin, TextView txtPass, TextView txtPid, TextView txtPrice, TextView txtRedeem,
      TextView txtRoute, TextView txtValidity, TextView txtValidityTo, TextView txtVerifyCode,
      View view) {
    super(_bindingComponent, _root, 0);
    this.btRedeem = btRedeem;
    this.btRedeemDetails = btRedeemDetails;
    this.constraintLayout2 = constraintLayout2;
    this.cvProfilePic = cvProfilePic;
    this.ivProfilePic = ivProfilePic;
    this.ivQrCode = ivQrCode;
    this.ivVerifyCode = ivVerifyCode;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.llAmount = llAmount;
    this.llButton = llButton;
    this.llDestination = llDestination;
    this.llExpired = llExpired;
    this.llGender = llGender;
    this.llOrigin = llOrigin;
    this.llPassType = llPassType;
    this.llRoute = llRoute;
    this.llTxtAge = llTxtAge;
    this.llTxtRedeem = llTxtRedeem;
    this.llTxtValidity = llTxtValidity;
    this.llTxtValidityTo = llTxtValidityTo;
    this.llVerifyCode = llVerifyCode;
    this.txtAddress = txtAddress;
    this.txtAge = txtAge;
    this.txtDestination = txtDestination;
    this.txtDocDetails = txtDocDetails;
    this.txtExpired = txtExpired;
    this.txtGender = txtGender;
    this.txtName = txtName;
    this.txtOrigin = txtOrigin;
    this.txtPass = txtPass;
    this.txtPid = txtPid;
    this.txtPrice = txtPrice;
    this.txtRedeem = txtRedeem;
    this.txtRoute = txtRoute;
    this.txtValidity = txtValidity;
    this.txtValidityTo = txtValidityTo;
    this.txtVerifyCode = txtVerifyCode;
    this.view = view;
  }

  @NonNull
  public static AdapterPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null parent and attachToRoot false, the new tree takes the parent's layout
    // parameters without being added to it. With true, it is added at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component variant that the other inflate overload funnels into. The cast holds
    // because inflateInternal creates the binding class tied to this layout ID.
    return (AdapterPassListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_pass_list, root, attachToRoot, component);
  }

  @NonNull
  public static AdapterPassListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPassListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterPassListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.adapter_pass_list, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating one; the view passed in must be the root of a
   * tree inflated from this layout.
   */
  public static AdapterPassListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPassListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterPassListBinding)ViewDataBinding.bind(component, view, R.layout.adapter_pass_list);
  }
}
