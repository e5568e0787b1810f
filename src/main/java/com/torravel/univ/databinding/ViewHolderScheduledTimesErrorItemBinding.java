/*
 * Binds the scheduled-times error-item layout, holding only its ConstraintLayout root with no
 * child view fields. Inflation and binding follow one path: inflate creates the view, bind
 * null-checks and casts it, and getRoot hands the same root back.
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

public final class ViewHolderScheduledTimesErrorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewHolderScheduledTimesErrorItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderScheduledTimesErrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderScheduledTimesErrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params because attachToRoot is false; addView
    // is called separately and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_scheduled_times_error_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderScheduledTimesErrorItemBinding bind(@NonNull View rootView) {
    // With no children to resolve, a null root is rejected here with the message rootView, and a
    // root of another class fails at the ConstraintLayout cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHolderScheduledTimesErrorItemBinding((ConstraintLayout) rootView);
  }
}
