/*
 * Builds a typed holder for the fragment_all_favs layout. Either inflate overload creates the view
 * tree and passes its root to bind, and bind can also be called directly on a root that already
 * exists. bind looks up six child views in a fixed order and stops at the first one it cannot
 * find, throwing an exception that names that view. The holder keeps only final references, so
 * every field stays non-null for as long as the binding lives.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.univ.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentAllFavsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever root it receives to ConstraintLayout, so a layout
   * with a different top-level view passes every lookup and then fails with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final RecyclerView recyclerView;

  public final LinearLayout noFavoritesHelpRootLl;

  public final TextView primaryText;

  public final LinearLayout oneFavoriteHelpRootLl;

  public final TextView secondaryText;

  public final LinearProgressIndicator progressBar;

  private FragmentAllFavsBinding(ConstraintLayout rootView, RecyclerView recyclerView,
      LinearLayout noFavoritesHelpRootLl, TextView primaryText, LinearLayout oneFavoriteHelpRootLl,
      TextView secondaryText, LinearProgressIndicator progressBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.noFavoritesHelpRootLl = noFavoritesHelpRootLl;
    this.primaryText = primaryText;
    this.oneFavoriteHelpRootLl = oneFavoriteHelpRootLl;
    this.secondaryText = secondaryText;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAllFavsBinding inflate(LayoutInflater inflater) {
    // With no parent, nothing is attached, and the root's layout_ attributes have no parent to
    // build LayoutParams from; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentAllFavsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the View returned is the layout root rather than parent,
    // which bind needs. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_all_favs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAllFavsBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. If
    // both R.id.d0 and R.id.g0 are absent, only d0 is reported, because it is checked first.
    missingId: {
      id = R.id.E;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // R.id.E and R.id.d0 to R.id.g0 are also looked up by FragmentVelvaRixListBinding, so
      // changing them affects both layouts.
      id = R.id.d0;
      LinearLayout noFavoritesHelpRootLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesHelpRootLl == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.f0;
      LinearLayout oneFavoriteHelpRootLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneFavoriteHelpRootLl == null) {
        break missingId;
      }

      id = R.id.g0;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // R.id.k0 is the LinearProgressIndicator id in every binding of this package that has a
      // progressBar field.
      id = R.id.k0;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentAllFavsBinding((ConstraintLayout) rootView, recyclerView, noFavoritesHelpRootLl,
          primaryText, oneFavoriteHelpRootLl, secondaryText, progressBar);
    }
    // Reached only through a break. getResourceName turns the failing integer id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
