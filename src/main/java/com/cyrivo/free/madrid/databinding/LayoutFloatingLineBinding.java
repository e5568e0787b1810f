/*
 * Binds the layout_floating_line layout, a LinearLayout root holding one TextView with id label,
 * and exposes that TextView as a non-null field.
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

public final class LayoutFloatingLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null: bind creates the binding only after finding the view with id label.
   */
  @NonNull
  public final TextView label;

  private LayoutFloatingLineBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only to shape the layout params; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.layout_floating_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingLineBinding bind(@NonNull View rootView) {
    // A missing required child breaks out to the error below.
    int id;
    // id is set before the lookup so the error below can name it; with one child, a failed bind
    // always reports label.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutFloatingLineBinding((LinearLayout) rootView, label);
    }
    // Turns the id into its full resource name, ending in id/label, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
