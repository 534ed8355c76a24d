/*
 * Holds typed references to the views of the `activity_notification_list` layout: an included top
 * bar binding, the root `ConstraintLayout`, a `RecyclerView` and a `TextView`. The static `bind`
 * and `inflate` overloads either attach to an existing view or inflate the layout, and then cast
 * the result to this type. The overloads that take no component pass the default component from
 * `DataBindingUtil`.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltebex.pms.R;

public abstract class ActivityNotificationListBinding extends ViewDataBinding {
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView txtNotification;

  public ActivityNotificationListBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, ConstraintLayout main, RecyclerView recyclerview,
      TextView txtNotification) {
    // The `1` reserves one observed local field, which is the included top bar binding handled as
    // field 0 in the implementation's change callback.
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.main = main;
    this.recyclerview = recyclerview;
    this.txtNotification = txtNotification;
  }

  public static ActivityNotificationListBinding bind(@NonNull View view) {
    // `view` must be the root of the `activity_notification_list` layout for the cast in the
    // overload below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotificationListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNotificationListBinding)bind(component, view, R.layout.activity_notification_list);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // `root` supplies layout parameters; the new view is added to it only when `attachToRoot` is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityNotificationListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_notification_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return (ActivityNotificationListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_notification_list, null, false, component);
  }
}
