/*
 * Binds the autocomplete_interbus_stop_info layout, whose ConstraintLayout root holds an image
 * view, two text views and a chip group. bind verifies those four ids in order and throws on the
 * first one that is missing. The constructor keeps only the root, so a holder of this binding gets
 * at the children through getRoot.
 */
package com.alrofen.transit.interbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.interbus.R;
import com.google.android.material.chip.ChipGroup;

public final class AutocompleteInterbusStopInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Takes the four checked children so the constructor mirrors bind's lookups, but stores none of
   * them.
   */
  private AutocompleteInterbusStopInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView autoCompleteGoToImageView, @NonNull TextView lineNameTextView,
      @NonNull ChipGroup linesChipGroup, @NonNull TextView towardsTextView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteInterbusStopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteInterbusStopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.autocomplete_interbus_stop_info, parent, false);
    // parent must be non-null here, because addView is called on it when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteInterbusStopInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.autoCompleteGoToImageView;
      ImageView autoCompleteGoToImageView = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteGoToImageView == null) {
        break missingId;
      }

      id = R.id.lineNameTextView;
      TextView lineNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (lineNameTextView == null) {
        break missingId;
      }

      // The lookup is limited to views under this root, so the same id name in another layout does
      // not match here.
      id = R.id.linesChipGroup;
      ChipGroup linesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (linesChipGroup == null) {
        break missingId;
      }

      id = R.id.towardsTextView;
      TextView towardsTextView = ViewBindings.findChildViewById(rootView, id);
      if (towardsTextView == null) {
        break missingId;
      }

      return new AutocompleteInterbusStopInfoBinding((ConstraintLayout) rootView,
          autoCompleteGoToImageView, lineNameTextView, linesChipGroup, towardsTextView);
    }
    // The message carries the resource name of the first id, in check order, that had no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
