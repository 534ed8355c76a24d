/*
 * Declares the binding for one notification row: four final view fields, two variables held in
 * protected fields, and static factories that inflate R.layout.item_notification or bind an
 * existing root. The setters are abstract and the getters only read the fields. Storing a value
 * and showing it are both left to the concrete subclass.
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
import com.raltebex.pms.database.entity.NotificationListEntity;

/**
 * Binding for item_notification, one received notification. Variables: notification (its title
 * and message are shown) and dateTime (the formatted time it was received).
 */
public abstract class ItemNotificationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView subject;

  /**
   * Null until something stores a notification; getNotification returns it as is.
   */
  protected NotificationListEntity mNotification;

  /**
   * Null until a value is stored; getDateTime returns it as is.
   */
  protected String mDateTime;

  public ItemNotificationBinding(Object _bindingComponent, View _root,
      ImageView avatar, TextView date, TextView message, TextView subject) {
    // No observed-field slots are reserved, so neither variable is watched for changes made inside
    // it.
    super(_bindingComponent, _root, 0);
    this.avatar = avatar;
    this.date = date;
    this.message = message;
    this.subject = subject;
  }

  public abstract void setNotification(@Nullable NotificationListEntity notification);

  @Nullable
  public NotificationListEntity getNotification() {
    return mNotification;
  }

  public abstract void setDateTime(@Nullable String dateTime);

  @Nullable
  public String getDateTime() {
    return mDateTime;
  }

  /**
   * Uses the default component from DataBindingUtil; both variables start null until set.
   */
  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, root, attachToRoot, component);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ItemNotificationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_notification, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_notification layout.
   */
  public static ItemNotificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNotificationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemNotificationBinding) ViewDataBinding.bind(component, view, R.layout.item_notification);
  }
}
