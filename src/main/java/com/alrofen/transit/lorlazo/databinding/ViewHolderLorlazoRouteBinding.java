/*
 * Wraps a route row that is already inflated and looks up four texts once when bind builds it: the
 * origin and destination names and the line-id text for each end. getRoot returns the view it was
 * given.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.alrofen.transit.lorlazo.R;

/**
 * Binds a row of the layout {@code R.layout.view_holder_lorlazo_route}.
 */
public final class ViewHolderLorlazoRouteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView originName;
  @NonNull
  public final TextView destinationName;
  @NonNull
  public final TextView originLineIdsTv;
  @NonNull
  public final TextView destinationLineIdsTv;

  private ViewHolderLorlazoRouteBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The four ids come in origin and destination pairs. Each must be under the view passed to
    // bind, since findViewById searches only that view and its descendants.
    this.originName = rootView.findViewById(R.id.lorlazo_origin_name);
    this.destinationName = rootView.findViewById(R.id.lorlazo_destination_name);
    this.originLineIdsTv = rootView.findViewById(R.id.lorlazo_origin_lines);
    this.destinationLineIdsTv = rootView.findViewById(R.id.lorlazo_destination_lines);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLorlazoRouteBinding bind(@NonNull View rootView) {
    return new ViewHolderLorlazoRouteBinding(rootView);
  }
}
