/*
 * Inflates or wraps the fragment_lorlazo_map_single layout and exposes one button and one image.
 * bind looks up map_button and then map_image, and it throws a NullPointerException naming
 * whichever one is missing first.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrofen.transit.lorlazo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.fragment_lorlazo_map_single; both of its ids are also used for the second
 * button and image of the map_double layout.
 */
public final class FragmentLorlazoMapSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * Declared as AppCompatImageView, a narrower type than the plain ImageView the double binding
   * uses for its map_image, so the view under map_image in this layout must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView image;

  private FragmentLorlazoMapSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.button = button;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLorlazoMapSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLorlazoMapSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root and does not attach it; attaching is done
    // on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lorlazo_map_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLorlazoMapSingleBinding bind(@NonNull View rootView) {
    int id;
    // If map_button is absent, id still holds R.id.map_button when the break reaches the throw, so
    // map_image is never searched and the message names only map_button.
    missingId: {
      id = R.id.map_button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.map_image;
      AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentLorlazoMapSingleBinding((ConstraintLayout) rootView, button, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
