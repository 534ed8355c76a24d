/*
 * Exposes the back button, notification button and title of the top bar as final fields. Static
 * factories inflate R.layout.app_top_bar or attach to an existing root, and cast the result to
 * this type.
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

/**
 * Binding for app_top_bar, the bar included at the top of every pms screen: back button, title
 * and notification button. There are no variables, so no fields are observed.
 */
public abstract class AppTopBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btBack;

  @NonNull
  public final ImageView btNotification;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called by the concrete binding with views found by id; the fields are never reassigned
   * afterwards.
   */
  public AppTopBarBinding(Object _bindingComponent, View _root,
      ImageView btBack, ImageView btNotification, TextView txtTitle) {
    super(_bindingComponent, _root, 0);
    this.btBack = btBack;
    this.btNotification = btNotification;
    this.txtTitle = txtTitle;
  }

  /**
   * Inflates a stand-alone top bar; a layout that includes app_top_bar, such as
   * fragment_terms_condition, gets its instance through that binding's appTopBar field instead.
   */
  @NonNull
  public static AppTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (AppTopBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_top_bar, root, attachToRoot, component);
  }

  @NonNull
  public static AppTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; inflates with no parent and does not attach, and inflate(inflater) routes here
   * with the default component.
   */
  @NonNull
  @Deprecated
  public static AppTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AppTopBarBinding) ViewDataBinding.inflateInternal(inflater, R.layout.app_top_bar, null, false, component);
  }

  /**
   * The view must be the root of an inflated app_top_bar layout.
   */
  public static AppTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (AppTopBarBinding) ViewDataBinding.bind(component, view, R.layout.app_top_bar);
  }
}
