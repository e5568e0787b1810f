/*
 * Inflates or wraps the fragment_lorlazo_map_double layout and exposes two button and image pairs
 * plus a guideline. bind resolves the five children in a fixed order: the first pair, then the
 * second pair, then the guideline. It stops at the first missing id and reports that id by its
 * resource name. Every inflate call ends in bind, so callers never get a binding with some views
 * unset.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alrofen.transit.lorlazo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.fragment_lorlazo_map_double. The second button and image use the same ids as
 * FragmentLorlazoMapSingleBinding, so renaming map_button or map_image affects both bindings.
 */
public final class FragmentLorlazoMapDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final ImageView secondImage;

  /**
   * A ConstraintLayout Guideline is an invisible anchor that other views can be constrained
   * against; it is the last view bind looks up.
   */
  @NonNull
  public final Guideline guideline;

  private FragmentLorlazoMapDoubleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button firstButton, @NonNull ImageView firstImage, @NonNull Button secondButton,
      @NonNull ImageView secondImage, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.firstImage = firstImage;
    this.secondButton = secondButton;
    this.secondImage = secondImage;
    this.guideline = guideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLorlazoMapDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLorlazoMapDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachment is false, the inflater returns the new layout root and not the parent, so
    // bind receives the view it must search; when attachToParent is true, the parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_lorlazo_map_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLorlazoMapDoubleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id; e.g. a layout without
    // map_guideline passes four lookups and then throws with a message ending in id/map_guideline.
    missingId: {
      id = R.id.map_first_button;
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.map_first_image;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.map_button;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.map_image;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.map_guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Arguments follow the lookup order, and the constructor assigns them by position, so
      // swapping the two Button or the two ImageView arguments would compile and cross the fields.
      return new FragmentLorlazoMapDoubleBinding((ConstraintLayout) rootView, firstButton,
          firstImage, secondButton, secondImage, guideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
