/*
 * Binds the include_metro_tab_fares layout, whose root is a ScrollView; no child ids are looked
 * up.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeMetroTabFaresBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as the root: bind assigns the root view to both fields, so scrollView and
   * getRoot() return one view.
   */
  @NonNull
  public final ScrollView scrollView;

  private IncludeMetroTabFaresBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMetroTabFaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMetroTabFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.include_metro_tab_fares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMetroTabFaresBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ScrollView. Any other type throws ClassCastException here, before a
    // binding is made.
    ScrollView scrollView = (ScrollView) rootView;

    return new IncludeMetroTabFaresBinding((ScrollView) rootView, scrollView);
  }
}
