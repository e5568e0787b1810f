/*
 * Binds the station map fragment layout: a ConstraintLayout root holding a fragment container for
 * the map and a loading indicator. inflate builds the view tree and delegates to bind. bind needs
 * both children and otherwise throws with the missing id's resource name.
 */
package com.torravel.submodulegas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.submodulegas.R;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentGasStationsMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the mapFragment id, not under mapFragmentContainerId.
   */
  @NonNull
  public final FragmentContainerView mapFragmentContainer;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  private FragmentGasStationsMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView mapFragmentContainer,
      @NonNull CircularProgressIndicator loadingIndicator) {
    this.rootView = rootView;
    this.mapFragmentContainer = mapFragmentContainer;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGasStationsMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGasStationsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_gas_stations_map, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGasStationsMapBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    // If the map container is missing, the block exits with id set to mapFragment, and the loading
    // indicator is not looked up.
    missingId: {
      id = R.id.mapFragment;
      FragmentContainerView mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.loadingIndicatorId;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new FragmentGasStationsMapBinding((ConstraintLayout) rootView, mapFragmentContainer,
          loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
