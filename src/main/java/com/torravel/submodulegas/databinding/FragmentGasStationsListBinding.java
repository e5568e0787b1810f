/*
 * Binds the station list fragment layout: a ConstraintLayout root with a RecyclerView, an included
 * retry layout and a circular progress indicator. bind finds the three children in that order and
 * throws naming the first missing id. inflate only creates the view tree and delegates to bind.
 */
package com.torravel.submodulegas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.submodulegas.R;

import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentGasStationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView stationsRecyclerView;

  /**
   * Holds the binding built from the view under retryLayoutId, so its children are reached through
   * it.
   */
  @NonNull
  public final SharedRetryBinding retryLayout;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  private FragmentGasStationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView stationsRecyclerView, @NonNull SharedRetryBinding retryLayout,
      @NonNull CircularProgressIndicator loadingIndicator) {
    this.rootView = rootView;
    this.stationsRecyclerView = stationsRecyclerView;
    this.retryLayout = retryLayout;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGasStationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGasStationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_gas_stations_list, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGasStationsListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    // A null lookup exits with id still set. For example, a missing RecyclerView stops here, and
    // the message names stationsRecyclerViewId before the retry or loading views are checked.
    missingId: {
      id = R.id.stationsRecyclerViewId;
      RecyclerView stationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (stationsRecyclerView == null) {
        break missingId;
      }

      id = R.id.retryLayoutId;
      View retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }
      // Built only after the null check, so SharedRetryBinding.bind is never handed null.
      SharedRetryBinding binding_retryLayout = SharedRetryBinding.bind(retryLayout);

      id = R.id.loadingIndicatorId;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException.
      return new FragmentGasStationsListBinding((ConstraintLayout) rootView, stationsRecyclerView,
          binding_retryLayout, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
