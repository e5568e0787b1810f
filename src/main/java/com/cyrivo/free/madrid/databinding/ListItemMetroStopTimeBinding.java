/*
 * Binds a metro stop-time row: a line label and two groups of three TextViews, numbered 1 and 2,
 * each with a sense view and two train views. All seven are required by bind, so the layout must
 * declare every id even when only one group is used; visibility is for the caller to manage. The
 * constructor only stores references, and getRoot returns the LinearLayout root.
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
 * Binds R.layout.item_metro_stop_time: a metro line's next trains at a stop, one or two directions
 */
public final class ListItemMetroStopTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lineTv;

  @NonNull
  public final TextView sense1Tv;

  @NonNull
  public final TextView proxTrain1Tv;

  @NonNull
  public final TextView nextTrain1Tv;

  @NonNull
  public final TextView sense2Tv;

  @NonNull
  public final TextView proxTrain2Tv;

  @NonNull
  public final TextView nextTrain2Tv;

  /**
   * Group 1 and group 2 parameters follow the same order, sense then proxTrain then nextTrain;
   * keep the bind call in step when adding views.
   */
  private ListItemMetroStopTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView lineTv, @NonNull TextView sense1Tv, @NonNull TextView proxTrain1Tv, @NonNull TextView nextTrain1Tv, @NonNull TextView sense2Tv, @NonNull TextView proxTrain2Tv, @NonNull TextView nextTrain2Tv) {
    this.rootView = rootView;
    this.lineTv = lineTv;
    this.sense1Tv = sense1Tv;
    this.proxTrain1Tv = proxTrain1Tv;
    this.nextTrain1Tv = nextTrain1Tv;
    this.sense2Tv = sense2Tv;
    this.proxTrain2Tv = proxTrain2Tv;
    this.nextTrain2Tv = nextTrain2Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMetroStopTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMetroStopTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation keeps the returned view the row root; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_metro_stop_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMetroStopTimeBinding bind(@NonNull View rootView) {
    TextView lineTv = rootView.findViewById(R.id.lineTv);
    TextView sense1Tv = rootView.findViewById(R.id.sense1Tv);
    TextView proxTrain1Tv = rootView.findViewById(R.id.proxTrain1Tv);
    TextView nextTrain1Tv = rootView.findViewById(R.id.nextTrain1Tv);
    TextView sense2Tv = rootView.findViewById(R.id.sense2Tv);
    TextView proxTrain2Tv = rootView.findViewById(R.id.proxTrain2Tv);
    TextView nextTrain2Tv = rootView.findViewById(R.id.nextTrain2Tv);
    // A single null among the seven lookups aborts with NullPointerException before any binding is
    // built.
    if (lineTv == null || sense1Tv == null || proxTrain1Tv == null || nextTrain1Tv == null || sense2Tv == null || proxTrain2Tv == null || nextTrain2Tv == null) {
      throw new NullPointerException("Missing required view in item_metro_stop_time");
    }
    // The cast requires the row root to be a LinearLayout.
    return new ListItemMetroStopTimeBinding((LinearLayout) rootView, lineTv, sense1Tv, proxTrain1Tv, nextTrain1Tv, sense2Tv, proxTrain2Tv, nextTrain2Tv);
  }
}
