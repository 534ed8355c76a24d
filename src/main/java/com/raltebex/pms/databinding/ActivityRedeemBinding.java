/*
 * Gives typed access to the activity_redeem layout: the included top bar, two buttons for QR
 * scanning and searching, a bus number text field with its TextInputLayout, a linear layout and a
 * text view. Every static factory ends in ViewDataBinding's bind or inflateInternal with
 * R.layout.activity_redeem and casts the result to this type, after which callers read the public
 * final fields.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityRedeemBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final Button btScanQr;

  @NonNull
  public final Button btSearch;

  @NonNull
  public final TextInputEditText etBusNumber;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextInputLayout tiEtBusNumber;

  public ActivityRedeemBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, Button btScanQr, Button btSearch, TextInputEditText etBusNumber,
      LinearLayout llScan, TextView textView, TextInputLayout tiEtBusNumber) {
    // The one observable slot reserved here is meant for the included top bar binding.
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.btScanQr = btScanQr;
    this.btSearch = btSearch;
    this.etBusNumber = etBusNumber;
    this.llScan = llScan;
    this.textView = textView;
    this.tiEtBusNumber = tiEtBusNumber;
  }

  public static ActivityRedeemBinding bind(@NonNull View view) {
    // Falls back to the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component too, passing the parent and attach flag through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRedeemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_redeem.
    return (ActivityRedeemBinding)bind(component, view, R.layout.activity_redeem);
  }

  @Deprecated
  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added under root; with false, root only supplies layout
    // parameters.
    return (ActivityRedeemBinding)inflateInternal(inflater, R.layout.activity_redeem, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must attach the
    // returned root view.
    return (ActivityRedeemBinding)inflateInternal(inflater, R.layout.activity_redeem, null, false, component);
  }
}
