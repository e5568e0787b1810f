/*
 * Binds the include_fares_crtm layout, whose only exposed view is its root LinearLayout, through
 * the same inflate-then-bind path as the other bindings.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;

public final class IncludeFaresCrtmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeFaresCrtmBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFaresCrtmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFaresCrtmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.include_fares_crtm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFaresCrtmBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No children are looked up, so any tree works as long as its root is a LinearLayout; any
    // other type throws ClassCastException.
    return new IncludeFaresCrtmBinding((LinearLayout) rootView);
  }
}
