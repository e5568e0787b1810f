/*
 * Binds the views of the drawer_header layout to typed, final fields so callers can reach them
 * without doing their own lookups. Either inflate overload inflates the layout and passes its root
 * to bind, or a caller passes an already inflated root to bind directly. bind looks up each
 * required child by id in a fixed order and throws as soon as one is absent, so a constructed
 * binding never holds a null view. The root doubles as headerRoot, and getRoot returns that same
 * object.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.common.SignInButton;
import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the constructor receives the same instance as headerRoot, so both
   * fields point at one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ConstraintLayout headerRoot;

  @NonNull
  public final SignInButton signInButton;

  @NonNull
  public final TextView titleAccountDrawer;

  @NonNull
  public final RelativeLayout layoutProfileData;

  @NonNull
  public final ImageView imgAccountDrawer;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView emailTextView;

  /**
   * Private, so instances come only from bind, which has already resolved every view before
   * calling it.
   */
  private DrawerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View headerBackground,
      @NonNull ConstraintLayout headerRoot, @NonNull SignInButton signInButton,
      @NonNull TextView titleAccountDrawer, @NonNull RelativeLayout layoutProfileData,
      @NonNull ImageView imgAccountDrawer, @NonNull TextView userNameTextView,
      @NonNull TextView emailTextView) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.headerRoot = headerRoot;
    this.signInButton = signInButton;
    this.titleAccountDrawer = titleAccountDrawer;
    this.layoutProfileData = layoutProfileData;
    this.imgAccountDrawer = imgAccountDrawer;
    this.userNameTextView = userNameTextView;
    this.emailTextView = emailTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    // Each step stores id before its lookup, so after a break id still names the view that failed;
    // findChildViewById searches the views below rootView, never rootView itself.
    missingId: {
      id = R.id.headerBackground;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      // The root is cast rather than looked up because it is headerRoot itself; a root that is not
      // a ConstraintLayout throws ClassCastException here, before signInButton and the later
      // lookups run.
      ConstraintLayout headerRoot = (ConstraintLayout) rootView;

      id = R.id.signInButton;
      SignInButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.titleAccountDrawer;
      TextView titleAccountDrawer = ViewBindings.findChildViewById(rootView, id);
      if (titleAccountDrawer == null) {
        break missingId;
      }

      id = R.id.layoutProfileData;
      RelativeLayout layoutProfileData = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileData == null) {
        break missingId;
      }

      id = R.id.imgAccountDrawer;
      ImageView imgAccountDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountDrawer == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.emailTextView;
      TextView emailTextView = ViewBindings.findChildViewById(rootView, id);
      if (emailTextView == null) {
        break missingId;
      }

      return new DrawerHeaderBinding((ConstraintLayout) rootView, headerBackground, headerRoot,
          signInButton, titleAccountDrawer, layoutProfileData, imgAccountDrawer, userNameTextView,
          emailTextView
          );
    }
    // getResourceName gives a name of the form package:id/entry, so when only the email view is
    // absent the message ends in :id/emailTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is done
    // by the next lines, which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
