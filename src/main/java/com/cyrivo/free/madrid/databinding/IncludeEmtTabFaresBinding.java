/*
 * Wraps the include_emt_tab_fares layout, whose root is itself a ScrollView with no child lookups.
 * inflate creates the layout and bind only checks and casts the root.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyrivo.free.madrid.R;

public final class IncludeEmtTabFaresBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * scrollView is the root itself, because bind passes the same view for both parameters.
   */
  private IncludeEmtTabFaresBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmtTabFaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmtTabFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind receives the layout root. When attaching is requested, addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_emt_tab_fares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmtTabFaresBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException with the message rootView even though the
    // parameter is annotated non-null, since the annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both casts throw ClassCastException if the root is not a ScrollView.
    return new IncludeEmtTabFaresBinding((ScrollView) rootView, (ScrollView) rootView);
  }
}
