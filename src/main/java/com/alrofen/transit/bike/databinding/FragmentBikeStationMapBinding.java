/*
 * Binds a map screen under a ConstraintLayout root: a locate image, a switch, a circular progress
 * indicator, a refresh image, a retry section, a fragment container for the map and an overlay
 * view. inflate creates the views and hands the root to bind. bind resolves the children in
 * declaration order and wraps the retry child in its own SharedRetryBinding. It either returns a
 * complete binding or throws, naming the first missing ID.
 */
package com.alrofen.transit.bike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.alrofen.transit.bike.R;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentBikeStationMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView locateImage;

  @NonNull
  public final SwitchMaterial bikeSwitch;

  @NonNull
  public final CircularProgressIndicator cpProgress;

  @NonNull
  public final AppCompatImageView refreshImage;

  @NonNull
  public final SharedRetryBinding retry;

  @NonNull
  public final FragmentContainerView map;

  /**
   * Typed only as View, so the layout may use any view class for this ID without breaking the
   * binding.
   */
  @NonNull
  public final View overlay;

  private FragmentBikeStationMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView locateImage, @NonNull SwitchMaterial bikeSwitch,
      @NonNull CircularProgressIndicator cpProgress,
      @NonNull AppCompatImageView refreshImage, @NonNull SharedRetryBinding retry,
      @NonNull FragmentContainerView map, @NonNull View overlay) {
    this.rootView = rootView;
    this.locateImage = locateImage;
    this.bikeSwitch = bikeSwitch;
    this.cpProgress = cpProgress;
    this.refreshImage = refreshImage;
    this.retry = retry;
    this.map = map;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeStationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeStationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false; the inflated root,
    // not the parent, is then given to bind.
    View root = inflater.inflate(R.layout.fragment_bike_station_map, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeStationMapBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id takes the next view's ID, so when a lookup returns null and breaks
    // out, id still holds that ID for the message.
    missingId: {
      id = R.id.locateImage;
      AppCompatImageView locateImage = ViewBindings.findChildViewById(rootView, id);
      if (locateImage == null) {
        break missingId;
      }

      id = R.id.bikeSwitch;
      SwitchMaterial bikeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bikeSwitch == null) {
        break missingId;
      }

      id = R.id.cpProgress;
      CircularProgressIndicator cpProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpProgress == null) {
        break missingId;
      }

      id = R.id.refreshImage;
      AppCompatImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
      if (refreshImage == null) {
        break missingId;
      }

      id = R.id.retry;
      // The retry child is found as a plain View first so the null check can report its ID; only
      // then is it handed to SharedRetryBinding.bind, and the retry field holds that nested
      // binding, not the view.
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged, before map and overlay are
      // checked.
      SharedRetryBinding binding_retry = SharedRetryBinding.bind(retry);

      id = R.id.map;
      FragmentContainerView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the inflated layout's top element is a
      // ConstraintLayout.
      return new FragmentBikeStationMapBinding((ConstraintLayout) rootView, locateImage, bikeSwitch,
          cpProgress, refreshImage, binding_retry, map, overlay);
    }
    // getResourceName gives the ID's package:type/name form, so the NullPointerException message
    // identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
