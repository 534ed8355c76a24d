/*
 * Holds every view of the activity_update_pass_details layout as a public final field and provides
 * static inflate and bind entry points for it. A subclass passes the views, already cast, through
 * one long constructor; the class itself reads or writes no view state. The inflate and bind
 * overloads without a component supply DataBindingUtil.getDefaultComponent(). They forward to the
 * deprecated variants, which give the layout id to the ViewDataBinding helpers.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityUpdatePassDetailsBinding extends ViewDataBinding {
  /**
   * The included top bar's own binding, not a view; its views are reached through it.
   */
  @NonNull
  public final AppTopBarBinding appTopBar;

  @NonNull
  public final Button btPay;

  /**
   * This field is a MaterialCardView. The ConstraintLayout-typed fields are constraintLayout and
   * the cv-prefixed ones below.
   */
  @NonNull
  public final MaterialCardView clPhotograph;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout cvBackImage;

  @NonNull
  public final ConstraintLayout cvBackImage2;

  @NonNull
  public final ConstraintLayout cvFrontImage;

  @NonNull
  public final ConstraintLayout cvFrontImage2;

  /**
   * Many fields come in pairs where the second copy ends in 2, such as cvKyc1/cvKyc2,
   * spDocType/spDocType2 and etDocNumber/etDocNumber2. Each member of a pair is a separate view,
   * so updating one leaves its twin untouched.
   */
  @NonNull
  public final ConstraintLayout cvKyc1;

  @NonNull
  public final ConstraintLayout cvKyc2;

  /**
   * Each TextInputEditText has a TextInputLayout with the same stem and a ti prefix, for example
   * etAge and tiEtAge. Text is read from the et field, while hints and errors shown by
   * TextInputLayout go on the ti field.
   */
  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etAge;

  @NonNull
  public final TextInputEditText etDocNumber;

  @NonNull
  public final TextInputEditText etDocNumber2;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final ImageView ivDocBack;

  @NonNull
  public final ImageView ivDocBack2;

  @NonNull
  public final ImageView ivDocF;

  @NonNull
  public final ImageView ivDocFront2;

  @NonNull
  public final ImageView ivDocType;

  @NonNull
  public final ImageView ivDocType2;

  @NonNull
  public final ImageView ivProfilePic;

  @NonNull
  public final LinearLayout llDocBack;

  @NonNull
  public final LinearLayout llDocBack2;

  @NonNull
  public final LinearLayout llDocF;

  @NonNull
  public final LinearLayout llDocFront2;

  @NonNull
  public final LinearLayout llDocType;

  @NonNull
  public final LinearLayout llDocType2;

  /**
   * The three RadioButtons and rgGender are separate fields. A choice can be read from the group
   * with getCheckedRadioButtonId or from each button's isChecked.
   */
  @NonNull
  public final RadioButton rbFemale;

  @NonNull
  public final RadioButton rbMale;

  @NonNull
  public final RadioButton rbTransgender;

  @NonNull
  public final RadioGroup rgGender;

  /**
   * These are plain platform Spinners. Their selection is read through getSelectedItem or
   * getSelectedItemPosition, and -1 (INVALID_POSITION) means none is selected.
   */
  @NonNull
  public final Spinner spDocType;

  @NonNull
  public final Spinner spDocType2;

  @NonNull
  public final TextInputLayout tiEtAddress;

  @NonNull
  public final TextInputLayout tiEtAge;

  @NonNull
  public final TextInputLayout tiEtDocNumber;

  @NonNull
  public final TextInputLayout tiEtDocNumber2;

  @NonNull
  public final TextInputLayout tiEtName;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvDocBack2;

  @NonNull
  public final TextView tvDocF;

  @NonNull
  public final TextView tvDocFront2;

  @NonNull
  public final TextView tvProfilePic;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtGender;

  @NonNull
  public final TextView txtProfilePic;

  /**
   * Parameters run in the same alphabetical order as the fields, with long runs of
   * ConstraintLayout, ImageView, LinearLayout and TextView parameters. Swapping two same-typed
   * arguments still compiles but binds the wrong view.
   */
  public ActivityUpdatePassDetailsBinding(Object _bindingComponent, View _root,
      AppTopBarBinding appTopBar, Button btPay, MaterialCardView clPhotograph,
      ConstraintLayout constraintLayout, ConstraintLayout cvBackImage,
      ConstraintLayout cvBackImage2, ConstraintLayout cvFrontImage, ConstraintLayout cvFrontImage2,
      ConstraintLayout cvKyc1, ConstraintLayout cvKyc2, TextInputEditText etAddress,
      TextInputEditText etAge, TextInputEditText etDocNumber, TextInputEditText etDocNumber2,
      TextInputEditText etName, ImageView ivDocBack, ImageView ivDocBack2, ImageView ivDocF,
      ImageView ivDocFront2, ImageView ivDocType, ImageView ivDocType2, ImageView ivProfilePic,
      LinearLayout llDocBack, LinearLayout llDocBack2, LinearLayout llDocF,
      LinearLayout llDocFront2, LinearLayout llDocType, LinearLayout llDocType2,
      RadioButton rbFemale, RadioButton rbMale, RadioButton rbTransgender, RadioGroup rgGender,
      Spinner spDocType, Spinner spDocType2, TextInputLayout tiEtAddress, TextInputLayout tiEtAge,
      TextInputLayout tiEtDocNumber, TextInputLayout tiEtDocNumber2, TextInputLayout tiEtName,
      TextView tvDocBack, TextView tvDocBack2, TextView tvDocF, TextView tvDocFront2,
      TextView tvProfilePic, TextView txtAge, TextView txtGender, TextView txtProfilePic) {
    // The 1 is the count of local observable slots the base class keeps for this binding.
    super(_bindingComponent, _root, 1);
    // These are plain reference copies. The fields are final, so a binding's views never change
    // after construction.
    this.appTopBar = appTopBar;
    this.btPay = btPay;
    this.clPhotograph = clPhotograph;
    this.constraintLayout = constraintLayout;
    this.cvBackImage = cvBackImage;
    this.cvBackImage2 = cvBackImage2;
    this.cvFrontImage = cvFrontImage;
    this.cvFrontImage2 = cvFrontImage2;
    this.cvKyc1 = cvKyc1;
    this.cvKyc2 = cvKyc2;
    this.etAddress = etAddress;
    this.etAge = etAge;
    this.etDocNumber = etDocNumber;
    this.etDocNumber2 = etDocNumber2;
    this.etName = etName;
    this.ivDocBack = ivDocBack;
    this.ivDocBack2 = ivDocBack2;
    this.ivDocF = ivDocF;
    this.ivDocFront2 = ivDocFront2;
    this.ivDocType = ivDocType;
    this.ivDocType2 = ivDocType2;
    this.ivProfilePic = ivProfilePic;
    this.llDocBack = llDocBack;
    this.llDocBack2 = llDocBack2;
    this.llDocF = llDocF;
    this.llDocFront2 = llDocFront2;
    this.llDocType = llDocType;
    this.llDocType2 = llDocType2;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rbTransgender = rbTransgender;
    this.rgGender = rgGender;
    this.spDocType = spDocType;
    this.spDocType2 = spDocType2;
    this.tiEtAddress = tiEtAddress;
    this.tiEtAge = tiEtAge;
    this.tiEtDocNumber = tiEtDocNumber;
    this.tiEtDocNumber2 = tiEtDocNumber2;
    this.tiEtName = tiEtName;
    this.tvDocBack = tvDocBack;
    this.tvDocBack2 = tvDocBack2;
    this.tvDocF = tvDocF;
    this.tvDocFront2 = tvDocFront2;
    this.tvProfilePic = tvProfilePic;
    this.txtAge = txtAge;
    this.txtGender = txtGender;
    this.txtProfilePic = txtProfilePic;
  }

  @NonNull
  public static ActivityUpdatePassDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatePassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller places binding.getRoot() itself.
    return ViewDataBinding.<ActivityUpdatePassDetailsBinding>inflateInternal(inflater, R.layout.activity_update_pass_details, null, false, component);
  }

  @NonNull
  public static ActivityUpdatePassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params for the
    // inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdatePassDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUpdatePassDetailsBinding>inflateInternal(inflater, R.layout.activity_update_pass_details, root, attachToRoot, component);
  }

  public static ActivityUpdatePassDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdatePassDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only valid for a view whose layout is activity_update_pass_details; the base result is cast
    // to this class.
    return (ActivityUpdatePassDetailsBinding)bind(component, view, R.layout.activity_update_pass_details);
  }
}
