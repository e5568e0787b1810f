/*
 * Wraps the activity_interbus_section layout and exposes its two FrameLayouts, content_frame and
 * secondary_content_frame, alongside the ConstraintLayout root. bind is reached directly or
 * through either inflate overload. It also requires an AppBarLayout under app_bar_layout, a
 * BottomNavigationView under nav_view and a toolbar, and throws a NullPointerException naming the
 * first one absent.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.cyrivo.free.madrid.R;

public final class ActivityInterbusSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * A separate view from contentFrame, found by its own id, secondary_content_frame.
   */
  @NonNull
  public final FrameLayout secondaryContentFrame;

  /**
   * Only bind calls this, once all five lookups have returned non-null views.
   */
  private ActivityInterbusSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AppBarLayout appBarLayout,
      @NonNull BottomNavigationView bottomNavigationView,
      @NonNull FrameLayout secondaryContentFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.secondaryContentFrame = secondaryContentFrame;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterbusSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterbusSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies LayoutParams, and it must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_interbus_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterbusSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break carries the failing id out of this labeled block.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // This layout's app bar is looked up as app_bar_layout, whereas ActivityMetroSectionBinding,
      // built the same way, looks up container_app_bar.
      id = R.id.app_bar_layout;
      AppBarLayout containerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (containerAppBar == null) {
        break missingId;
      }

      // The bottom navigation view must exist for bind to succeed; a layout without nav_view makes
      // bind throw.
      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.secondary_content_frame;
      FrameLayout secondaryContentFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar sectionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sectionToolbar == null) {
        break missingId;
      }

      return new ActivityInterbusSectionBinding((ConstraintLayout) rootView, contentFrame,
          containerAppBar, navView, secondaryContentFrame, sectionToolbar);
    }
    // Turns the last id tried into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
