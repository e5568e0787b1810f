/*
 * Binds a station info window laid out in a ConstraintLayout: title, subtitle, address and price
 * texts, an icon, two separators, left and right icons and a guideline. inflate creates the view
 * tree and passes its root to bind. bind finds all ten children in declaration order and returns a
 * binding only when each exists; otherwise it throws, naming the first ID not found. The fields
 * are final and set once, so a binding keeps the views it was built from.
 */
package com.alrofen.transit.bike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alrofen.transit.bike.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoWindowBikeStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as plain View, so the separators may be any view class in the layout.
   */
  @NonNull
  public final View separatorTop;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  /**
   * A Guideline is a ConstraintLayout helper, yet it is still a required child; removing it from
   * the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView priceText;

  private InfoWindowBikeStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView addressText,
      @NonNull ImageView iconImage, @NonNull View separatorTop, @NonNull View separatorBottom,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon, @NonNull Guideline guideline,
      @NonNull TextView priceText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.addressText = addressText;
    this.iconImage = iconImage;
    this.separatorTop = separatorTop;
    this.separatorBottom = separatorBottom;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.guideline = guideline;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowBikeStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowBikeStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes the root's layout params, and the inflater
    // returns that root for bind.
    View root = inflater.inflate(R.layout.info_window_bike_station, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowBikeStationBinding bind(@NonNull View rootView) {
    int id;
    // Each assignment to id comes before its lookup, so after a break id identifies the missing
    // view; if titleText is absent, the error names its ID and nothing after it is searched.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.separatorTop;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.separatorBottom;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The cast runs after all ten lookups and throws ClassCastException for a ViewGroup root of
      // another type; a non-ViewGroup root never gets here, since every lookup on it returns null.
      return new InfoWindowBikeStationBinding((ConstraintLayout) rootView, titleText, subtitleText,
          addressText, iconImage, separatorTop, separatorBottom, leftIcon, rightIcon, guideline,
          priceText);
    }
    // getResourceName resolves the ID to its name for the message; it throws
    // Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
