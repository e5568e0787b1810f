/*
 * Wraps a row view that is already inflated and holds three sets of line, departure and arrival
 * texts plus a remaining-time text. bind looks all ten up once when it builds the object, and
 * getRoot returns the view it was given.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.alrofen.transit.lorlazo.R;

/**
 * Binds a row of the layout {@code R.layout.list_item_lorlazo_double_transfer}.
 */
public final class ListItemLorlazoDoubleTransferBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView line;
  @NonNull
  public final TextView departureTime;
  @NonNull
  public final TextView arrivalTime;
  @NonNull
  public final TextView line2;
  @NonNull
  public final TextView departureTime2;
  @NonNull
  public final TextView arrivalTime2;
  @NonNull
  public final TextView line3;
  @NonNull
  public final TextView departureTime3;
  @NonNull
  public final TextView arrivalTime3;
  @NonNull
  public final TextView remainingTime;

  /**
   * The ids group by suffix: the unsuffixed line, departure and arrival ids form one set, those
   * ending in 2 the next and those ending in 3 the last. Each must be found under the root passed
   * in, since findViewById searches only that view and its descendants.
   */
  private ListItemLorlazoDoubleTransferBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.line = rootView.findViewById(R.id.lorlazo_line);
    this.departureTime = rootView.findViewById(R.id.lorlazo_departure_time);
    this.arrivalTime = rootView.findViewById(R.id.lorlazo_arrival_time);
    this.line2 = rootView.findViewById(R.id.lorlazo_line2);
    this.departureTime2 = rootView.findViewById(R.id.lorlazo_departure_time2);
    this.arrivalTime2 = rootView.findViewById(R.id.lorlazo_arrival_time2);
    this.line3 = rootView.findViewById(R.id.lorlazo_line3);
    this.departureTime3 = rootView.findViewById(R.id.lorlazo_departure_time3);
    this.arrivalTime3 = rootView.findViewById(R.id.lorlazo_arrival_time3);
    this.remainingTime = rootView.findViewById(R.id.lorlazo_remaining_time);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLorlazoDoubleTransferBinding bind(@NonNull View rootView) {
    return new ListItemLorlazoDoubleTransferBinding(rootView);
  }
}
