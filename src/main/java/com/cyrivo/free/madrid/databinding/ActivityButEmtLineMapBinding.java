/*
 * Binds the views of the line map screen layout: a frame, a large image view, three floating
 * buttons and a progress bar. inflate builds the layout, optionally adds it to a parent, then
 * calls bind. bind looks up each view by id in a fixed order and throws on the first one missing,
 * naming it by resource name. The constructor only stores what bind found.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.piasy.biv.view.BigImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrivo.free.madrid.R;

/**
 * View binding for activity_bus_emt_line_map. All six views are required.
 */
public final class ActivityButEmtLineMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final BigImageView bivMapView;

  /**
   * Bound from the view with id fab, not from an id with this field's name.
   */
  @NonNull
  public final FloatingActionButton fabGetURL;

  @NonNull
  public final FloatingActionButton fabLaunchRouteNav;

  @NonNull
  public final FloatingActionButton fabResetMap;

  @NonNull
  public final ProgressBar mapProgress;

  /**
   * Every argument is stored, so all six views are reachable from the binding.
   */
  private ActivityButEmtLineMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull BigImageView bivMapView,
      @NonNull FloatingActionButton fabGetURL, @NonNull FloatingActionButton fabLaunchRouteNav,
      @NonNull FloatingActionButton fabResetMap, @NonNull ProgressBar mapProgress) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.bivMapView = bivMapView;
    this.fabGetURL = fabGetURL;
    this.fabLaunchRouteNav = fabLaunchRouteNav;
    this.fabResetMap = fabResetMap;
    this.mapProgress = mapProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityButEmtLineMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break leaves the block with id set to the first view that was not found, skipping the
    // return.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.bivMapView;
      BigImageView bivMapView = ViewBindings.findChildViewById(rootView, id);
      if (bivMapView == null) {
        break missingId;
      }

      // This lookup uses R.id.fab, so the layout's view with that id becomes fabGetURL.
      id = R.id.fab;
      FloatingActionButton fabGetURL = ViewBindings.findChildViewById(rootView, id);
      if (fabGetURL == null) {
        break missingId;
      }

      id = R.id.fabLaunchRouteNav;
      FloatingActionButton fabLaunchRouteNav = ViewBindings.findChildViewById(rootView, id);
      if (fabLaunchRouteNav == null) {
        break missingId;
      }

      id = R.id.fabResetMap;
      FloatingActionButton fabResetMap = ViewBindings.findChildViewById(rootView, id);
      if (fabResetMap == null) {
        break missingId;
      }

      id = R.id.mapProgress;
      ProgressBar mapProgress = ViewBindings.findChildViewById(rootView, id);
      if (mapProgress == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityButEmtLineMapBinding((ConstraintLayout) rootView, frameLayout, bivMapView,
          fabGetURL, fabLaunchRouteNav, fabResetMap, mapProgress);
    }
    // Builds the error message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityButEmtLineMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityButEmtLineMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that bind receives the layout's own root. If
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_bus_emt_line_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
