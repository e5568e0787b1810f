/*
 * Binds the fragment_interbus_stop_favorites layout, confirming that seven required views exist
 * under a ConstraintLayout root. bind checks them in a fixed order, stops at the first absent one
 * and reports its resource name in a NullPointerException. The empty-state image, the empty-state
 * text and the text input layout are checked but not stored. Callers work with the Group, the
 * list, the progress indicator and the autocomplete field.
 */
package com.alrofen.transit.interbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.interbus.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentInterbusVelvaRixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so changing this
   * one field shows or hides that whole set.
   */
  @NonNull
  public final Group emptyGroup;

  /**
   * Found by the favoritesRecyclerView id.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteText;

  /**
   * Accepts eight views in bind's order but stores four of them plus the root.
   */
  private FragmentInterbusVelvaRixBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group emptyGroup, @NonNull AppCompatImageView emptyImageView,
      @NonNull TextView emptyTextView, @NonNull RecyclerView recyclerView,
      @NonNull LinearProgressIndicator progressIndicator,
      @NonNull AppCompatAutoCompleteTextView autoCompleteText,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.emptyGroup = emptyGroup;
    this.recyclerView = recyclerView;
    this.progressIndicator = progressIndicator;
    this.autoCompleteText = autoCompleteText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterbusVelvaRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterbusVelvaRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the returned view is the layout's own root, as bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_interbus_stop_favorites, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterbusVelvaRixBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      // emptyGroup is checked first, so a layout missing both the group and the list reports the
      // group.
      id = R.id.emptyGroup;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.emptyImageView;
      AppCompatImageView emptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageView == null) {
        break missingId;
      }

      id = R.id.emptyTextView;
      TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.favoritesRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.autoCompleteText;
      // The view under autoCompleteText must be an AppCompatAutoCompleteTextView or a subclass, or
      // this assignment throws ClassCastException.
      AppCompatAutoCompleteTextView autoCompleteText = ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteText == null) {
        break missingId;
      }

      id = R.id.textInputLayout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new FragmentInterbusVelvaRixBinding((ConstraintLayout) rootView, emptyGroup,
          emptyImageView, emptyTextView, recyclerView, progressIndicator, autoCompleteText,
          textInputLayout);
    }
    // Only the first absent id in the seven-step order appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
