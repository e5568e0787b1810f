/*
 * Binds one list row made of a map image and its name, resolving both children once so an adapter
 * can set them per item without further lookups. bind checks both before building the binding, and
 * the inflate overloads differ only in whether a parent supplies layout params and receives the
 * row.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cyrivo.free.madrid.R;

/**
 * Binds R.layout.item_metro_map: a network map's preview and name
 */
public final class ListItemMetroMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mapIv;

  @NonNull
  public final TextView mapNameTv;

  private ListItemMetroMapBinding(@NonNull LinearLayout rootView, @NonNull ImageView mapIv, @NonNull TextView mapNameTv) {
    this.rootView = rootView;
    this.mapIv = mapIv;
    this.mapNameTv = mapNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMetroMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMetroMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Adding the row to parent here gives it a parent, and a view that already has one cannot be
    // added again elsewhere, so adapters that attach rows themselves pass false.
    View root = inflater.inflate(R.layout.item_metro_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMetroMapBinding bind(@NonNull View rootView) {
    ImageView mapIv = rootView.findViewById(R.id.mapIv);
    TextView mapNameTv = rootView.findViewById(R.id.mapNameTv);
    if (mapIv == null || mapNameTv == null) {
      throw new NullPointerException("Missing required view in item_metro_map");
    }
    // The cast requires the row root to be a LinearLayout.
    return new ListItemMetroMapBinding((LinearLayout) rootView, mapIv, mapNameTv);
  }
}
