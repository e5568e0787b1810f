/*
 * Wraps the third settings layout, which has buttons and a progress bar but no checkboxes. inflate
 * builds the tree from R.layout.activity_gdpr_settings3 and hands it to bind, which looks up
 * twelve required children under R.id in a fixed order. bind then either returns a fully filled
 * binding or throws a NullPointerException naming the first ID it could not find.
 */
package com.alrofen.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrofen.gdpr.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGdprSettings3Binding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * btManageConsentOptions and btDeleteAccount are both MaterialButtons found under IDs of the
   * same names.
   */
  @NonNull
  public final MaterialButton btManageConsentOptions;

  @NonNull
  public final MaterialButton btDeleteAccount;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialButton settingsButton;

  /**
   * A LinearProgressIndicator under R.id.progressBar; any other view type there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView bottomText;

  private ActivityGdprSettings3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btManageConsentOptions,
      @NonNull MaterialButton btDeleteAccount, @NonNull View topSeparator,
      @NonNull View bottomSeparator, @NonNull TextView titleText,
      @NonNull MaterialButton settingsButton,
      @NonNull LinearProgressIndicator progressBar, @NonNull MaterialButton saveButton,
      @NonNull TextView footerText, @NonNull MaterialToolbar toolbar,
      @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btManageConsentOptions = btManageConsentOptions;
    this.btDeleteAccount = btDeleteAccount;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.titleText = titleText;
    this.settingsButton = settingsButton;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.footerText = footerText;
    this.toolbar = toolbar;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprSettings3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprSettings3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means parent only supplies layout
    // params unless attachToParent asks for the add.
    View root = inflater.inflate(R.layout.activity_gdpr_settings3, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprSettings3Binding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the ID that failed.
    int id;
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns null for a rootView that is not a ViewGroup, so such a root
      // fails here at appBar.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btManageConsentOptions;
      MaterialButton btManageConsentOptions = ViewBindings.findChildViewById(rootView, id);
      if (btManageConsentOptions == null) {
        break missingId;
      }

      id = R.id.btDeleteAccount;
      MaterialButton btDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteAccount == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // settingsButton holds the view with settingsButton, and saveButton holds the one with
      // saveButton. Go by the ID, not the field name.
      id = R.id.settingsButton;
      MaterialButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.bottomText;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, the cast throws ClassCastException here, after
      // every child was found.
      return new ActivityGdprSettings3Binding((ConstraintLayout) rootView, appBar, btManageConsentOptions,
          btDeleteAccount, topSeparator, bottomSeparator, titleText, settingsButton, progressBar,
          saveButton, footerText, toolbar, bottomText);
    }
    // Example: for a layout without btDeleteAccount, appBar and btManageConsentOptions are found,
    // the next lookup breaks, and the message names btDeleteAccount's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
