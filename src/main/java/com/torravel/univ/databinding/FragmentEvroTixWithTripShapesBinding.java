/*
 * Wraps the fragment_evro_tix_with_trip_shapes layout, exposing its floating action button and
 * progress bar. Inflation and lookups follow the same sequence as the other bindings: inflate
 * detached, optionally attach, then bind resolves each required child or throws, naming the first
 * missing id.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torravel.univ.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds two child views of R.layout.o. Its lookups match FragmentEvroTixBinding, and only the
 * inflated layout differs.
 */
public final class FragmentEvroTixWithTripShapesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FloatingActionButton fab;

  public final LinearProgressIndicator progressBar;

  private FragmentEvroTixWithTripShapesBinding(ConstraintLayout rootView,
      FloatingActionButton fab, LinearProgressIndicator progressBar) {
    this.rootView = rootView;
    this.fab = fab;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEvroTixWithTripShapesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEvroTixWithTripShapesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent here while always attaching later lets parent supply LayoutParams without the
    // inflater returning parent in place of the new root.
    View root = inflater.inflate(R.layout.fragment_evro_tix_with_trip_shapes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEvroTixWithTripShapesBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this labelled block skips the constructor, and id keeps the value of the
    // lookup that returned null. With only R.id.k0 absent, the message names k0.
    missingId: {
      id = R.id.j;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.k0;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // bind requires the root to be a ConstraintLayout; the cast throws ClassCastException
      // otherwise, even when both children exist.
      return new FragmentEvroTixWithTripShapesBinding((ConstraintLayout) rootView, fab,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
