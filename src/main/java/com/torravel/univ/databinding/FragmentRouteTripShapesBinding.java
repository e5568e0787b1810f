package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.univ.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the thirteen child views of R.layout.k. Both the root and contentLayout are
 * ConstraintLayouts, but only the root is returned by getRoot.
 */
public final class FragmentRouteTripShapesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FloatingActionButton floatingButton;

  public final FloatingActionButton actionButton;

  public final ImageView iconView;

  public final TextView titleView;

  public final ConstraintLayout contentLayout;

  public final FloatingActionButton extraButton;

  public final LinearProgressIndicator progressIndicator;

  public final TextView labelView;

  public final FrameLayout frameLayout;

  public final MaterialTextView materialTextView;

  public final RecyclerView recyclerView;

  public final ImageView imageView;

  public final SlidingUpPanelLayout slidingPanelLayout;

  private FragmentRouteTripShapesBinding(ConstraintLayout rootView,
      FloatingActionButton floatingButton, FloatingActionButton actionButton, ImageView iconView,
      TextView titleView, ConstraintLayout contentLayout,
      FloatingActionButton extraButton, LinearProgressIndicator progressIndicator,
      TextView labelView, FrameLayout frameLayout, MaterialTextView materialTextView,
      RecyclerView recyclerView, ImageView imageView,
      SlidingUpPanelLayout slidingPanelLayout) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.extraButton = extraButton;
    this.progressIndicator = progressIndicator;
    this.labelView = labelView;
    this.frameLayout = frameLayout;
    this.materialTextView = materialTextView;
    this.recyclerView = recyclerView;
    this.imageView = imageView;
    this.slidingPanelLayout = slidingPanelLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRouteTripShapesBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and returns a detached root, which the caller must attach.
    return inflate(inflater, null, false);
  }

  public static FragmentRouteTripShapesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated view. With true it would
    // return the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_route_trip_shapes, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRouteTripShapesBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in this fixed order, and the first failure ends the block. For example, if
    // R.id.T and R.id.Q0 are both missing, the message names only R.id.T.
    missingId: {
      // R.id.j is also the floatingButton id in both stops-map bindings.
      id = R.id.j;
      FloatingActionButton floatingButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.u;
      FloatingActionButton actionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.T;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.U;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.Y;
      // This cast needs a ConstraintLayout under R.id.Y. Any other view type throws
      // ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.i0;
      FloatingActionButton extraButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (extraButton == null) {
        break missingId;
      }

      id = R.id.k0;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.s0;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.t0;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.u0;
      MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (materialTextView == null) {
        break missingId;
      }

      id = R.id.v0;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.I0;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.Q0;
      SlidingUpPanelLayout slidingPanelLayout = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (slidingPanelLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentRouteTripShapesBinding((ConstraintLayout) rootView, floatingButton,
          actionButton, iconView, titleView, contentLayout, extraButton, progressIndicator,
          labelView, frameLayout, materialTextView, recyclerView, imageView, slidingPanelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
