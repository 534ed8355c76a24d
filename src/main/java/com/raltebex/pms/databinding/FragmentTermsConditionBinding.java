/*
 * Declares the binding for the terms and conditions screen, whose only named part is the included
 * top bar, kept as a nested AppTopBarBinding. Static factories inflate
 * R.layout.fragment_terms_condition or bind its existing root, and cast the result to this type.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;

/**
 * Binding for fragment_terms_condition: the included top bar over the terms text.
 */
public abstract class FragmentTermsConditionBinding extends ViewDataBinding {
  /**
   * Views inside the bar are reached through this field, for example appTopBar.txtTitle; it is a
   * separate binding with its own pending state.
   */
  @NonNull
  public final AppTopBarBinding appTopBar;

  public FragmentTermsConditionBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar) {
    // The 1 is the included top bar, observed as local field 0.
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
  }

  /**
   * Inflating this layout also creates the included top bar and its binding in the same pass.
   */
  @NonNull
  public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentTermsConditionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_terms_condition, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated; inflates with no parent and does not attach.
   */
  @NonNull
  @Deprecated
  public static FragmentTermsConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentTermsConditionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_terms_condition, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_terms_condition layout.
   */
  public static FragmentTermsConditionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTermsConditionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentTermsConditionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_terms_condition);
  }
}
