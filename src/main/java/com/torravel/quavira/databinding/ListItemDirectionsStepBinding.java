/*
 * Holds the views of one route step row so a list adapter can set them per step without searching
 * the tree again: a mode icon, the line's short id, extra text, instructions and frequency. The
 * inflate overloads create the row and pass it to bind. Bind also serves rows inflated by other
 * means, as long as the root carries all five ids.
 */
package com.torravel.quavira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torravel.quavira.R;

/**
 * Binds R.layout.list_item_directions_step: one step of a route: its mode or line, instructions, frequency and time
 */
public final class ListItemDirectionsStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIconMode;

  @NonNull
  public final TextView routeHumanIdTv;

  @NonNull
  public final TextView tvExtraInfo;

  @NonNull
  public final TextView tvInstructions;

  @NonNull
  public final TextView tvFreq;

  private ListItemDirectionsStepBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIconMode, @NonNull TextView routeHumanIdTv, @NonNull TextView tvExtraInfo, @NonNull TextView tvInstructions, @NonNull TextView tvFreq) {
    this.rootView = rootView;
    this.ivIconMode = ivIconMode;
    this.routeHumanIdTv = routeHumanIdTv;
    this.tvExtraInfo = tvExtraInfo;
    this.tvInstructions = tvInstructions;
    this.tvFreq = tvFreq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDirectionsStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDirectionsStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater receives the parent only for layout params; attaching is left to the flag. A
    // RecyclerView row must not be attached here, because the list adds it itself.
    View root = inflater.inflate(R.layout.list_item_directions_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDirectionsStepBinding bind(@NonNull View rootView) {
    ImageView ivIconMode = rootView.findViewById(R.id.ivIconMode);
    TextView routeHumanIdTv = rootView.findViewById(R.id.routeHumanIdTv);
    TextView tvExtraInfo = rootView.findViewById(R.id.tvExtraInfo);
    TextView tvInstructions = rootView.findViewById(R.id.tvInstructions);
    TextView tvFreq = rootView.findViewById(R.id.tvFreq);
    // Lookups use findViewById, which searches the root and all its descendants, so the views may
    // sit at any depth. If any one is missing, the exception carries just the layout name.
    if (ivIconMode == null || routeHumanIdTv == null || tvExtraInfo == null || tvInstructions == null || tvFreq == null) {
      throw new NullPointerException("Missing required view in list_item_directions_step");
    }
    return new ListItemDirectionsStepBinding((LinearLayout) rootView, ivIconMode, routeHumanIdTv, tvExtraInfo, tvInstructions, tvFreq);
  }
}
