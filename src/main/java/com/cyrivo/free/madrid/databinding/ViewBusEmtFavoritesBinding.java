/*
 * Binds the view_bus_emt_favorites layout, whose root is the custom BusEmtFavoritesView. The root
 * holds a favorites list, an empty-state text, add and delete buttons, a title text, and a search
 * field with clear and search icons. inflate creates the layout detached and passes its root to
 * bind. bind checks ten children by ID in a fixed order and builds the binding only when all are
 * present. A missing child stops binding at once, with an exception naming that ID.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.views.emt.BusEmtFavoritesView;

public final class ViewBusEmtFavoritesBinding implements ViewBinding {
  /**
   * Typed as the custom view, so callers of getRoot get a BusEmtFavoritesView without a cast.
   */
  @NonNull
  private final BusEmtFavoritesView rootView;

  /**
   * Receives the ten children in bind's lookup order. It is private, so bind is the only way to
   * build an instance, and only the root is stored.
   */
  private ViewBusEmtFavoritesBinding(@NonNull BusEmtFavoritesView rootView,
      @NonNull ImageView closeIcon, @NonNull RecyclerView emtStopsFavorites,
      @NonNull TextView emtStopsFavoritesEmpty, @NonNull FloatingActionButton fabAdd,
      @NonNull FloatingActionButton fabDelete, @NonNull TextView favoritesText,
      @NonNull ImageView searchClearIcon, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchInputLayout, @NonNull AppCompatImageView searchSearchIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BusEmtFavoritesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusEmtFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusEmtFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the BusEmtFavoritesView root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.view_bus_emt_favorites, parent, false);
    // Attaching requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusEmtFavoritesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // id holds the ID currently being looked up, so after a break it names the first absent child.
    // For example, it is R.id.fab_delete when every view up to fab_add was found.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, not the root itself, so each of these
      // IDs must sit on a child view in the layout.
      id = R.id.emt_stops_favorites;
      RecyclerView emtStopsFavorites = ViewBindings.findChildViewById(rootView, id);
      if (emtStopsFavorites == null) {
        break missingId;
      }

      id = R.id.emt_stops_favorites_empty;
      TextView emtStopsFavoritesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (emtStopsFavoritesEmpty == null) {
        break missingId;
      }

      id = R.id.fab_add;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_delete;
      FloatingActionButton fabDelete = ViewBindings.findChildViewById(rootView, id);
      if (fabDelete == null) {
        break missingId;
      }

      id = R.id.favoritesText;
      TextView favoritesText = ViewBindings.findChildViewById(rootView, id);
      if (favoritesText == null) {
        break missingId;
      }

      id = R.id.searchClearIcon;
      ImageView searchClearIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchClearIcon == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.searchSearchIcon;
      AppCompatImageView searchSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchSearchIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a
      // BusEmtFavoritesView, for example when bind is called on a view from another layout.
      return new ViewBusEmtFavoritesBinding((BusEmtFavoritesView) rootView, closeIcon,
          emtStopsFavorites, emtStopsFavoritesEmpty, fabAdd, fabDelete, favoritesText,
          searchClearIcon, searchEditText, searchInputLayout, searchSearchIcon);
    }
    // Resolves the failed numeric ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
