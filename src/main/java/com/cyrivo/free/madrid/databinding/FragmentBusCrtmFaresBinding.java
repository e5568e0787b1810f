/*
 * Binds the fragment_bus_crtm_fares layout, whose only exposed view is its ScrollView root, so
 * bind does no child lookups. rootView and scrollView end up as the same object, and getRoot
 * returns it.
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

public final class FragmentBusCrtmFaresBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  private FragmentBusCrtmFaresBinding(@NonNull ScrollView rootView, @NonNull ScrollView s) {
    this.rootView = rootView;
    this.scrollView = s;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusCrtmFaresBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException with the message rootView;
    // a root that is not a ScrollView then fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ScrollView sv = (ScrollView) rootView;

    return new FragmentBusCrtmFaresBinding((ScrollView) rootView, sv);
  }

  @NonNull
  public static FragmentBusCrtmFaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusCrtmFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, reaches bind; when
    // attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bus_crtm_fares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
