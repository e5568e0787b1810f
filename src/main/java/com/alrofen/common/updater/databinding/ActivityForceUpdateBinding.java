/*
 * Gives typed access to the forced-update screen's toolbar, image, text and button, found under a
 * LinearLayout root. inflate builds the layout and passes its root to bind; bind looks up all four
 * views, then checks them together, so a failure does not say which is missing.
 */
package com.alrofen.common.updater.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.alrofen.common.updater.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Binds R.layout.activity_force_update: the forced update's message and its button
 */
public final class ActivityForceUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final MaterialButton button;

  /**
   * Private: only bind builds it, after every view was found.
   */
  private ActivityForceUpdateBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.imageView = imageView;
    this.textView = textView;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from one and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so root is always the layout's own view
    // handed to bind.
    View root = inflater.inflate(R.layout.activity_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpdateBinding bind(@NonNull View rootView) {
    MaterialToolbar toolbar = rootView.findViewById(R.id.toolbar);
    ImageView imageView = rootView.findViewById(R.id.imageView);
    TextView textView = rootView.findViewById(R.id.textView);
    MaterialButton button = rootView.findViewById(R.id.button);
    if (toolbar == null || imageView == null || textView == null || button == null) {
      throw new NullPointerException("Missing required view in activity_force_update");
    }
    // Casting requires the layout's root to be a LinearLayout; any other view throws
    // ClassCastException.
    return new ActivityForceUpdateBinding((LinearLayout) rootView, toolbar, imageView, textView, button);
  }
}
