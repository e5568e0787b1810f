/*
 * Binds the favorites screen under a ConstraintLayout root. It holds two tutorial groups with an
 * icon, name text, arrow image and count text, plus a RecyclerView, a nested retry section, a
 * progress indicator and a refresh floating action button. The inflate overloads load the layout
 * and pass its root to bind. bind finds ten children in a fixed order, binds the retry child
 * through SharedRetryBinding and throws on the first missing one. The constructor is private and
 * only bind calls it, so any binding that exists has every field set.
 */
package com.alrofen.transit.bike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.alrofen.transit.bike.R;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the bike stations favorites fragment. basicTutorialGroup and dragTutorialGroup are ConstraintLayout
 * Groups, which set the visibility of the views they reference.
 */
public final class FragmentBikeStationsFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like any other child: a layout without this Group makes bind throw before any later
   * view is checked.
   */
  @NonNull
  public final Group basicTutorialGroup;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView dragTutorialArrowIv;

  @NonNull
  public final Group dragTutorialGroup;

  @NonNull
  public final TextView countText;

  /**
   * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so the caller
   * must supply them.
   */
  @NonNull
  public final RecyclerView favoritedStopsRv;

  /**
   * Holds the nested binding built from the retry child, not the child view itself.
   */
  @NonNull
  public final SharedRetryBinding retry;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final FloatingActionButton refreshFab;

  private FragmentBikeStationsFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group basicTutorialGroup, @NonNull ImageView iconFirst, @NonNull TextView nameText,
      @NonNull ImageView dragTutorialArrowIv, @NonNull Group dragTutorialGroup, @NonNull TextView countText,
      @NonNull RecyclerView favoritedStopsRv, @NonNull SharedRetryBinding retry,
      @NonNull CircularProgressIndicator progressBar,
      @NonNull FloatingActionButton refreshFab) {
    this.rootView = rootView;
    this.basicTutorialGroup = basicTutorialGroup;
    this.iconFirst = iconFirst;
    this.nameText = nameText;
    this.dragTutorialArrowIv = dragTutorialArrowIv;
    this.dragTutorialGroup = dragTutorialGroup;
    this.countText = countText;
    this.favoritedStopsRv = favoritedStopsRv;
    this.retry = retry;
    this.progressBar = progressBar;
    this.refreshFab = refreshFab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeStationsFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeStationsFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, since attachToRoot is false, so the call returns the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_bike_stations_favorites, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeStationsFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, and on a break it holds the first missing child's ID; a
    // layout lacking both iconFirst and countText reports iconFirst.
    missingId: {
      id = R.id.basicTutorialGroup;
      Group basicTutorialGroup = ViewBindings.findChildViewById(rootView, id);
      if (basicTutorialGroup == null) {
        break missingId;
      }

      id = R.id.iconFirst;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.dragTutorialArrowIv;
      ImageView dragTutorialArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (dragTutorialArrowIv == null) {
        break missingId;
      }

      id = R.id.dragTutorialGroup;
      Group dragTutorialGroup = ViewBindings.findChildViewById(rootView, id);
      if (dragTutorialGroup == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.favoritedStopsRv;
      RecyclerView favoritedStopsRv = ViewBindings.findChildViewById(rootView, id);
      if (favoritedStopsRv == null) {
        break missingId;
      }

      id = R.id.retry;
      // The retry child is checked for null as a View before it is passed to
      // SharedRetryBinding.bind, so a missing retry section is reported by its own ID.
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      // Nested binding happens in the middle of the sequence, so any exception it throws stops
      // bind before progressBar and refreshFab are looked up.
      SharedRetryBinding binding_retry = SharedRetryBinding.bind(retry);

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshFab;
      FloatingActionButton refreshFab = ViewBindings.findChildViewById(rootView, id);
      if (refreshFab == null) {
        break missingId;
      }

      // The root is cast only here, after all ten lookups, so a ViewGroup root of the wrong type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentBikeStationsFavoritesBinding((ConstraintLayout) rootView, basicTutorialGroup,
          iconFirst, nameText, dragTutorialArrowIv, dragTutorialGroup, countText, favoritedStopsRv, binding_retry,
          progressBar, refreshFab);
    }
    // getResourceName gives the readable resource name; an ID unknown to these resources makes it
    // throw Resources.NotFoundException instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
