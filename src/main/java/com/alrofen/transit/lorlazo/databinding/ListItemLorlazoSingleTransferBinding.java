/*
 * Wraps a row view that is already inflated and looks up eight text views once in bind: two sets
 * of line, departure and arrival ids plus the elapsed-time and remaining-time ids. getRoot returns
 * the view it was given.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.alrofen.transit.lorlazo.R;

/**
 * Binds a row of the layout {@code R.layout.list_item_lorlazo_single_transfer}.
 */
public final class ListItemLorlazoSingleTransferBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView i;
  @NonNull
  public final TextView f;
  @NonNull
  public final TextView d;
  @NonNull
  public final TextView j;
  @NonNull
  public final TextView g;
  @NonNull
  public final TextView e;
  @NonNull
  public final TextView h;
  @NonNull
  public final TextView k;

  /**
   * The one-letter fields do not follow the order of their ids: i, f and d take the unsuffixed
   * line, departure and arrival ids, and j, g and e take the ones ending in 2. h takes the
   * elapsed-time id and k the remaining-time id. Check this mapping before reading a field.
   */
  private ListItemLorlazoSingleTransferBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.i = rootView.findViewById(R.id.lorlazo_line);
    this.f = rootView.findViewById(R.id.lorlazo_departure_time);
    this.d = rootView.findViewById(R.id.lorlazo_arrival_time);
    this.j = rootView.findViewById(R.id.lorlazo_line2);
    this.g = rootView.findViewById(R.id.lorlazo_departure_time2);
    this.e = rootView.findViewById(R.id.lorlazo_arrival_time2);
    this.h = rootView.findViewById(R.id.lorlazo_elapsed_time);
    this.k = rootView.findViewById(R.id.lorlazo_remaining_time);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLorlazoSingleTransferBinding bind(@NonNull View rootView) {
    return new ListItemLorlazoSingleTransferBinding(rootView);
  }
}
