/*
 * Inflates or wraps the fragment_lorlazo_fares layout, whose root is a ScrollView with no bound
 * children. The root is held twice, privately for getRoot and publicly as scrollView, and both
 * fields refer to the same object.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrofen.transit.lorlazo.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLorlazoFaresBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  private FragmentLorlazoFaresBinding(@NonNull ScrollView rootView,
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
  public static FragmentLorlazoFaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLorlazoFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lorlazo_fares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLorlazoFaresBinding bind(@NonNull View rootView) {
    // A Java cast of null succeeds, so without this check a null argument would be stored rather
    // than rejected with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is cast here and no child is searched, which is why scrollView and rootView
    // are one view; a root that is not a ScrollView throws ClassCastException.
    ScrollView scrollView = (ScrollView) rootView;

    return new FragmentLorlazoFaresBinding((ScrollView) rootView, scrollView);
  }
}
