/*
 * Holds the included top bar binding and three views of the activity_route_search layout as public
 * final fields, and offers static inflate and bind entry points. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their deprecated counterparts. Those
 * counterparts call the ViewDataBinding helpers with the layout id and cast the result.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.pms.R;

public abstract class ActivityRouteSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final RecyclerView rvRouteList;

  /**
   * searchView is the platform android.widget.SearchView, not an AndroidX widget, so it takes the
   * platform API.
   */
  @NonNull
  public final SearchView searchView;

  public ActivityRouteSearchBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, ImageView ivMic, RecyclerView rvRouteList, SearchView searchView) {
    // Reserves one local observable slot, which ActivityRouteSearchBindingImpl keys as 0 for the
    // top bar.
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.ivMic = ivMic;
    this.rvRouteList = rvRouteList;
    this.searchView = searchView;
  }

  @NonNull
  public static ActivityRouteSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRouteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is not attached and must be added by the caller, for
    // example through setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityRouteSearchBinding>inflateInternal(inflater, R.layout.activity_route_search, null, false, component);
  }

  @NonNull
  public static ActivityRouteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityRouteSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRouteSearchBinding>inflateInternal(inflater, R.layout.activity_route_search, root, attachToRoot, component);
  }

  public static ActivityRouteSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRouteSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_route_search. The cast assumes the binding made for
    // that layout id is this type.
    return (ActivityRouteSearchBinding)bind(component, view, R.layout.activity_route_search);
  }
}
