/*
 * Binds a bottom panel layout for gas stations: a ConstraintLayout root with an image, a button
 * and two text views. inflate creates the views and calls bind, which finds the four children in
 * order (icon, button, title, subtitle). bind throws with the resource name of the first child
 * that is missing. The constructor is private, so bind is the only way to get an instance.
 */
package com.torravel.submodulegas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.submodulegas.R;

public final class BottomFragmentGasStationsAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private BottomFragmentGasStationsAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull Button actionButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomFragmentGasStationsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomFragmentGasStationsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.bottom_fragment_gas_stations_app, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomFragmentGasStationsAppBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    // A null lookup exits with id still set. For example, if the icon and button are found but the
    // title is not, the message names the title id and the subtitle is never checked.
    missingId: {
      id = R.id.iconImage;
      // Assigned as AppCompatImageView, so a view of another type under this id throws
      // ClassCastException.
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Title and subtitle use bottom-specific ids, not R.id.titleTextId, so they do not match the
      // historic screen's title.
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

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new BottomFragmentGasStationsAppBinding((ConstraintLayout) rootView, iconImage,
          actionButton, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
