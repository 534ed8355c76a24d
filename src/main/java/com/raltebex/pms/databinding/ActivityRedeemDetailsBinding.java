/*
 * Declares the redeem-details views as public final fields and offers static ways to get a binding
 * for the activity_redeem_details layout. Each inflate or bind overload without a component fills
 * in DataBindingUtil.getDefaultComponent(). It then forwards to the deprecated overload that takes
 * a component, which hands the layout id to the ViewDataBinding helpers. A subclass supplies the
 * views through the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.pms.R;

public abstract class ActivityRedeemDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final LinearLayout llPassId;

  @NonNull
  public final RecyclerView rvRedeemList;

  @NonNull
  public final TextView txtPassId;

  public ActivityRedeemDetailsBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, LinearLayout llPassId, RecyclerView rvRedeemList,
      TextView txtPassId) {
    // The 1 is the number of local observable slots the base class tracks.
    // ActivityRedeemDetailsBindingImpl uses slot 0 for the top bar.
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.llPassId = llPassId;
    this.rvRedeemList = rvRedeemList;
    this.txtPassId = txtPassId;
  }

  @NonNull
  public static ActivityRedeemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedeemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root view detached, and the layout params
    // its XML declares are not applied.
    return ViewDataBinding.<ActivityRedeemDetailsBinding>inflateInternal(inflater, R.layout.activity_redeem_details, null, false, component);
  }

  @NonNull
  public static ActivityRedeemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedeemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRedeemDetailsBinding>inflateInternal(inflater, R.layout.activity_redeem_details, root, attachToRoot, component);
  }

  public static ActivityRedeemDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedeemDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds a binding over a view already inflated from this layout and casts the result to this
    // type.
    return (ActivityRedeemDetailsBinding)bind(component, view, R.layout.activity_redeem_details);
  }
}
