/*
 * Wraps a row view that is already inflated and looks up its five text views and one plain view
 * once, so callers read them from fields instead of searching the tree each time. bind is the only
 * way to build one, and getRoot hands back the same view it was given.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.alrofen.transit.lorlazo.R;

/**
 * Binds a row of the layout {@code R.layout.list_item_lorlazo_direct}.
 */
public final class ListItemLorlazoDirectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView line;
  @NonNull
  public final TextView departureTime;
  @NonNull
  public final TextView arrivalTime;
  @NonNull
  public final TextView elapsedTime;
  @NonNull
  public final TextView remainingTime;
  @NonNull
  public final View civis;

  /**
   * findViewById searches only the root and the views under it, so every id must lie inside the
   * view passed to bind.
   */
  private ListItemLorlazoDirectBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.line = rootView.findViewById(R.id.lorlazo_line);
    this.departureTime = rootView.findViewById(R.id.lorlazo_departure_time);
    this.arrivalTime = rootView.findViewById(R.id.lorlazo_arrival_time);
    this.elapsedTime = rootView.findViewById(R.id.lorlazo_elapsed_time);
    this.remainingTime = rootView.findViewById(R.id.lorlazo_remaining_time);
    this.civis = rootView.findViewById(R.id.lorlazo_civis);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLorlazoDirectBinding bind(@NonNull View rootView) {
    return new ListItemLorlazoDirectBinding(rootView);
  }
}
