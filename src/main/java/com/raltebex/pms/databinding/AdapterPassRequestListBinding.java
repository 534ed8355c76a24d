/*
 * Holds final references to the eleven views of one pass request row and offers static factories
 * that create or attach a binding for R.layout.adapter_pass_request_list. Both inflate paths end
 * in ViewDataBinding.inflateInternal, and both bind paths end in ViewDataBinding.bind. Each casts
 * the result to this abstract type, whose concrete subclass supplies the views through the
 * constructor.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;

/**
 * Binding for adapter_pass_request_list, one row of the pass request list. There are no
 * variables, so no fields are observed.
 */
public abstract class AdapterPassRequestListBinding extends ViewDataBinding {
  @NonNull
  public final Button btEditDoc;

  @NonNull
  public final ImageView ivInfoButton;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final LinearLayout llDocEdit;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtInfoReason;

  @NonNull
  public final TextView txtOrderId;

  @NonNull
  public final TextView txtPassId;

  @NonNull
  public final TextView txtPassStatus;

  @NonNull
  public final TextView txtPaymentStatus;

  /**
   * Arguments are stored without checks in the order listed; views of the same type, such as
   * txtOrderId and txtPassId, would be swapped silently if passed out of order.
   */
  public AdapterPassRequestListBinding(Object _bindingComponent, View _root,
      Button btEditDoc, ImageView ivInfoButton, ImageView ivReload, LinearLayout llDocEdit,
      TextView txtAmount, TextView txtDateTime, TextView txtInfoReason, TextView txtOrderId,
      TextView txtPassId, TextView txtPassStatus, TextView txtPaymentStatus) {
    super(_bindingComponent, _root, 0);
    this.btEditDoc = btEditDoc;
    this.ivInfoButton = ivInfoButton;
    this.ivReload = ivReload;
    this.llDocEdit = llDocEdit;
    this.txtAmount = txtAmount;
    this.txtDateTime = txtDateTime;
    this.txtInfoReason = txtInfoReason;
    this.txtOrderId = txtOrderId;
    this.txtPassId = txtPassId;
    this.txtPassStatus = txtPassStatus;
    this.txtPaymentStatus = txtPaymentStatus;
  }

  /**
   * Uses the default component from DataBindingUtil, which stays null unless one was set. With
   * attachToRoot true the row is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static AdapterPassRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly; the three-argument form delegates
   * here.
   */
  @NonNull
  @Deprecated
  public static AdapterPassRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AdapterPassRequestListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_pass_request_list, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's layout parameters are not resolved against one and
   * the caller must set them when adding the view.
   */
  @NonNull
  public static AdapterPassRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AdapterPassRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AdapterPassRequestListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.adapter_pass_request_list, null, false, component);
  }

  /**
   * The view must be the root of an inflated adapter_pass_request_list layout.
   */
  public static AdapterPassRequestListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AdapterPassRequestListBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterPassRequestListBinding) ViewDataBinding.bind(component, view, R.layout.adapter_pass_request_list);
  }
}
