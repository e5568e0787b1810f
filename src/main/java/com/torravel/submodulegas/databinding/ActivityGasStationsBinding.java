/*
 * Binds the gas stations screen: a ConstraintLayout root with a map container frame, an app bar, a
 * toolbar, a floating action button, a fragment container view and an included retry layout.
 * inflate creates the view tree and passes it to bind. bind checks the six children in order and
 * throws with the resource name of the first missing id. The retry view is exposed as a
 * SharedRetryBinding built from the found view.
 */
package com.torravel.submodulegas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.submodulegas.R;

import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityGasStationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view under frameContainerId, the same id that the price history binding stores
   * as frameContainer.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final SharedRetryBinding retryLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so instances come only from bind, either directly or through inflate.
   */
  private ActivityGasStationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mapContainer, @NonNull AppBarLayout appBar,
      @NonNull FloatingActionButton floatingButton,
      @NonNull FragmentContainerView fragmentContainer, @NonNull SharedRetryBinding retryLayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.mapContainer = mapContainer;
    this.appBar = appBar;
    this.floatingButton = floatingButton;
    this.fragmentContainer = fragmentContainer;
    this.retryLayout = retryLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGasStationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGasStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_gas_stations, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGasStationsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    // A failed lookup leaves the block with id set to that view's id. For example, if
    // floatingButton is missing, the message names floatingButtonId, and neither the fragment
    // container nor the toolbar is looked up.
    missingId: {
      id = R.id.frameContainerId;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.appBarId;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.floatingButtonId;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.retryLayoutId;
      View retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }
      // Built only after the null check above, so SharedRetryBinding.bind always receives a found
      // view.
      SharedRetryBinding binding_retryLayout = SharedRetryBinding.bind(retryLayout);

      id = R.id.toolbarId;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ActivityGasStationsBinding((ConstraintLayout) rootView, mapContainer, appBar,
          floatingButton, fragmentContainer, binding_retryLayout, toolbar);
    }
    // The message carries the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
