/*
 * Holds typed references to the views of the activity_pass_home layout and produces them by
 * inflating that layout or by binding an existing view tree. Each static factory resolves to
 * ViewDataBinding's bind or inflateInternal with R.layout.activity_pass_home and casts the result
 * to this type. The fields expose the included top bar binding, three cards for the pass list,
 * pass request and pass status with a text view each, a logo image and two linear layouts.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;

public abstract class ActivityPassHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final CardView cvPassList;

  @NonNull
  public final CardView cvPassStatus;

  @NonNull
  public final CardView cvRequestPass;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView tvPassList;

  @NonNull
  public final TextView tvPassStatus;

  @NonNull
  public final TextView tvRequestPass;

  public ActivityPassHomeBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, CardView cvPassList, CardView cvPassStatus, CardView cvRequestPass,
      LinearLayout linearLayout, LinearLayout ll, ImageView logo, TextView tvPassList, TextView tvPassStatus,
      TextView tvRequestPass) {
    // One observable slot is reserved here, which the subclass uses for the included top bar
    // binding.
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.cvPassList = cvPassList;
    this.cvPassStatus = cvPassStatus;
    this.cvRequestPass = cvRequestPass;
    this.linearLayout = linearLayout;
    this.ll = ll;
    this.logo = logo;
    this.tvPassList = tvPassList;
    this.tvPassStatus = tvPassStatus;
    this.tvRequestPass = tvRequestPass;
  }

  public static ActivityPassHomeBinding bind(@NonNull View view) {
    // Falls back to the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPassHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component as well, passing the parent and attach flag through unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_pass_home; any other layout yields
    // a different binding or fails.
    return (ActivityPassHomeBinding)bind(component, view, R.layout.activity_pass_home);
  }

  @Deprecated
  @NonNull
  public static ActivityPassHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added under root; with false, root only supplies
    // layout parameters.
    return (ActivityPassHomeBinding)inflateInternal(inflater, R.layout.activity_pass_home, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPassHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the tree detached, so the caller must attach
    // the returned root view.
    return (ActivityPassHomeBinding)inflateInternal(inflater, R.layout.activity_pass_home, null, false, component);
  }
}
