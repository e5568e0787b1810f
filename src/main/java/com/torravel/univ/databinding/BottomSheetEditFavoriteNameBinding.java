/*
 * Inflates R.layout.bottom_sheet_edit_favorite_name or wraps such a view, binding a text edit
 * field and its TextInputLayout below a ConstraintLayout root. bind checks the two ids in order
 * and throws naming the first one missing. content needs no lookup, so it can never be the cause.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds R.layout.bottomSheetEditFavoriteName. Here content and the root are the same view.
 */
public final class BottomSheetEditFavoriteNameBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText stringField;

  /**
   * Points at the same object as rootView, so a change made through either reference affects the
   * one view.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * From R.id.nameInputLayout, the second and last lookup.
   */
  @NonNull
  public final TextInputLayout nameInputLayout;

  private BottomSheetEditFavoriteNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText stringField, @NonNull ConstraintLayout content,
      @NonNull TextInputLayout nameInputLayout) {
    this.rootView = rootView;
    this.stringField = stringField;
    this.content = content;
    this.nameInputLayout = nameInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetEditFavoriteNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetEditFavoriteNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_edit_favorite_name, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetEditFavoriteNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nameInput;
      // The field stringField is looked up by R.id.nameInput.
      TextInputEditText stringField = ViewBindings.findChildViewById(rootView, id);
      if (stringField == null) {
        break missingId;
      }

      // This cast runs between the two lookups: a root that is not a ConstraintLayout throws
      // ClassCastException once nameInput is found and before nameInputLayout is checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // Uses R.id.nameInputLayout. The widget configuration binding fills its field of the same
      // name from textInputLayout instead.
      id = R.id.nameInputLayout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      // rootView goes in twice, once as the root and once as content.
      return new BottomSheetEditFavoriteNameBinding((ConstraintLayout) rootView, stringField,
          content, nameInputLayout);
    }
    // Only nameInput or nameInputLayout can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
