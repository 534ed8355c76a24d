/*
 * Declares typed, non-null handles to each view with an ID in the activity_user_pass_details
 * layout, plus the binding of its included top bar, so callers reach views through fields instead
 * of lookup calls. The static inflate methods build a new view tree from that layout, and the bind
 * methods wrap a tree already inflated from it. Each path ends in a ViewDataBinding helper that
 * returns the concrete subclass, and that subclass fills these fields through the constructor. The
 * fields are final and set once, so each binding stays tied to the one view tree it was created
 * for.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.raltebex.pms.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract, so instances come from a subclass, such as the one returned by inflate or bind, which
 * supplies the views and the rebind logic.
 */
public abstract class ActivityUserPassDetailsBinding extends ViewDataBinding {
  /**
   * This holds the binding object of the included top bar layout, not a View. Its own views are
   * reached through its fields, and it is rebound whenever this binding executes its bindings.
   */
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final AutoCompleteTextView autoCompleteRoute;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final ConstraintLayout clRoute;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etAge;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final ImageView ivBusType;

  @NonNull
  public final ImageView ivDestination;

  @NonNull
  public final ImageView ivOrigin;

  @NonNull
  public final ImageView ivPassType;

  @NonNull
  public final ImageView ivPassValidity;

  @NonNull
  public final LinearLayout llAmount;

  @NonNull
  public final LinearLayout llBusType;

  @NonNull
  public final LinearLayout llDestination;

  @NonNull
  public final LinearLayout llOrigin;

  @NonNull
  public final LinearLayout llPassType;

  @NonNull
  public final LinearLayout llPassValidity;

  @NonNull
  public final LinearLayout llValidFromTo;

  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbTransgender;

  @NonNull
  public final RadioGroup rgGender;

  @NonNull
  public final Spinner spBusType;

  @NonNull
  public final Spinner spDestination;

  @NonNull
  public final Spinner spOrigin;

  @NonNull
  public final Spinner spPassType;

  @NonNull
  public final Spinner spPassValidity;

  /**
   * These are TextInputLayout handles. Material's TextInputLayout carries the hint and error
   * display, while the typed text is read from the TextInputEditText fields.
   */
  @NonNull
  public final TextInputLayout tiAutoCompleteRoute;

  @NonNull
  public final TextInputLayout tiEtAddress;

  @NonNull
  public final TextInputLayout tiEtAge;

  @NonNull
  public final TextInputLayout tiEtName;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtPerdayTrip;

  @NonNull
  public final TextView txtTrip;

  @NonNull
  public final TextView txtValidFrom;

  @NonNull
  public final TextView txtValidTo;

  @NonNull
  public final TextView txtValidity;

  @NonNull
  public final TextView vValidFrom;

  @NonNull
  public final TextView vValidTo;

  /**
   * Views arrive in the order the subclass pulls them out of its slot array, so parameter order is
   * a contract with that subclass. Two same-typed arguments swapped would silently bind the wrong
   * view, and a type mismatch would fail at the subclass's cast. The 1 passed to super reserves
   * one observable local field slot, which the subclass's onFieldChange handles as slot 0.
   */
  public ActivityUserPassDetailsBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, AutoCompleteTextView autoCompleteRoute, Button btSubmit,
      ConstraintLayout clRoute, TextInputEditText etAddress, TextInputEditText etAge,
      TextInputEditText etName, ImageView ivBusType, ImageView ivDestination, ImageView ivOrigin,
      ImageView ivPassType, ImageView ivPassValidity, LinearLayout llAmount, LinearLayout llBusType,
      LinearLayout llDestination, LinearLayout llOrigin, LinearLayout llPassType,
      LinearLayout llPassValidity, LinearLayout llValidFromTo, RadioButton rbFemale,
      RadioButton rbMale, RadioButton rbTransgender, RadioGroup rgGender, Spinner spBusType,
      Spinner spDestination, Spinner spOrigin, Spinner spPassType, Spinner spPassValidity,
      TextInputLayout tiAutoCompleteRoute, TextInputLayout tiEtAddress, TextInputLayout tiEtAge,
      TextInputLayout tiEtName, TextView txtAge, TextView txtAmount, TextView txtGender,
      TextView txtPerdayTrip, TextView txtTrip, TextView txtValidFrom, TextView txtValidTo,
      TextView txtValidity, TextView vValidFrom, TextView vValidTo) {
    super(_bindingComponent, _root, 1);
    this.appTopBar = appTopBar;
    this.autoCompleteRoute = autoCompleteRoute;
    this.btSubmit = btSubmit;
    this.clRoute = clRoute;
    this.etAddress = etAddress;
    this.etAge = etAge;
    this.etName = etName;
    this.ivBusType = ivBusType;
    this.ivDestination = ivDestination;
    this.ivOrigin = ivOrigin;
    this.ivPassType = ivPassType;
    this.ivPassValidity = ivPassValidity;
    this.llAmount = llAmount;
    this.llBusType = llBusType;
    this.llDestination = llDestination;
    this.llOrigin = llOrigin;
    this.llPassType = llPassType;
    this.llPassValidity = llPassValidity;
    this.llValidFromTo = llValidFromTo;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbTransgender = rbTransgender;
    this.rgGender = rgGender;
    this.spBusType = spBusType;
    this.spDestination = spDestination;
    this.spOrigin = spOrigin;
    this.spPassType = spPassType;
    this.spPassValidity = spPassValidity;
    this.tiAutoCompleteRoute = tiAutoCompleteRoute;
    this.tiEtAddress = tiEtAddress;
    this.tiEtAge = tiEtAge;
    this.tiEtName = tiEtName;
    this.txtAge = txtAge;
    this.txtAmount = txtAmount;
    this.txtGender = txtGender;
    this.txtPerdayTrip = txtPerdayTrip;
    this.txtTrip = txtTrip;
    this.txtValidFrom = txtValidFrom;
    this.txtValidTo = txtValidTo;
    this.txtValidity = txtValidity;
    this.vValidFrom = vValidFrom;
    this.vValidTo = vValidTo;
  }

  /**
   * Uses the default binding component set through DataBindingUtil. With attachToRoot true, the
   * new tree is added to root. With false, root only supplies the layout parameters.
   */
  @NonNull
  public static ActivityUserPassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant that the other inflate overload funnels into. The cast holds
   * because inflateInternal builds the binding class registered for this layout ID.
   */
  @NonNull
  @Deprecated
  public static ActivityUserPassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityUserPassDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_pass_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the tree is left detached, and its top view gets no parent layout
   * parameters until it is added to a container.
   */
  @NonNull
  public static ActivityUserPassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserPassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityUserPassDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_pass_details, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of inflating a new one; the
   * view passed in must be that layout's root.
   */
  public static ActivityUserPassDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserPassDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserPassDetailsBinding)ViewDataBinding.bind(component, view, R.layout.activity_user_pass_details);
  }
}
