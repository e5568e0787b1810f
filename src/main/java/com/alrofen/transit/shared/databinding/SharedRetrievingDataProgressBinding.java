/*
 * Inflates or wraps the progress layout and looks up its text, its indeterminate bar and its
 * determinate bar. inflate builds the view and hands it to bind. bind finds the three views first,
 * fails at once if any is missing, and only then builds the object that holds them with the root
 * it was given.
 */
package com.alrofen.transit.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrofen.transit.shared.R;

/**
 * Binds R.layout.shared_retrieving_data_progress: a text, a spinner and a determinate bar.
 * bind() takes the included layout's root or any view above it.
 */
public final class SharedRetrievingDataProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView progressTv;

  @NonNull
  public final ProgressBar indeterminatePb;

  @NonNull
  public final ProgressBar determinatePb;

  private SharedRetrievingDataProgressBinding(@NonNull View rootView, @NonNull TextView progressTv,
      @NonNull ProgressBar indeterminatePb, @NonNull ProgressBar determinatePb) {
    this.rootView = rootView;
    this.progressTv = progressTv;
    this.indeterminatePb = indeterminatePb;
    this.determinatePb = determinatePb;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedRetrievingDataProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // parent's type while still returning the layout's own root rather than the parent. bind and
    // getRoot need that root, so attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.shared_retrieving_data_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedRetrievingDataProgressBinding bind(@NonNull View rootView) {
    TextView progressTv = rootView.findViewById(R.id.progressTv);
    ProgressBar indeterminatePb = rootView.findViewById(R.id.indeterminatePb);
    ProgressBar determinatePb = rootView.findViewById(R.id.determinatePb);
    // One check covers all three views, so a missing id fails here with the layout's name instead
    // of later at first use.
    if (progressTv == null || indeterminatePb == null || determinatePb == null) {
      throw new NullPointerException("Missing required view in shared_retrieving_data_progress");
    }
    return new SharedRetrievingDataProgressBinding(rootView, progressTv, indeterminatePb, determinatePb);
  }
}
