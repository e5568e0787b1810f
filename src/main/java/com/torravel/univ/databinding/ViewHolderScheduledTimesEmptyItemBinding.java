/*
 * Binds the scheduled-times empty-item layout, which exposes only its ConstraintLayout root and no
 * child views. Both inflate overloads end in bind, which checks the root for null and casts it,
 * and getRoot returns that same root.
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

public final class ViewHolderScheduledTimesEmptyItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewHolderScheduledTimesEmptyItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderScheduledTimesEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderScheduledTimesEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent to supplying layout params only; the view is added below only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_scheduled_times_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderScheduledTimesEmptyItemBinding bind(@NonNull View rootView) {
    // No child ids are looked up, so the only failures are this explicit check, which throws with
    // the message rootView, and the cast below, which throws ClassCastException for a root that is
    // not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHolderScheduledTimesEmptyItemBinding((ConstraintLayout) rootView);
  }
}
