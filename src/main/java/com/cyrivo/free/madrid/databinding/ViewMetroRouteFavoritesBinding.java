/*
 * Binds the view_metro_route_favorites layout, whose root is the custom MetroRouteFavoritesView.
 * The root holds from and to auto-complete fields with their input layouts, a favorites list, a
 * no-data text, a delete button, a title text and a search icon. inflate creates the layout
 * detached and passes its root to bind. bind checks nine children by ID in a fixed order and
 * builds the binding only if every one is found. Otherwise it throws, naming the first missing ID.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.views.metro.MetroRouteFavoritesView;

public final class ViewMetroRouteFavoritesBinding implements ViewBinding {
  @NonNull
  private final MetroRouteFavoritesView rootView;

  /**
   * Receives the nine children in bind's lookup order. Only the root is stored, and getRoot
   * returns it.
   */
  private ViewMetroRouteFavoritesBinding(@NonNull MetroRouteFavoritesView rootView,
      @NonNull AppCompatAutoCompleteTextView autoTextViewFrom,
      @NonNull AppCompatAutoCompleteTextView autoTextViewTo,
      @NonNull TextInputLayout inputLayoutFrom, @NonNull RecyclerView metroFavoritesRecyclerView,
      @NonNull AppCompatTextView noDataText, @NonNull TextInputLayout searchInputLayoutTo,
      @NonNull FloatingActionButton fabDelete,
      @NonNull AppCompatTextView favoritesText,
      @NonNull AppCompatImageView searchSearchIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MetroRouteFavoritesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetroRouteFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMetroRouteFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached means bind gets the custom root view itself, not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(R.layout.view_metro_route_favorites, parent, false);
    // addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMetroRouteFavoritesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // The order is autoTextViewFrom, autoTextViewTo, inputLayoutFrom, metroFavoritesRecyclerView,
    // noDataText, searchInputLayoutTo, fab_delete, favoritesText, searchSearchIcon. If
    // autoTextViewTo and noDataText are both missing, the error names R.id.autoTextViewTo because
    // it comes first.
    missingId: {
      id = R.id.autoTextViewFrom;
      AppCompatAutoCompleteTextView autoTextViewFrom = ViewBindings.findChildViewById(rootView, id);
      if (autoTextViewFrom == null) {
        break missingId;
      }

      id = R.id.autoTextViewTo;
      AppCompatAutoCompleteTextView autoTextViewTo = ViewBindings.findChildViewById(rootView, id);
      if (autoTextViewTo == null) {
        break missingId;
      }

      // inputLayoutFrom is checked only after both text fields. A layout missing a text field as
      // well as this one therefore reports the text field.
      id = R.id.inputLayoutFrom;
      TextInputLayout inputLayoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFrom == null) {
        break missingId;
      }

      id = R.id.metroFavoritesRecyclerView;
      RecyclerView metroFavoritesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (metroFavoritesRecyclerView == null) {
        break missingId;
      }

      id = R.id.noDataText;
      AppCompatTextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.searchInputLayoutTo;
      TextInputLayout searchInputLayoutTo = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayoutTo == null) {
        break missingId;
      }

      // findChildViewById searches only below this root, so the fab_delete ID used in other
      // favorites layouts does not interfere here.
      id = R.id.fab_delete;
      FloatingActionButton fabDelete = ViewBindings.findChildViewById(rootView, id);
      if (fabDelete == null) {
        break missingId;
      }

      id = R.id.favoritesText;
      AppCompatTextView favoritesText = ViewBindings.findChildViewById(rootView, id);
      if (favoritesText == null) {
        break missingId;
      }

      id = R.id.searchSearchIcon;
      AppCompatImageView searchSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchSearchIcon == null) {
        break missingId;
      }

      // All nine lookups succeeded. The cast throws ClassCastException if the root is not a
      // MetroRouteFavoritesView.
      return new ViewMetroRouteFavoritesBinding((MetroRouteFavoritesView) rootView,
          autoTextViewFrom, autoTextViewTo, inputLayoutFrom, metroFavoritesRecyclerView, noDataText,
          searchInputLayoutTo, fabDelete, favoritesText, searchSearchIcon);
    }
    // Resolves the failed ID to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
