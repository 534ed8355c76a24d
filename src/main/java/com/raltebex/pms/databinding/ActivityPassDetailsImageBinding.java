/*
 * Holds typed references to the views of the activity_pass_details_image layout and obtains them
 * either by inflating that layout or by binding a view tree that already exists. Every static
 * factory ends in one of two ViewDataBinding helpers, bind for an existing root or inflateInternal
 * for a fresh inflation, and casts the result to this type. Callers then read the public final
 * fields: the included top bar binding plus four image views and four labels, paired by KYC group
 * and document number.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;

public abstract class ActivityPassDetailsImageBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final ImageView ivKyc1Doc1;

  @NonNull
  public final ImageView ivKyc1Doc2;

  @NonNull
  public final ImageView ivKyc2Doc1;

  @NonNull
  public final ImageView ivKyc2Doc2;

  @NonNull
  public final TextView txtKyc1Doc1;

  @NonNull
  public final TextView txtKyc1Doc2;

  @NonNull
  public final TextView txtKyc2Doc1;

  @NonNull
  public final TextView txtKyc2Doc2;

  public ActivityPassDetailsImageBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, ImageView ivKyc1Doc1, ImageView ivKyc1Doc2, ImageView ivKyc2Doc1,
      ImageView ivKyc2Doc2, TextView txtKyc1Doc1, TextView txtKyc1Doc2, TextView txtKyc2Doc1,
      TextView txtKyc2Doc2) {
    // The count of 1 reserves one observable slot, which the subclass fills with the included top
    // bar binding.
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.ivKyc1Doc1 = ivKyc1Doc1;
    this.ivKyc1Doc2 = ivKyc1Doc2;
    this.ivKyc2Doc1 = ivKyc2Doc1;
    this.ivKyc2Doc2 = ivKyc2Doc2;
    this.txtKyc1Doc1 = txtKyc1Doc1;
    this.txtKyc1Doc2 = txtKyc1Doc2;
    this.txtKyc2Doc1 = txtKyc2Doc1;
    this.txtKyc2Doc2 = txtKyc2Doc2;
  }

  public static ActivityPassDetailsImageBinding bind(@NonNull View view) {
    // Falls back to the app-wide default component from DataBindingUtil, so callers without a
    // custom component can use this overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPassDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same default-component fallback as bind, with the parent and attach flag passed through
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassDetailsImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view; the cast holds only
    // when the view is the root of activity_pass_details_image.
    return (ActivityPassDetailsImageBinding)bind(component, view, R.layout.activity_pass_details_image);
  }

  @Deprecated
  @NonNull
  public static ActivityPassDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root, otherwise root only supplies
    // layout parameters.
    return (ActivityPassDetailsImageBinding)inflateInternal(inflater, R.layout.activity_pass_details_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPassDetailsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree, so the caller must add the
    // returned root view to a hierarchy itself.
    return (ActivityPassDetailsImageBinding)inflateInternal(inflater, R.layout.activity_pass_details_image, null, false, component);
  }
}
