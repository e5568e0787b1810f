/*
 * Binds a stop row with a name TextView and four line TextViews, lineHolder1Tv through
 * lineHolder4Tv, under a LinearLayout root. bind requires all five ids, so a stop with fewer lines
 * still uses a layout that declares four holders, and hiding the unused ones is up to the caller.
 * The binding keeps only these references, and getRoot returns the root.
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
 * Binds R.layout.metro_stop_holder: a metro stop's name and up to four line badges
 */
public final class ListItemMetroVelvaRixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stopNameTv;

  /**
   * The four holders are separate fields, not an array, so code filling them by index must map 1
   * to 4 onto these names.
   */
  @NonNull
  public final TextView lineHolder1Tv;

  @NonNull
  public final TextView lineHolder2Tv;

  @NonNull
  public final TextView lineHolder3Tv;

  @NonNull
  public final TextView lineHolder4Tv;

  private ListItemMetroVelvaRixBinding(@NonNull LinearLayout rootView, @NonNull TextView stopNameTv, @NonNull TextView lineHolder1Tv, @NonNull TextView lineHolder2Tv, @NonNull TextView lineHolder3Tv, @NonNull TextView lineHolder4Tv) {
    this.rootView = rootView;
    this.stopNameTv = stopNameTv;
    this.lineHolder1Tv = lineHolder1Tv;
    this.lineHolder2Tv = lineHolder2Tv;
    this.lineHolder3Tv = lineHolder3Tv;
    this.lineHolder4Tv = lineHolder4Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMetroVelvaRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMetroVelvaRixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The resource is metro_stop_holder; inflating detached returns that layout's root, which bind
    // needs.
    View root = inflater.inflate(R.layout.metro_stop_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMetroVelvaRixBinding bind(@NonNull View rootView) {
    TextView stopNameTv = rootView.findViewById(R.id.stopNameTv);
    TextView lineHolder1Tv = rootView.findViewById(R.id.lineHolder1Tv);
    TextView lineHolder2Tv = rootView.findViewById(R.id.lineHolder2Tv);
    TextView lineHolder3Tv = rootView.findViewById(R.id.lineHolder3Tv);
    TextView lineHolder4Tv = rootView.findViewById(R.id.lineHolder4Tv);
    // Every holder is checked, so losing any one id throws even if that holder would stay empty.
    if (stopNameTv == null || lineHolder1Tv == null || lineHolder2Tv == null || lineHolder3Tv == null || lineHolder4Tv == null) {
      throw new NullPointerException("Missing required view in metro_stop_holder");
    }
    // Requires a LinearLayout root.
    return new ListItemMetroVelvaRixBinding((LinearLayout) rootView, stopNameTv, lineHolder1Tv, lineHolder2Tv, lineHolder3Tv, lineHolder4Tv);
  }
}
