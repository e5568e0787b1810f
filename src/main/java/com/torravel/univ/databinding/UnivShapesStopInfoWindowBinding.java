/*
 * Builds a view binding for the univ_shapes_stop_info_window layout, so callers get typed, final
 * references instead of repeated findViewById calls. Both inflate overloads end in bind, which
 * looks up the chip group, two text views and the icon in a fixed order. A binding is built only
 * when every lookup succeeds; otherwise bind throws a NullPointerException naming the first id it
 * could not find.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torravel.univ.R;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of layout p, looked up once in bind. Every field is non-null after construction,
 * and infoWindowContainer is the same object as the root.
 */
public final class UnivShapesStopInfoWindowBinding implements ViewBinding {
  /**
   * Private and read through getRoot, typed as LinearLayout because that is the type bind casts
   * the root to.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ChipGroup routesChipGroup;

  @NonNull
  public final TextView stopNameTv;

  @NonNull
  public final TextView stopCodeTv;

  @NonNull
  public final LinearLayout infoWindowContainer;

  @NonNull
  public final ImageView stopIconIv;

  private UnivShapesStopInfoWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup routesChipGroup, @NonNull TextView stopNameTv, @NonNull TextView stopCodeTv,
      @NonNull LinearLayout infoWindowContainer, @NonNull ImageView stopIconIv) {
    this.root = rootView;
    this.routesChipGroup = routesChipGroup;
    this.stopNameTv = stopNameTv;
    this.stopCodeTv = stopCodeTv;
    this.infoWindowContainer = infoWindowContainer;
    this.stopIconIv = stopIconIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UnivShapesStopInfoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnivShapesStopInfoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from it without
    // attaching. Attaching is then done by addView. A true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.univ_shapes_stop_info_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnivShapesStopInfoWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding the first id not found.
    // For example, if stopNameTv is absent, id is R.id.M, the later lookups are skipped, and the
    // message names that resource.
    missingId: {
      id = R.id.k;
      ChipGroup routesChipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (routesChipGroup == null) {
        break missingId;
      }

      id = R.id.M;
      TextView stopNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopNameTv == null) {
        break missingId;
      }

      id = R.id.a0;
      TextView stopCodeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopCodeTv == null) {
        break missingId;
      }

      // The root doubles as infoWindowContainer. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout infoWindowContainer = (LinearLayout) rootView;

      id = R.id.D0;
      ImageView stopIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stopIconIv == null) {
        break missingId;
      }

      return new UnivShapesStopInfoWindowBinding((LinearLayout) rootView, routesChipGroup, stopNameTv,
          stopCodeTv, infoWindowContainer, stopIconIv);
    }
    // Reached only through a break; getResourceName turns the integer id into a readable resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
