/*
 * Declares the view fields of the QR code dialog layout and static factories that either inflate
 * that layout or bind to a view already inflated from it, casting the result to this type. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads, which take the component as an Object. Those overloads then call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.qr_code_dialog_layout.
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

public abstract class QrCodeDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView dialogText;

  public QrCodeDialogLayoutBinding(Object _bindingComponent, View _root,
      ImageView dialogImage, TextView dialogText) {
    // The 0 tells ViewDataBinding that no observable fields are tracked, which matches the
    // onFieldChange in the implementation that always returns false.
    super(_bindingComponent, _root, 0);
    this.dialogImage = dialogImage;
    this.dialogText = dialogText;
  }

  @NonNull
  public static QrCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (QrCodeDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qr_code_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QrCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrCodeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent given, the view is inflated without a parent and is not attached, so the
    // caller must add getRoot() to a container itself.
    return (QrCodeDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qr_code_dialog_layout, null, false, component);
  }

  public static QrCodeDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static QrCodeDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (QrCodeDialogLayoutBinding) ViewDataBinding.bind(component, view, R.layout.qr_code_dialog_layout);
  }
}
