/*
 * Inflates or wraps the autocomplete_realtime layout and exposes its two text views as final
 * fields that are checked once, when the binding is built. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and throws on the first one it cannot find, so
 * a binding that is returned never holds a null view.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrofen.transit.lorlazo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AutocompleteRealtimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private AutocompleteRealtimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRealtimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRealtimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is this layout's root
    // and not the parent, while a non-null parent still supplies layout params; attachToParent
    // true with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.autocomplete_realtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRealtimeBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves this block with id still holding the last id tried, so the exception below
    // names the view that was missing; e.g. if only autocomplete_second_text is absent, the
    // message ends in id/autocomplete_second_text.
    missingId: {
      id = R.id.autocomplete_first_text;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.autocomplete_second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, and any other root type throws
      // ClassCastException here.
      return new AutocompleteRealtimeBinding((ConstraintLayout) rootView, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
