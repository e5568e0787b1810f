/*
 * Wraps the activity_last_news layout, which has a ConstraintLayout root, and exposes its
 * content_frame FrameLayout. bind is used directly or by either inflate overload. It also requires
 * an app bar, a RecyclerView under last_news_rv, a SwitchMaterial under last_news_sw and a
 * toolbar, and throws a NullPointerException naming the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrivo.free.madrid.R;

public final class ActivityLastNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Private; bind reaches it only after all five views were found.
   */
  private ActivityLastNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AppBarLayout appBarLayout,
      @NonNull RecyclerView lastNewsRv, @NonNull SwitchMaterial lastNewsSw,
      @NonNull Toolbar lastNewsToolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLastNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLastNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When attachToParent is true, the root is added to the
    // non-null parent before bind runs, so a bind failure still leaves it attached.
    View root = inflater.inflate(R.layout.activity_last_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLastNewsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in order, so when several ids are absent only the first one is reported,
    // checking content_frame before container_app_bar and so on.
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

      id = R.id.last_news_rv;
      RecyclerView lastNewsRv = ViewBindings.findChildViewById(rootView, id);
      if (lastNewsRv == null) {
        break missingId;
      }

      id = R.id.last_news_sw;
      // The view under last_news_sw must be a SwitchMaterial or a subclass, because the lookup
      // result is assigned to that type; any other type throws ClassCastException.
      SwitchMaterial lastNewsSw = ViewBindings.findChildViewById(rootView, id);
      if (lastNewsSw == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar lastNewsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (lastNewsToolbar == null) {
        break missingId;
      }

      return new ActivityLastNewsBinding((ConstraintLayout) rootView, contentFrame, containerAppBar,
          lastNewsRv, lastNewsSw, lastNewsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
