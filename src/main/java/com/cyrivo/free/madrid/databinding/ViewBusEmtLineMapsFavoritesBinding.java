/*
 * Binds the view_bus_emt_line_maps_favorites layout, whose root is the custom
 * BusEmtLineMapsFavoritesView. The root holds an auto-complete search field with its input layout,
 * icons and title, a favorites list, a delete button and a text. inflate creates the layout
 * detached and gives its root to bind. bind requires eight children by ID in a fixed order. It
 * builds the binding when all exist and otherwise throws, naming the first ID it could not find.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.views.emt.BusEmtLineMapsFavoritesView;

public final class ViewBusEmtLineMapsFavoritesBinding implements ViewBinding {
  /**
   * Typed as the custom view, so getRoot hands callers a BusEmtLineMapsFavoritesView directly.
   */
  @NonNull
  private final BusEmtLineMapsFavoritesView rootView;

  /**
   * Only bind calls this, with all eight lookups non-null. Only the root is kept, and getRoot
   * exposes it.
   */
  private ViewBusEmtLineMapsFavoritesBinding(@NonNull BusEmtLineMapsFavoritesView rootView,
      @NonNull AppCompatAutoCompleteTextView busEmtLineMapsFavoritesAutoTextView,
      @NonNull RecyclerView busEmtLineMapsFavoritesList, @NonNull FloatingActionButton fabDelete,
      @NonNull TextView favoritesText, @NonNull TextInputLayout searchLineMapInputLayout,
      @NonNull ImageView searchLineMapSearch, @NonNull TextView searchLineMapTitle,
      @NonNull AppCompatImageView searchSearchIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BusEmtLineMapsFavoritesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBusEmtLineMapsFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBusEmtLineMapsFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes bind receive the custom root view. Attaching happens afterwards by
    // hand.
    View root = inflater.inflate(R.layout.view_bus_emt_line_maps_favorites, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBusEmtLineMapsFavoritesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // id tracks the current lookup, so a break reports the first absent child. For example, if the
    // auto-complete field and the list exist but fab_delete does not, the message names
    // R.id.fab_delete.
    missingId: {
      id = R.id.busEmtLineMapsFavoritesAutoTextView;
      AppCompatAutoCompleteTextView busEmtLineMapsFavoritesAutoTextView = ViewBindings.findChildViewById(rootView, id);
      if (busEmtLineMapsFavoritesAutoTextView == null) {
        break missingId;
      }

      id = R.id.busEmtLineMapsFavoritesList;
      RecyclerView busEmtLineMapsFavoritesList = ViewBindings.findChildViewById(rootView, id);
      if (busEmtLineMapsFavoritesList == null) {
        break missingId;
      }

      // findChildViewById looks only beneath this root, so a view with the same ID in another
      // inflated layout is never matched here.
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

      id = R.id.searchLineMapInputLayout;
      TextInputLayout searchLineMapInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLineMapInputLayout == null) {
        break missingId;
      }

      id = R.id.searchLineMapSearch;
      ImageView searchLineMapSearch = ViewBindings.findChildViewById(rootView, id);
      if (searchLineMapSearch == null) {
        break missingId;
      }

      id = R.id.searchLineMapTitle;
      TextView searchLineMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchLineMapTitle == null) {
        break missingId;
      }

      id = R.id.searchSearchIcon;
      AppCompatImageView searchSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchSearchIcon == null) {
        break missingId;
      }

      // Reached only when all eight children exist. The cast throws ClassCastException if the root
      // is not a BusEmtLineMapsFavoritesView.
      return new ViewBusEmtLineMapsFavoritesBinding((BusEmtLineMapsFavoritesView) rootView,
          busEmtLineMapsFavoritesAutoTextView, busEmtLineMapsFavoritesList, fabDelete, favoritesText,
          searchLineMapInputLayout, searchLineMapSearch, searchLineMapTitle, searchSearchIcon);
    }
    // Turns the failed ID into its resource name so the error identifies the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
