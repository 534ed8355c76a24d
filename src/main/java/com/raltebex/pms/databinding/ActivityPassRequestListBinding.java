/*
 * Gives typed access to the activity_pass_request_list layout, which holds the included top bar
 * and the RecyclerView rvSentList. Each static factory reaches ViewDataBinding's bind or
 * inflateInternal with that layout id and casts the result to this type.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.pms.R;

public abstract class ActivityPassRequestListBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final RecyclerView rvSentList;

  public ActivityPassRequestListBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, RecyclerView rvSentList) {
    // The one observable slot is used by the subclass for the included top bar binding.
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.rvSentList = rvSentList;
  }

  public static ActivityPassRequestListBinding bind(@NonNull View view) {
    // Falls back to the default component held by DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPassRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassRequestListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of activity_pass_request_list.
    return (ActivityPassRequestListBinding)bind(component, view, R.layout.activity_pass_request_list);
  }

  @Deprecated
  @NonNull
  public static ActivityPassRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is not added to
    // it.
    return (ActivityPassRequestListBinding)inflateInternal(inflater, R.layout.activity_pass_request_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPassRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPassRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree, so the caller must add the
    // root view to a hierarchy.
    return (ActivityPassRequestListBinding)inflateInternal(inflater, R.layout.activity_pass_request_list, null, false, component);
  }
}
