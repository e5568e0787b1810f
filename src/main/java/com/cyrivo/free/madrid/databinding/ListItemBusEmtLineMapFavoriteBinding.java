/*
 * Binds the list_item_bus_emt_line_map_favorite layout: a ConstraintLayout root holding a favorite
 * icon and a title. inflate creates the layout detached and hands its root to bind. bind requires
 * both children, in that order, before it builds the binding, and throws naming the missing ID
 * otherwise.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ListItemBusEmtLineMapFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Called only by bind once both children exist. Only the root is stored, and getRoot exposes it.
   */
  private ListItemBusEmtLineMapFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView favoriteIcon, @NonNull TextView title) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBusEmtLineMapFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBusEmtLineMapFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A detached inflate lets bind see the layout root. Attaching then goes through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_bus_emt_line_map_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBusEmtLineMapFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // Lookups run favoriteIcon first and then title. If both are absent, the error names
    // favoriteIcon because the first failure breaks out at once.
    missingId: {
      id = R.id.favoriteIcon;
      AppCompatImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ListItemBusEmtLineMapFavoriteBinding((ConstraintLayout) rootView, favoriteIcon,
          title);
    }
    // Builds the error from the ID that failed, as its full resource name rather than the raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
