/*
 * Wraps the first settings layout: inflate builds it from R$layout.activityGdprSettingsLayoutId,
 * bind finds fifteen required children by R$id values, and the private constructor keeps them with
 * the root. Field types are the base Android and AppCompat classes, so Material subclasses in the
 * layout also fit. A child that cannot be found stops bind with a NullPointerException naming its
 * ID.
 */
package com.alrofen.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrofen.gdpr.R$id;
import com.alrofen.gdpr.R$layout;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGdprSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CheckBox consentCheckBox;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from settingsSaveButtonId, the same ID that ActivityGdprSettings2Binding stores as
   * saveButton.
   */
  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final Button rejectButton;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final CheckBox optOutCheckBox;

  /**
   * An AppCompat Toolbar, so a MaterialToolbar under settingsToolbarId, as
   * ActivityGdprSettings2Binding expects, satisfies this binding too.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView bottomText;

  private ActivityGdprSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CheckBox consentCheckBox, @NonNull View topSeparator,
      @NonNull View bottomSeparator, @NonNull TextView headerText, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull Button acceptButton, @NonNull TextView summaryText,
      @NonNull TextView optionText, @NonNull Button rejectButton, @NonNull TextView detailText,
      @NonNull CheckBox optOutCheckBox, @NonNull Toolbar toolbar, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.consentCheckBox = consentCheckBox;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.headerText = headerText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.acceptButton = acceptButton;
    this.summaryText = summaryText;
    this.optionText = optionText;
    this.rejectButton = rejectButton;
    this.detailText = detailText;
    this.optOutCheckBox = optOutCheckBox;
    this.toolbar = toolbar;
    this.bottomText = bottomText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the root is not attached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout ID is read from a non-final field at call time; attach is passed as false, so the
    // parent, if any, only shapes layout params.
    View root = inflater.inflate(R$layout.activityGdprSettingsLayoutId, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it on the first view not found.
    int id;
    missingId: {
      id = R$id.settingsAppBarId;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R$id.settingsCheckBoxId;
      CheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R$id.separatorTopId;
      View topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      id = R$id.separatorBottomId;
      View bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      // headerText uses settingsHeaderTextId here, whereas ActivityGdprSettings2Binding fills its
      // headerText from settingsTitleTextId.
      id = R$id.settingsHeaderTextId;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R$id.settingsTitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R$id.settingsSubtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R$id.settingsSaveButtonId;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // From here the field names shift against the IDs: summaryText reads settingsOptionTextId,
      // optionText reads settingsDetailTextId, and detailText below reads settingsFooterTextId; go
      // by the ID when editing the layout.
      id = R$id.settingsOptionTextId;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R$id.settingsDetailTextId;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R$id.settingsRejectButtonId;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R$id.settingsFooterTextId;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R$id.gdprSettingsRejectId;
      // gdprSettingsRejectId must hold a CheckBox; a different view type throws ClassCastException
      // at this assignment instead of breaking.
      CheckBox optOutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (optOutCheckBox == null) {
        break missingId;
      }

      id = R$id.settingsToolbarId;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R$id.gdprSettingsBottomTextId;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityGdprSettingsBinding((ConstraintLayout) rootView, appBar, consentCheckBox,
          topSeparator, bottomSeparator, headerText, titleText, subtitleText, acceptButton,
          summaryText, optionText, rejectButton, detailText, optOutCheckBox, toolbar, bottomText);
    }
    // Example: if the toolbar cannot be found, the thirteen earlier lookups pass, id holds
    // settingsToolbarId, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
