/*
 * Gives typed access to the parking list screen's RecyclerView and loading spinner. Inflating
 * hands the new layout to bind, which finds both children under the root, throws if either is
 * missing and casts the root to FrameLayout. The returned binding keeps those references for as
 * long as it is held.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.cyrivo.free.madrid.R;

/**
 * Binds R.layout.fragment_parking_list: the parking list and its loading view
 */
public final class FragmentParkingListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loadingView;

  private FragmentParkingListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; it is added to parent only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_parking_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingListBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    ProgressBar loadingView = rootView.findViewById(R.id.loadingView);
    if (recyclerView == null || loadingView == null) {
      throw new NullPointerException("Missing required view in fragment_parking_list");
    }
    // The cast assumes the layout root is a FrameLayout; any other root type fails here with
    // ClassCastException.
    return new FragmentParkingListBinding((FrameLayout) rootView, recyclerView, loadingView);
  }
}
