/*
 * Binds the list_item_fund_rising layout, a ConstraintLayout root holding a card view, two buttons
 * and three text views. The inflate overloads inflate the layout detached and pass its root to
 * bind. bind finds the six required children by ID in declared order and constructs the binding.
 * If an ID is not found, it throws with that ID's resource name. Only the root is stored, and
 * getRoot returns it.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ListItemFundRisingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Receives the six children in bind's lookup order. The constructor is private, so bind is the
   * only way to create an instance.
   */
  private ListItemFundRisingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton action, @NonNull CardView cardView, @NonNull TextView fullName,
      @NonNull TextView shortName, @NonNull AppCompatButton totalAssetsButton,
      @NonNull TextView value) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFundRisingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is built without a container's layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFundRisingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout root, not the parent, reaches bind. Attaching with a null
    // parent would fail in addView.
    View root = inflater.inflate(R.layout.list_item_fund_rising, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFundRisingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // The order is action, cardView, fullName, shortName, totalAssetsButton, value. A break leaves
    // id at the failing one, for example R.id.cardView when action exists but cardView does not.
    missingId: {
      id = R.id.action;
      AppCompatButton action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.shortName;
      TextView shortName = ViewBindings.findChildViewById(rootView, id);
      if (shortName == null) {
        break missingId;
      }

      id = R.id.totalAssetsButton;
      AppCompatButton totalAssetsButton = ViewBindings.findChildViewById(rootView, id);
      if (totalAssetsButton == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // All six children were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ListItemFundRisingBinding((ConstraintLayout) rootView, action, cardView, fullName,
          shortName, totalAssetsButton, value);
    }
    // Names the missing view by its resource name so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
