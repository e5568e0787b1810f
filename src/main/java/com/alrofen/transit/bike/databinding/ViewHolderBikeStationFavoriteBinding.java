/*
 * Binds a favorites list row rooted in a ConstraintLayout: title, subtitle, address and price
 * texts, an icon, one separator, and left and right icons. Callers inflate the row or bind a root
 * they already have. bind resolves eight children in order and throws on the first missing one.
 * The class matches InfoWindowBikeStationBinding in shape but has no guideline and only one
 * separator field.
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

import com.alrofen.transit.bike.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHolderBikeStationFavoriteBinding implements ViewBinding {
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
   * Plain View type, so any view class may carry the ID that bind looks up for it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView priceText;

  private ViewHolderBikeStationFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView addressText,
      @NonNull ImageView iconImage, @NonNull View separator, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.addressText = addressText;
    this.iconImage = iconImage;
    this.separator = separator;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderBikeStationFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderBikeStationFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false takes layout params from that parent and still
    // returns the row root that bind needs.
    View root = inflater.inflate(R.layout.item_bike_station_favorite, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderBikeStationFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the first missing child's ID; if iconImage
    // and priceText are both absent, the message names iconImage.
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

      // This binding has a single separator, looked up by separatorBottom; there is no
      // separatorTop lookup.
      id = R.id.separatorBottom;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      // rightIcon is found by rightIconSecond, not by rightIconId as in the info window.
      id = R.id.rightIconSecond;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed and throws ClassCastException for
      // a ViewGroup root that is not a ConstraintLayout.
      return new ViewHolderBikeStationFavoriteBinding((ConstraintLayout) rootView, titleText,
          subtitleText, addressText, iconImage, separator, leftIcon, rightIcon, priceText);
    }
    // The message uses getResourceName's readable form of the ID; an ID unknown to the view's
    // resources makes that call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
