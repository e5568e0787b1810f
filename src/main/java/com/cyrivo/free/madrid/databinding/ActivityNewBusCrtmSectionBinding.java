/*
 * Binds the layout R.layout.o to an object holding typed, final references to six of its views, so
 * callers reach them without repeated id lookups. The inflate methods create the view tree and
 * pass its root to bind, which can also be called on a tree inflated elsewhere. bind finds each
 * view by id in a fixed order and is the only caller of the private constructor. A missing view
 * makes bind throw, so an instance is never built with a null field.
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

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.divider.MaterialDivider;
import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNewBusCrtmSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout primaryFrame;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout secondaryFrame;

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewBusCrtmSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout primaryFrame, @NonNull MaterialDivider divider,
      @NonNull AppBarLayout appBar, @NonNull BottomNavigationView bottomNavigation,
      @NonNull FrameLayout secondaryFrame, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.primaryFrame = primaryFrame;
    this.divider = divider;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.secondaryFrame = secondaryFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewBusCrtmSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated without layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBusCrtmSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left to the next step; parent, when given, still lets the inflater
    // create layout params for the root.
    View root = inflater.inflate(R.layout.o, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewBusCrtmSectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.adsContainer;
      // findChildViewById returns null when no view below rootView carries the id, and the break
      // then skips every later lookup.
      FrameLayout primaryFrame = ViewBindings.findChildViewById(rootView, id);
      if (primaryFrame == null) {
        break missingId;
      }

      id = R.id.adsDivider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.z;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.C;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.Y;
      FrameLayout secondaryFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFrame == null) {
        break missingId;
      }

      id = R.id.t3;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityNewBusCrtmSectionBinding((ConstraintLayout) rootView, primaryFrame,
          divider, appBar, bottomNavigation, secondaryFrame, toolbar);
    }
    // getResourceName turns the numeric id saved by the last assignment into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
