/*
 * Wraps a row view that is already inflated and looks up its line, destination, track and time
 * text views once when bind builds it. getRoot returns the view it was given.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.alrofen.transit.lorlazo.R;

/**
 * Binds a row of the layout {@code R.layout.view_holder_lorlazo_stop_line_times}.
 */
public final class ViewHolderLorlazoStopLineTimesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lineView;
  @NonNull
  public final TextView destinationView;
  @NonNull
  public final TextView trackView;
  @NonNull
  public final TextView timeView;
  /**
   * A plain View rather than a TextView, found under the line-indicator id, so only view-level
   * properties such as background or visibility can be set through this field without a cast.
   */
  @NonNull
  public final View indicatorView;

  private ViewHolderLorlazoStopLineTimesBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.lineView = rootView.findViewById(R.id.lorlazo_line);
    this.destinationView = rootView.findViewById(R.id.lorlazo_destination);
    this.trackView = rootView.findViewById(R.id.lorlazo_track);
    this.timeView = rootView.findViewById(R.id.lorlazo_time);
    this.indicatorView = rootView.findViewById(R.id.lorlazo_line_indicator);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLorlazoStopLineTimesBinding bind(@NonNull View rootView) {
    return new ViewHolderLorlazoStopLineTimesBinding(rootView);
  }
}
