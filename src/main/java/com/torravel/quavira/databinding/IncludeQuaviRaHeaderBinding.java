/*
 * Gives typed access to the route header's title and summary text views. The planner activity
 * binds it from the header that is already inflated. The inflate overloads create the view first
 * and then take the same bind path.
 */
package com.torravel.quavira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torravel.quavira.R;

/**
 * Binds R.layout.include_quavi_ra_header: the chosen route's origin and destination, time and distance
 */
public final class IncludeQuaviRaHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView routeTitleTv;

  @NonNull
  public final TextView routeSummaryTv;

  private IncludeQuaviRaHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView routeTitleTv, @NonNull TextView routeSummaryTv) {
    this.rootView = rootView;
    this.routeTitleTv = routeTitleTv;
    this.routeSummaryTv = routeSummaryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuaviRaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuaviRaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; adding the view to it is a separate step.
    View root = inflater.inflate(R.layout.include_quavi_ra_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuaviRaHeaderBinding bind(@NonNull View rootView) {
    TextView routeTitleTv = rootView.findViewById(R.id.routeTitleTv);
    TextView routeSummaryTv = rootView.findViewById(R.id.routeSummaryTv);
    // Both lookups run before the check, so the exception names the layout but not which view is
    // absent. findViewById also searches nested children, so the views may sit at any depth.
    if (routeTitleTv == null || routeSummaryTv == null) {
      throw new NullPointerException("Missing required view in include_quavi_ra_header");
    }
    // The root must be a LinearLayout; any other root type throws ClassCastException here.
    return new IncludeQuaviRaHeaderBinding((LinearLayout) rootView, routeTitleTv, routeSummaryTv);
  }
}
