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

import com.alrofen.transit.bike.R$id;
import com.alrofen.transit.bike.R$layout;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the bike stations favorites fragment. groupEmpty and groupFavorites are ConstraintLayout
 * Groups, which set the visibility of the views they reference.
 */
public final class FragmentBikeStationsFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final Group groupFavorites;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RecyclerView favoritesList;

  @NonNull
  public final SharedRetryBinding retry;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final FloatingActionButton addButton;

  private FragmentBikeStationsFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupEmpty, @NonNull ImageView iconFirst, @NonNull TextView nameText,
      @NonNull ImageView iconSecond, @NonNull Group groupFavorites, @NonNull TextView countText,
      @NonNull RecyclerView favoritesList, @NonNull SharedRetryBinding retry,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull FloatingActionButton addButton) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.iconFirst = iconFirst;
    this.nameText = nameText;
    this.iconSecond = iconSecond;
    this.groupFavorites = groupFavorites;
    this.countText = countText;
    this.favoritesList = favoritesList;
    this.retry = retry;
    this.progressIndicator = progressIndicator;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeStationsFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeStationsFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here and parent only supplies layout params. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R$layout.fragmentBikeStationsFavoritesLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeStationsFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown and stop at the first missing view. id then holds that view's
    // ID for the exception message.
    missingId: {
      id = R$id.groupEmptyId;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R$id.iconFirstId;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R$id.nameTextId;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R$id.iconSecondId;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R$id.groupFavoritesId;
      Group groupFavorites = ViewBindings.findChildViewById(rootView, id);
      if (groupFavorites == null) {
        break missingId;
      }

      id = R$id.countTextId;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R$id.favoritesListId;
      RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      // Same retry include as in the map fragment: found as a plain View, checked for null, then
      // wrapped by SharedRetryBinding.bind.
      id = R$id.retryId;
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      SharedRetryBinding binding_retry = SharedRetryBinding.bind(retry);

      // This ID is separate from the map fragment's progress indicator ID.
      id = R$id.favoritesProgressIndicatorId;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R$id.addButtonId;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentBikeStationsFavoritesBinding((ConstraintLayout) rootView, groupEmpty,
          iconFirst, nameText, iconSecond, groupFavorites, countText, favoritesList, binding_retry,
          progressIndicator, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
