/*
 * Gives typed access to the download screen's toolbar and progress bar. inflate builds the layout
 * and passes its root to bind, which finds both views and wraps them; the root must be a
 * LinearLayout.
 */
package com.alrofen.common.updater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alrofen.common.updater.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binds R.layout.activity_app_downloader: the download's toolbar and progress
 */
public final class ActivityAppDownloaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityAppDownloaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDownloaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDownloaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so root stays the layout's own view
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_app_downloader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDownloaderBinding bind(@NonNull View rootView) {
    MaterialToolbar toolbar = rootView.findViewById(R.id.toolbar);
    ProgressBar progressBar = rootView.findViewById(R.id.progressBar);
    // Both views are looked up first; the message names the layout, not which id is missing.
    if (toolbar == null || progressBar == null) {
      throw new NullPointerException("Missing required view in activity_app_downloader");
    }
    // The cast throws ClassCastException if the view is not a LinearLayout.
    return new ActivityAppDownloaderBinding((LinearLayout) rootView, toolbar, progressBar);
  }
}
