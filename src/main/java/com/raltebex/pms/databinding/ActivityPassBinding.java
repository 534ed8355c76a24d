/*
 * Holds typed references to the views of the `activity_pass` layout: an included top bar binding
 * and the pass list `RecyclerView`. The `bind` and `inflate` overloads attach to an existing root
 * view or inflate the layout, and then cast the result to this type. The overloads that take no
 * component pass the default component from `DataBindingUtil`.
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

public abstract class ActivityPassBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final RecyclerView rvPassList;

  public ActivityPassBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, RecyclerView rvPassList) {
    // The `1` reserves one observed local field, which is the included top bar binding.
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.rvPassList = rvPassList;
  }

  public static ActivityPassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPassBinding bind(@NonNull View view, @Nullable Object component) {
    // `view` must be the root of the `activity_pass` layout for this cast to hold.
    return (ActivityPassBinding)bind(component, view, R.layout.activity_pass);
  }

  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pass, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding the
    // returned root view to a hierarchy.
    return (ActivityPassBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pass, null, false, component);
  }
}
