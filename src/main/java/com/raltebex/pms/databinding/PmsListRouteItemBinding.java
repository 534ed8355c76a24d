/*
 * Abstract holder for the four views of a route row, plus static factories that inflate or attach
 * it. Every inflate variant passes the pms_list_route_item layout to inflateInternal and casts the
 * result, differing only in parent, attach flag and component. bind wraps a view that is already
 * inflated. The variants without a component use DataBindingUtil's default component.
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

/**
 * Binding for pms_list_route_item, one route of the route search list. The root LinearLayout
 * (ll_route_number) is the clickable row.
 */
public abstract class PmsListRouteItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRouteNumber;

  @NonNull
  public final TextView textRouteDestination;

  @NonNull
  public final TextView textRouteId;

  @NonNull
  public final TextView textRouteOrigin;

  public PmsListRouteItemBinding(Object _bindingComponent, View _root,
      LinearLayout llRouteNumber, TextView textRouteDestination, TextView textRouteId,
      TextView textRouteOrigin) {
    // The 0 tells the base class that this binding watches no observable fields, so rows change
    // only when the caller sets their texts.
    super(_bindingComponent, _root, 0);
    this.llRouteNumber = llRouteNumber;
    this.textRouteDestination = textRouteDestination;
    this.textRouteId = textRouteId;
    this.textRouteOrigin = textRouteOrigin;
  }

  @NonNull
  public static PmsListRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent and attachToRoot false, LayoutInflater applies the parent's layout params to
    // the row without adding it, which is how a RecyclerView adapter usually builds rows.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PmsListRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PmsListRouteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pms_list_route_item, root, attachToRoot, component);
  }

  @NonNull
  public static PmsListRouteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PmsListRouteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, LayoutInflater ignores the root element's layout_ attributes, so the row
    // gets default layout params until something attaches it.
    return (PmsListRouteItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pms_list_route_item, null, false, component);
  }

  /**
   * The view must be the root of a pms_list_route_item layout for the cast to this type to hold.
   */
  public static PmsListRouteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PmsListRouteItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PmsListRouteItemBinding) ViewDataBinding.bind(component, view, R.layout.pms_list_route_item);
  }
}
