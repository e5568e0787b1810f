/*
 * Binds the interbus_stop_info_window layout, whose root is a LinearLayout. bind checks four child
 * ids in order and throws, naming the first one that is missing. Otherwise it reuses the root as
 * linesInfoWindowContent and builds the binding. Only the root is stored, so the children are
 * reached through getRoot.
 */
package com.alrofen.transit.interbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.interbus.R;
import com.google.android.material.chip.ChipGroup;

public final class InterbusStopInfoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InterbusStopInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView autoCompleteGoToImageView, @NonNull ChipGroup linesChipGroup,
      @NonNull TextView lineNameTextView, @NonNull TextView towardsTextView,
      @NonNull LinearLayout linesInfoWindowContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterbusStopInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterbusStopInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.interbus_stop_info_window, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterbusStopInfoWindowBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.autoCompleteGoToImageView;
      ImageView autoCompleteGoToImageView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteGoToImageView == null) {
        break missingId;
      }

      // The chip group here is found by the infoWindowChipGroup id, not by linesChipGroup.
      id = R.id.infoWindowChipGroup;
      ChipGroup linesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (linesChipGroup == null) {
        break missingId;
      }

      id = R.id.lineNameTextView;
      TextView lineNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineNameTextView == null) {
        break missingId;
      }

      id = R.id.towardsTextView;
      TextView towardsTextView = ViewBindings.findChildViewById(rootView, id);
      if (towardsTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after every lookup
      // has passed.
      LinearLayout linesInfoWindowContent = (LinearLayout) rootView;

      return new InterbusStopInfoWindowBinding((LinearLayout) rootView,
          autoCompleteGoToImageView, linesChipGroup, lineNameTextView, towardsTextView,
          linesInfoWindowContent);
    }
    // The message names the first id in the check order that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
