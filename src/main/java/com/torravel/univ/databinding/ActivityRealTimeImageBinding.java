/*
 * Inflates R.layout.activity_real_time_image or wraps such a view, and binds its single required
 * ImageView beneath a ScrollView root. inflate attaches to the parent only when asked and then
 * delegates to bind. bind throws naming R.id.imageView when that view is absent.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;

/**
 * The root is a ScrollView, and its only required child is the ImageView under R.id.imageView.
 */
public final class ActivityRealTimeImageBinding implements ViewBinding {

  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView image;

  private ActivityRealTimeImageBinding(@NonNull ScrollView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealTimeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealTimeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_real_time_image, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRealTimeImageBinding bind(@NonNull View rootView) {
    // id keeps R.id.imageView for the error message in case the lookup fails.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The ScrollView cast runs after the image is found, so a root of another type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityRealTimeImageBinding((ScrollView) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
