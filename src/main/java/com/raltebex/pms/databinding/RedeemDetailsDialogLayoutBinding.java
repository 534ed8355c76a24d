/*
 * Exposes the seven views of the redeem details dialog, three LinearLayout rows and four
 * TextViews, as public final fields, along with static inflate and bind factories for
 * R.layout.redeem_details_dialog_layout. Values reach these views only by setting them through the
 * fields, since the binding declares no variables. The non-deprecated factories forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which delegate to ViewDataBinding
 * and cast the result.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;

public abstract class RedeemDetailsDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBusNumber;

  @NonNull
  public final LinearLayout llDateTime;

  @NonNull
  public final LinearLayout llRouteNumber;

  @NonNull
  public final TextView txtBusNumber;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtRouteNumber;

  /**
   * Constructor parameters follow the alphabetical order of the field names, and the
   * implementation maps its array slots onto this order.
   */
  public RedeemDetailsDialogLayoutBinding(Object _bindingComponent, View _root,
      LinearLayout llBusNumber, LinearLayout llDateTime,
      LinearLayout llRouteNumber, TextView txtBusNumber, TextView txtDateTime, TextView txtMessage,
      TextView txtRouteNumber) {
    // Passing 0 registers no observable fields, so no change notification can trigger a rebind of
    // these views.
    super(_bindingComponent, _root, 0);
    this.llBusNumber = llBusNumber;
    this.llDateTime = llDateTime;
    this.llRouteNumber = llRouteNumber;
    this.txtBusNumber = txtBusNumber;
    this.txtDateTime = txtDateTime;
    this.txtMessage = txtMessage;
    this.txtRouteNumber = txtRouteNumber;
  }

  @NonNull
  public static RedeemDetailsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view, and when attachToRoot is true it also
    // becomes the view's parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedeemDetailsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RedeemDetailsDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.redeem_details_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RedeemDetailsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedeemDetailsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RedeemDetailsDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.redeem_details_dialog_layout, null, false, component);
  }

  public static RedeemDetailsDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RedeemDetailsDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to a view already inflated from the redeem details layout; the cast assumes that the
    // binding produced for this layout id is of this type.
    return (RedeemDetailsDialogLayoutBinding) ViewDataBinding.bind(component, view, R.layout.redeem_details_dialog_layout);
  }
}
