/*
 * Wraps the view_holder_real_times_loading_item layout, keeping only its MaterialCardView root and
 * resolving no child ids. inflate creates the card and hands it to bind, which rejects null and
 * casts it. getRoot then returns that same card.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torravel.univ.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class ViewHolderRealTimesLoadingItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView root;

  private ViewHolderRealTimesLoadingItemBinding(@NonNull MaterialCardView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderRealTimesLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderRealTimesLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView does on request, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_real_times_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderRealTimesLoadingItemBinding bind(@NonNull View rootView) {
    // With no child ids to report, a null root is rejected with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a MaterialCardView.
    MaterialCardView view = (MaterialCardView) rootView;
    return new ViewHolderRealTimesLoadingItemBinding(view);
  }
}
