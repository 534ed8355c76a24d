/*
 * Wraps the suggestion list row with plain view binding. bind looks up the required child views by
 * id and either returns a binding that holds them or throws, naming the first missing id. inflate
 * creates the row from R.layout.suggestion_list and always goes through bind, so both entry points
 * share the same checks. The root view is also used as parentLayout, so both fields refer to the
 * same RelativeLayout.
 */
package com.raltebex.pms.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltebex.pms.R;

public final class SuggestionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBusStop;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView textBusStop;

  private SuggestionListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBusStop,
      @NonNull RelativeLayout parentLayout, @NonNull TextView textBusStop) {
    this.rootView = rootView;
    this.imgBusStop = imgBusStop;
    this.parentLayout = parentLayout;
    this.textBusStop = textBusStop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned root is the row itself, then adds it by
    // hand. parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.suggestion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_bus_stop;
      ImageView imgBusStop = ViewBindings.findChildViewById(rootView, id);
      if (imgBusStop == null) {
        break missingId;
      }

      // The root itself serves as this view, so a rootView that is not a RelativeLayout fails here
      // with a ClassCastException.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.text_bus_stop;
      TextView textBusStop = ViewBindings.findChildViewById(rootView, id);
      if (textBusStop == null) {
        break missingId;
      }

      return new SuggestionListBinding((RelativeLayout) rootView, imgBusStop, parentLayout,
          textBusStop);
    }
    // For example, if text_bus_stop is absent, id still holds R.id.text_bus_stop, and its resource
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
