/*
 * Wraps the operators' header row, whose root is itself the title TextView, so there are no child
 * views to look up. Inflation and binding both end in bind, which only casts the root.
 */
package com.torravel.quavira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torravel.quavira.R;

/**
 * Binds R.layout.list_item_directions_agencies_header: the title above the operators
 */
public final class ListItemDirectionsAgenciesHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ListItemDirectionsAgenciesHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDirectionsAgenciesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDirectionsAgenciesHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_directions_agencies_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDirectionsAgenciesHeaderBinding bind(@NonNull View rootView) {
    // Nothing is checked before the cast. Passing a view that is not a TextView throws
    // ClassCastException, not the missing-view NullPointerException the other bindings raise.
    return new ListItemDirectionsAgenciesHeaderBinding((TextView) rootView);
  }
}
