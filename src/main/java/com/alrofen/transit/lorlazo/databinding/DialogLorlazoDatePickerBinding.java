/*
 * Binds the dialog_lorlazo_date_picker layout, whose RelativeLayout root holds one Spinner under
 * the spinnerDays id. That Spinner is the only view bind requires and the only child kept as a
 * field.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.lorlazo.R;

public final class DialogLorlazoDatePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Spinner spinnerDays;

  private DialogLorlazoDatePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull Spinner spinnerDays) {
    this.rootView = rootView;
    this.spinnerDays = spinnerDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLorlazoDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLorlazoDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so root is the RelativeLayout itself. A true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lorlazo_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLorlazoDatePickerBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.spinnerDays;
      Spinner spinnerDays = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDays == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new DialogLorlazoDatePickerBinding((RelativeLayout) rootView, spinnerDays);
    }
    // With a single lookup, the id in the exception message can only be spinnerDays.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
