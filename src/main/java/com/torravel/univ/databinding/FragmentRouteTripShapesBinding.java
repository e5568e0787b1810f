/*
 * Builds the typed holder for fragment_route_trip_shapes, the largest layout here, with thirteen
 * required child views. These include three floating action buttons, a stop list, text and image
 * views, a nested ConstraintLayout and a SlidingUpPanelLayout. inflate creates the tree,
 * optionally attaches it, and calls bind. bind checks the children one by one in a fixed order,
 * and the first absent one ends the lookup with a NullPointerException naming it. Every field is
 * final and non-null once construction succeeds.
 */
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

public final class FragmentRouteTripShapesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FloatingActionButton postersFab;

  public final FloatingActionButton directionFab;

  public final ImageView lineDirectionArrowIv;

  public final TextView routeHumanIdTv;

  /**
   * A ConstraintLayout found by R.id.Y inside the root. It is a separate view from rootView, even
   * though both have the same type.
   */
  public final ConstraintLayout contentLayout;

  public final FloatingActionButton routesButton;

  public final LinearProgressIndicator progressBar;

  public final TextView routeNameTv;

  public final FrameLayout routeLogo;

  public final MaterialTextView lineDirectionTv;

  public final RecyclerView stopsRv;

  public final ImageView panelArrowIv;

  /**
   * A SlidingUpPanelLayout from com.sothree.slidinguppanel, looked up last. A layout that omits it
   * fails only after the twelve earlier lookups have all succeeded.
   */
  public final SlidingUpPanelLayout umanoSlidingLayout;

  /**
   * Receives each child already resolved by bind, in the same order as the lookups. Adding a view
   * means updating the field list, this signature, the lookup block and the constructor call
   * together.
   */
  private FragmentRouteTripShapesBinding(ConstraintLayout rootView,
      FloatingActionButton postersFab, FloatingActionButton directionFab, ImageView lineDirectionArrowIv,
      TextView routeHumanIdTv, ConstraintLayout contentLayout,
      FloatingActionButton routesButton, LinearProgressIndicator progressBar,
      TextView routeNameTv, FrameLayout routeLogo, MaterialTextView lineDirectionTv,
      RecyclerView stopsRv, ImageView panelArrowIv,
      SlidingUpPanelLayout umanoSlidingLayout) {
    this.rootView = rootView;
    this.postersFab = postersFab;
    this.directionFab = directionFab;
    this.lineDirectionArrowIv = lineDirectionArrowIv;
    this.routeHumanIdTv = routeHumanIdTv;
    this.contentLayout = contentLayout;
    this.routesButton = routesButton;
    this.progressBar = progressBar;
    this.routeNameTv = routeNameTv;
    this.routeLogo = routeLogo;
    this.lineDirectionTv = lineDirectionTv;
    this.stopsRv = stopsRv;
    this.panelArrowIv = panelArrowIv;
    this.umanoSlidingLayout = umanoSlidingLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRouteTripShapesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRouteTripShapesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the layout root as the returned View; the optional addView that
    // follows is the only place parent gains the child.
    View root = inflater.inflate(R.layout.fragment_route_trip_shapes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRouteTripShapesBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Order is j, u, T, U, Y, i0, k0, s0, t0, u0, v0, I0, Q0. If R.id.T and R.id.Q0 are both
    // missing, the message names T, because the block exits at the first null.
    missingId: {
      // R.id.j is also the postersFab id in both stops-map bindings.
      id = R.id.j;
      FloatingActionButton postersFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (postersFab == null) {
        break missingId;
      }

      id = R.id.u;
      FloatingActionButton directionFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (directionFab == null) {
        break missingId;
      }

      id = R.id.T;
      ImageView lineDirectionArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineDirectionArrowIv == null) {
        break missingId;
      }

      id = R.id.U;
      TextView routeHumanIdTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeHumanIdTv == null) {
        break missingId;
      }

      // Found by id anywhere under the root; the view need not be a direct child of the root
      // ConstraintLayout.
      id = R.id.Y;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.i0;
      FloatingActionButton routesButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (routesButton == null) {
        break missingId;
      }

      id = R.id.k0;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.s0;
      TextView routeNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeNameTv == null) {
        break missingId;
      }

      id = R.id.t0;
      FrameLayout routeLogo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeLogo == null) {
        break missingId;
      }

      id = R.id.u0;
      MaterialTextView lineDirectionTv = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (lineDirectionTv == null) {
        break missingId;
      }

      id = R.id.v0;
      RecyclerView stopsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stopsRv == null) {
        break missingId;
      }

      id = R.id.I0;
      ImageView panelArrowIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (panelArrowIv == null) {
        break missingId;
      }

      id = R.id.Q0;
      SlidingUpPanelLayout umanoSlidingLayout = (SlidingUpPanelLayout) ViewBindings.findChildViewById(rootView, id);
      if (umanoSlidingLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all thirteen lookups, so a wrong
      // root type surfaces as ClassCastException.
      return new FragmentRouteTripShapesBinding((ConstraintLayout) rootView, postersFab,
          directionFab, lineDirectionArrowIv, routeHumanIdTv, contentLayout, routesButton, progressBar,
          routeNameTv, routeLogo, lineDirectionTv, stopsRv, panelArrowIv, umanoSlidingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
