/*
 * Binds view_holder_real_times_image_item, a MaterialCardView with a FloatingActionButton and an
 * AppCompatImageView. inflate creates the card and hands it to bind. bind resolves R.id.B, then
 * R.id.O, and builds the binding only when both are present; otherwise a NullPointerException
 * names the first missing id. Fields are final and public, so callers use the button and image
 * directly.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.torravel.univ.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHolderRealTimesImageItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  /**
   * A view with this id of another type makes the cast in bind throw ClassCastException rather
   * than the missing-view error.
   */
  @NonNull
  public final FloatingActionButton actionButton;

  @NonNull
  public final AppCompatImageView imageView;

  private ViewHolderRealTimesImageItemBinding(@NonNull MaterialCardView rootView,
      @NonNull FloatingActionButton actionButton, @NonNull AppCompatImageView imageView) {
    this.root = rootView;
    this.actionButton = actionButton;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderRealTimesImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderRealTimesImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the card; addView attaches it only when asked and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_real_times_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderRealTimesImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id first, so if the button is missing, id stays R.id.B and the image
      // lookup never runs.
      id = R.id.B;
      FloatingActionButton actionButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.O;
      AppCompatImageView imageView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Both children are non-null here; the root must be a MaterialCardView or the cast throws
      // ClassCastException.
      return new ViewHolderRealTimesImageItemBinding((MaterialCardView) rootView, actionButton,
          imageView);
    }
    // Reached only after a break, with id naming the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
