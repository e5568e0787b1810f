/*
 * Binds the view_metro_maps layout: a custom MetroMapsView root containing one list. inflate
 * builds the layout detached and passes its root to bind. bind requires metroMapsList and
 * otherwise throws with that ID's resource name.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.views.metro.MetroMapsView;

public final class ViewMetroMapsBinding implements ViewBinding {
  @NonNull
  private final MetroMapsView rootView;

  /**
   * Takes the looked-up list, but only the root is stored and exposed through getRoot.
   */
  private ViewMetroMapsBinding(@NonNull MetroMapsView rootView,
      @NonNull RecyclerView metroMapsList) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MetroMapsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetroMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMetroMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation ensures bind receives the MetroMapsView root. With attachToParent true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.view_metro_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMetroMapsBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, breaks out to the error below.
    int id;
    // With a single lookup, a break can only carry R.id.metroMapsList in id, so the error always
    // names that view.
    missingId: {
      id = R.id.metroMapsList;
      RecyclerView metroMapsList = ViewBindings.findChildViewById(rootView, id);
      if (metroMapsList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MetroMapsView.
      return new ViewMetroMapsBinding((MetroMapsView) rootView, metroMapsList);
    }
    // Builds the message from the resource name of the list's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
