/*
 * Holds typed references to the favourites screen's list, progress bar and empty-state text, so
 * callers skip repeated lookups. Both inflate overloads end in bind, which looks up each child
 * once, fails before construction if any is absent, and wraps the root. After that the binding
 * only hands back the same view objects.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.cyrivo.free.madrid.R;

/**
 * Binds R.layout.fragment_parking_favourites: the favourite car parks, their loading and empty views
 */
public final class FragmentParkingFavouritesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView emptyView;

  private FragmentParkingFavouritesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ProgressBar loadingView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes get no params from a container
    // until one adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingFavouritesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params while the call returns the
    // layout's own root rather than parent, which bind needs. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_parking_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingFavouritesBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
    ProgressBar loadingView = rootView.findViewById(R.id.loadingView);
    TextView emptyView = rootView.findViewById(R.id.emptyView);
    if (recyclerView == null || loadingView == null || emptyView == null) {
      throw new NullPointerException("Missing required view in fragment_parking_favourites");
    }
    return new FragmentParkingFavouritesBinding((FrameLayout) rootView, recyclerView, loadingView, emptyView);
  }
}
