/*
 * Wraps the activity_open_url_notification layout, which has a ConstraintLayout root, and exposes
 * its content_frame FrameLayout. bind also requires an app bar under container_app_bar, a toolbar
 * and a LollipopFixedWebView under the id webView, and throws a NullPointerException naming the
 * first absent id. Both inflate overloads end in bind.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.shared.lib.ui.LollipopFixedWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.cyrivo.free.madrid.R;

public final class ActivityOpenUrlNotificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Private; only bind constructs it, after all four lookups succeed.
   */
  private ActivityOpenUrlNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AppBarLayout appBarLayout,
      @NonNull Toolbar instagramToolbar, @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenUrlNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenUrlNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When attachToParent is true, parent must be non-null and
    // receives the root before bind runs.
    View root = inflater.inflate(R.layout.activity_open_url_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenUrlNotificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A failed lookup breaks out with id set to that lookup's id.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.container_app_bar;
      AppBarLayout containerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (containerAppBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar instagramToolbar = ViewBindings.findChildViewById(rootView, id);
      if (instagramToolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      // The view under webView must be a LollipopFixedWebView, because the result is assigned to
      // that type; any other view type there throws ClassCastException.
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityOpenUrlNotificationBinding((ConstraintLayout) rootView, contentFrame,
          containerAppBar, instagramToolbar, webView);
    }
    // Example: if the toolbar is missing, id holds R.id.toolbar and the message ends with its full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
