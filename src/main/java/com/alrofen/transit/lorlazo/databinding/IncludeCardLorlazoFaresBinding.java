/*
 * Inflates or wraps the include_card_lorlazo_fares layout; both inflate overloads end in bind,
 * which only rejects null and casts the root to LinearLayout.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrofen.transit.lorlazo.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root of R.layout.include_card_lorlazo_fares; no child views are bound here, so
 * getRoot is the only accessor.
 */
public final class IncludeCardLorlazoFaresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeCardLorlazoFaresBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCardLorlazoFaresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCardLorlazoFaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root and does not attach it; attaching is done
    // on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_card_lorlazo_fares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCardLorlazoFaresBinding bind(@NonNull View rootView) {
    // A Java cast of null succeeds, so this check is the only thing that stops a null root from
    // being stored; it fails with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new IncludeCardLorlazoFaresBinding((LinearLayout) rootView);
  }
}
