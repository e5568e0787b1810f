/*
 * Binds the fragment_bus_emt_fares layout, which needs no child lookups because the ScrollView
 * root is the only view it exposes. The same object fills both rootView and scrollView, and
 * getRoot hands it back.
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

public final class FragmentBusEmtFaresBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  private FragmentBusEmtFaresBinding(@NonNull ScrollView rootView, @NonNull ScrollView s) {
    this.rootView = rootView;
    this.scrollView = s;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusEmtFaresBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later; any root of another
    // class fails the ScrollView cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ScrollView sv = (ScrollView) rootView;

    return new FragmentBusEmtFaresBinding((ScrollView) rootView, sv);
  }

  @NonNull
  public static FragmentBusEmtFaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusEmtFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while inflating, so bind always gets the layout root;
    // attaching happens in the next step and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bus_emt_fares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
