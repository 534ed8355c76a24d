/*
 * Holds the three TextViews of the redeem details item layout as public fields. It offers static
 * factories that either inflate R.layout.redeem_details_item_layout or bind to a view already
 * inflated from it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those call into
 * ViewDataBinding and cast the result to this type.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;

public abstract class RedeemDetailsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtBusNumber;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtRouteNumber;

  public RedeemDetailsItemLayoutBinding(Object _bindingComponent, View _root,
      TextView txtBusNumber, TextView txtDateTime, TextView txtRouteNumber) {
    // Zero observable fields are registered, so no property change in a bound object can trigger a
    // rebind.
    super(_bindingComponent, _root, 0);
    this.txtBusNumber = txtBusNumber;
    this.txtDateTime = txtDateTime;
    this.txtRouteNumber = txtRouteNumber;
  }

  @NonNull
  public static RedeemDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedeemDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RedeemDetailsItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.redeem_details_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RedeemDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RedeemDetailsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so layout params from a list container are not
    // applied; the three-argument overload passes the parent for that purpose.
    return (RedeemDetailsItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.redeem_details_item_layout, null, false, component);
  }

  public static RedeemDetailsItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RedeemDetailsItemLayoutBinding bind(@NonNull View view, @Nullable Object component)
  {
    return (RedeemDetailsItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.redeem_details_item_layout);
  }
}
