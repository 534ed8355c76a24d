/*
 * Gives typed access to the camera preview surface, the scan frame image and the scan line of the
 * scanner dialog layout. Static factories inflate R.layout.custom_scanner_dialog_layout or bind
 * its existing root, and cast the result to this type.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.SurfaceView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;

/**
 * Binding for custom_scanner_dialog_layout: the camera preview with the scanning frame and line
 * drawn over it. There are no variables, so no fields are observed.
 */
public abstract class CustomScannerDialogLayoutBinding extends ViewDataBinding {
  /**
   * The surface behind this SurfaceView is created and destroyed apart from the view itself; this
   * binding does not track it, so camera output must wait for the surface callbacks.
   */
  @NonNull
  public final SurfaceView cameraPreview;

  @NonNull
  public final ImageView scanningArea;

  /**
   * Typed as plain View, so any view class placed under this id fits.
   */
  @NonNull
  public final View scanningLine;

  /**
   * Assigns the three views once; they stay fixed for the life of the binding.
   */
  public CustomScannerDialogLayoutBinding(Object _bindingComponent, View _root,
      SurfaceView cameraPreview, ImageView scanningArea, View scanningLine) {
    super(_bindingComponent, _root, 0);
    this.cameraPreview = cameraPreview;
    this.scanningArea = scanningArea;
    this.scanningLine = scanningLine;
  }

  @NonNull
  public static CustomScannerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomScannerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CustomScannerDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_scanner_dialog_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the inflater does not apply the root's layout parameters, which suits
   * content later handed to a dialog.
   */
  @NonNull
  public static CustomScannerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomScannerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CustomScannerDialogLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_scanner_dialog_layout, null, false, component);
  }

  public static CustomScannerDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomScannerDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomScannerDialogLayoutBinding) ViewDataBinding.bind(component, view, R.layout.custom_scanner_dialog_layout);
  }
}
