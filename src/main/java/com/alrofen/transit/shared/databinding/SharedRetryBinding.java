/*
 * Inflates or wraps the retry layout and finds its group and its button. inflate creates the view
 * and passes it to bind, which checks both views before building the object around the given root.
 */
package com.alrofen.transit.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.alrofen.transit.shared.R;

/**
 * Binds R.layout.shared_retry: the retry message and button, shown and hidden together through retryGroup.
 * bind() takes the included layout's root or any view above it.
 */
public final class SharedRetryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group retryGroup;

  @NonNull
  public final Button retryButton;

  private SharedRetryBinding(@NonNull View rootView, @NonNull Group retryGroup, @NonNull Button retryButton) {
    this.rootView = rootView;
    this.retryGroup = retryGroup;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SharedRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the returned view is the layout's root, not the parent. Adding it by hand
    // gives the same attachment while bind still works on the right view.
    View root = inflater.inflate(R.layout.shared_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharedRetryBinding bind(@NonNull View rootView) {
    Group retryGroup = rootView.findViewById(R.id.retryGroup);
    Button retryButton = rootView.findViewById(R.id.retryButton);
    // Either view missing throws here with the layout's name, so a wrong include fails as soon as
    // the screen is bound.
    if (retryGroup == null || retryButton == null) {
      throw new NullPointerException("Missing required view in shared_retry");
    }
    return new SharedRetryBinding(rootView, retryGroup, retryButton);
  }
}
