/*
 * Binds the gas price history screen: a ConstraintLayout root holding a toolbar, an app bar, a
 * title, a station search field, a line chart, min and max price texts, a loading indicator, a
 * content layout and an included retry layout. inflate builds the view tree and hands it to bind.
 * bind looks up each of the twelve children in a fixed order and returns the binding only when all
 * of them exist. The retry view is wrapped in its own SharedRetryBinding, so callers reach its
 * children through retryLayout.
 */
package com.torravel.submodulegas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.submodulegas.R;

import com.github.mikephil.charting.charts.LineChart;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityGasPricesHistoricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds the binding built from the view found under retryLayoutId, not that view itself.
   */
  @NonNull
  public final SharedRetryBinding retryLayout;

  @NonNull
  public final AutoCompleteTextView stationSearchInput;

  @NonNull
  public final LineChart priceChart;

  @NonNull
  public final CircularProgressIndicator loadingIndicator;

  @NonNull
  public final TextInputLayout searchInputLayout;

  @NonNull
  public final TextView minPriceText;

  @NonNull
  public final TextView maxPriceText;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so an instance can only come from bind, which inflate also calls.
   */
  private ActivityGasPricesHistoricBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull FrameLayout frameContainer,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
      @NonNull SharedRetryBinding retryLayout, @NonNull AutoCompleteTextView stationSearchInput,
      @NonNull LineChart priceChart, @NonNull CircularProgressIndicator loadingIndicator,
      @NonNull TextInputLayout searchInputLayout, @NonNull TextView minPriceText,
      @NonNull TextView maxPriceText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.frameContainer = frameContainer;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.retryLayout = retryLayout;
    this.stationSearchInput = stationSearchInput;
    this.priceChart = priceChart;
    this.loadingIndicator = loadingIndicator;
    this.searchInputLayout = searchInputLayout;
    this.minPriceText = minPriceText;
    this.maxPriceText = maxPriceText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGasPricesHistoricBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGasPricesHistoricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching; parent only supplies layout params, and
    // addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_gas_prices_historic, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGasPricesHistoricBinding bind(@NonNull View rootView) {
    // Each required child view is looked up; a missing one ends in the exception below.
    int id;
    // Each null result jumps out of this block with id holding the id just tried. If titleText
    // through contentLayout are found but retryLayout is not, the message names retryLayoutId, and
    // the later views are never looked up.
    missingId: {
      id = R.id.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.frameContainerId;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.appBarId;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.contentLayoutId;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.retryLayoutId;
      // The included layout is found as a plain View. Its typed binding is built only after the
      // null check, so SharedRetryBinding.bind is never handed null.
      View retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }
      SharedRetryBinding binding_retryLayout = SharedRetryBinding.bind(retryLayout);

      id = R.id.stationSearchInputId;
      AutoCompleteTextView stationSearchInput = ViewBindings.findChildViewById(rootView, id);
      if (stationSearchInput == null) {
        break missingId;
      }

      id = R.id.priceChartId;
      // The result is assigned to a LineChart, so a view of another type under this id throws
      // ClassCastException instead of giving null.
      LineChart priceChart = ViewBindings.findChildViewById(rootView, id);
      if (priceChart == null) {
        break missingId;
      }

      id = R.id.loadingIndicatorId;
      CircularProgressIndicator loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.searchInputLayoutId;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.minPriceTextId;
      TextView minPriceText = ViewBindings.findChildViewById(rootView, id);
      if (minPriceText == null) {
        break missingId;
      }

      id = R.id.maxPriceTextId;
      TextView maxPriceText = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceText == null) {
        break missingId;
      }

      id = R.id.toolbarId;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type throws
      // ClassCastException here.
      return new ActivityGasPricesHistoricBinding((ConstraintLayout) rootView, titleText,
          frameContainer, appBar, contentLayout, binding_retryLayout, stationSearchInput,
          priceChart, loadingIndicator, searchInputLayout, minPriceText, maxPriceText, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. Only
    // the first missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
