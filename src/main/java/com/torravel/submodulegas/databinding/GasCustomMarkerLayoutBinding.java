/*
 * Binds the custom map marker layout, a ConstraintLayout root with an image and a price text view.
 * Both inflate overloads end in bind, which requires both views and names the missing one's
 * resource in the exception.
 */
package com.torravel.submodulegas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.submodulegas.R;


public final class GasCustomMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView markerIcon;

  @NonNull
  public final TextView markerPriceText;

  private GasCustomMarkerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView markerIcon, @NonNull TextView markerPriceText) {
    this.rootView = rootView;
    this.markerIcon = markerIcon;
    this.markerPriceText = markerPriceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasCustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasCustomMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below; parent only supplies layout params.
    View root = inflater.inflate(R.layout.gas_custom_marker_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasCustomMarkerLayoutBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    // The ids read here are markerIconIv and markerPriceTv. A missing icon exits at once with id
    // set to markerIconIv, so the price text is not looked up.
    missingId: {
      id = R.id.markerIconIv;
      AppCompatImageView markerIcon = ViewBindings.findChildViewById(rootView, id);
      if (markerIcon == null) {
        break missingId;
      }

      id = R.id.markerPriceTv;
      TextView markerPriceText = ViewBindings.findChildViewById(rootView, id);
      if (markerPriceText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new GasCustomMarkerLayoutBinding((ConstraintLayout) rootView, markerIcon,
          markerPriceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
