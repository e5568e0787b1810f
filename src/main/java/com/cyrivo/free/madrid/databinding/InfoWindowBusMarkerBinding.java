/*
 * Binds the info_window_bus_marker layout: a LinearLayout root holding two TextViews with ids
 * label_one and label_two. inflate builds the tree and bind finds both labels, returning a binding
 * only when both are present, so neither label field is null.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoWindowBusMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * labelOne and labelTwo hold the views with ids label_one and label_two.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  private InfoWindowBusMarkerBinding(@NonNull LinearLayout rootView, @NonNull TextView labelOne,
      @NonNull TextView labelTwo) {
    this.rootView = rootView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowBusMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowBusMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach false so the root's layout params match the parent's type.
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.info_window_bus_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowBusMarkerBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the error below.
    int id;
    // If label_one is missing, label_two is not searched and the error names label_one; if only
    // label_two is missing, the error names label_two.
    missingId: {
      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new InfoWindowBusMarkerBinding((LinearLayout) rootView, labelOne, labelTwo);
    }
    // Converts the id left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
