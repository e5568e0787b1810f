/*
 * Wraps the activity_fund_rising layout, whose root must be a ConstraintLayout. Both inflate
 * overloads inflate it and delegate to bind. bind requires the app bar, card button, progress
 * indicator, RecyclerView and toolbar to be present before it builds the object, and throws a
 * NullPointerException naming the first one that is absent. Callers reach the layout through
 * getRoot.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyrivo.free.madrid.R;

public final class ActivityFundRisingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private and called only from bind after every lookup succeeded, so every argument is non-null.
   */
  private ActivityFundRisingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardButton,
      @NonNull LinearProgressIndicator cardProgressBar, @NonNull RecyclerView crowdFundingRv,
      @NonNull Toolbar crowdFundingToolbar) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFundRisingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFundRisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by hand below; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fund_rising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFundRisingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id set to the lookup that failed, and the code after the block turns that id
    // into a name.
    missingId: {
      id = R.id.container_app_bar;
      AppBarLayout containerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (containerAppBar == null) {
        break missingId;
      }

      id = R.id.card_button;
      CardView cardButton = ViewBindings.findChildViewById(rootView, id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.card_progress_bar;
      LinearProgressIndicator cardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cardProgressBar == null) {
        break missingId;
      }

      id = R.id.crowd_funding_rv;
      RecyclerView crowdFundingRv = ViewBindings.findChildViewById(rootView, id);
      if (crowdFundingRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar crowdFundingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (crowdFundingToolbar == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all five views were found.
      return new ActivityFundRisingBinding((ConstraintLayout) rootView, containerAppBar, cardButton,
          cardProgressBar, crowdFundingRv, crowdFundingToolbar);
    }
    // Example: if card_button is absent, id is R.id.card_button and the exception message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
