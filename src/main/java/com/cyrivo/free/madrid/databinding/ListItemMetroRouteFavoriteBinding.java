/*
 * Binds a favourite-route row: five TextViews for the two stop names, their lines and the trip
 * duration, inside a LinearLayout root. bind looks each up by id, throws NullPointerException if
 * any is absent and passes them to the private constructor, which only stores them, so every
 * public field is non-null once a binding exists.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cyrivo.free.madrid.R;

/**
 * Binds R.layout.list_item_metro_route_favorite: a favourite metro route: origin, destination, their lines and the minutes it takes
 */
public final class ListItemMetroRouteFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView originNameTv;

  @NonNull
  public final TextView destinationNameTv;

  @NonNull
  public final TextView originLineTv;

  @NonNull
  public final TextView destinationLineTv;

  @NonNull
  public final TextView durationTv;

  /**
   * Parameter order follows the bind call; all five are TextView, so swapping two would compile
   * and show text in the wrong place.
   */
  private ListItemMetroRouteFavoriteBinding(@NonNull LinearLayout rootView, @NonNull TextView originNameTv, @NonNull TextView destinationNameTv, @NonNull TextView originLineTv, @NonNull TextView destinationLineTv, @NonNull TextView durationTv) {
    this.rootView = rootView;
    this.originNameTv = originNameTv;
    this.destinationNameTv = destinationNameTv;
    this.originLineTv = originLineTv;
    this.destinationLineTv = destinationLineTv;
    this.durationTv = durationTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMetroRouteFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMetroRouteFavoriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the row root, not parent, is returned; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_metro_route_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMetroRouteFavoriteBinding bind(@NonNull View rootView) {
    TextView originNameTv = rootView.findViewById(R.id.originNameTv);
    TextView destinationNameTv = rootView.findViewById(R.id.destinationNameTv);
    TextView originLineTv = rootView.findViewById(R.id.originLineTv);
    TextView destinationLineTv = rootView.findViewById(R.id.destinationLineTv);
    TextView durationTv = rootView.findViewById(R.id.durationTv);
    // The message names the layout only; checking which of the five lookups is null tells which id
    // is missing.
    if (originNameTv == null || destinationNameTv == null || originLineTv == null || destinationLineTv == null || durationTv == null) {
      throw new NullPointerException("Missing required view in list_item_metro_route_favorite");
    }
    // The cast requires a LinearLayout root.
    return new ListItemMetroRouteFavoriteBinding((LinearLayout) rootView, originNameTv, destinationNameTv, originLineTv, destinationLineTv, durationTv);
  }
}
