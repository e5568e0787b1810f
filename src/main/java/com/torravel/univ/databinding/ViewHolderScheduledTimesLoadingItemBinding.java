/*
 * Binds the scheduled-times loading-item layout, which offers only its ConstraintLayout root and
 * no child views. Both inflate overloads route through bind, which null-checks and casts the root
 * that getRoot later returns.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torravel.univ.R;

public final class ViewHolderScheduledTimesLoadingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewHolderScheduledTimesLoadingItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderScheduledTimesLoadingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root keeps no container layout params; the caller sets them when
    // adding the view elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderScheduledTimesLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attachment happens in the
    // next step and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_scheduled_times_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderScheduledTimesLoadingItemBinding bind(@NonNull View rootView) {
    // bind does no child lookups, so its only failures are this null check with the message
    // rootView and a ClassCastException when the root is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHolderScheduledTimesLoadingItemBinding((ConstraintLayout) rootView);
  }
}
