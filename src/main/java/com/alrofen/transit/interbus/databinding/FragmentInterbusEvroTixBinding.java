/*
 * Binds the fragment_interbus_stops_map layout. bind checks for a floating action button under the
 * mapFab id and for a progress indicator before it returns a binding. The root doubles as
 * mapContent, so bind passes the same ConstraintLayout twice to the constructor, which keeps only
 * the root.
 */
package com.alrofen.transit.interbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.interbus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class FragmentInterbusEvroTixBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentInterbusEvroTixBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull LinearProgressIndicator progressIndicator,
      @NonNull ConstraintLayout mapContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterbusEvroTixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInterbusEvroTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind gets the layout root; attaching, if requested, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_interbus_stops_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterbusEvroTixBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.mapFab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though
      // both lookups passed, so no missing-id message is produced.
      ConstraintLayout mapContent = (ConstraintLayout) rootView;

      return new FragmentInterbusEvroTixBinding(mapContent, fab,
          progressIndicator, mapContent);
    }
    // mapFab is checked first, so if both views are absent the message names mapFab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
