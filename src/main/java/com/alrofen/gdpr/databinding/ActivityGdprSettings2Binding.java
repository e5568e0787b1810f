/*
 * Wraps the second settings layout: inflate builds the tree from
 * R$layout.activityGdprSettings2LayoutId, bind finds seventeen required children by R$id values in
 * a fixed order, and the private constructor stores them with the ConstraintLayout root. The first
 * child that cannot be found stops the search and becomes a NullPointerException naming its
 * resource, so callers never get a partly filled binding.
 */
package com.alrofen.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrofen.gdpr.R$id;
import com.alrofen.gdpr.R$layout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGdprSettings2Binding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as MaterialCheckBox here, while ActivityGdprSettingsBinding reads the same
   * settingsCheckBoxId as a plain CheckBox, so the layout's view must be a MaterialCheckBox for
   * this binding to load.
   */
  @NonNull
  public final MaterialCheckBox consentCheckBox;

  @NonNull
  public final View topSeparator;

  @NonNull
  public final View bottomSeparator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final MaterialButton rejectButton;

  @NonNull
  public final TextView footerText;

  /**
   * Found under gdprSettingsRejectId, not under an ID whose name matches the field.
   */
  @NonNull
  public final CheckBox optOutCheckBox;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView bottomText;

  private ActivityGdprSettings2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialCheckBox consentCheckBox,
      @NonNull View topSeparator, @NonNull View bottomSeparator, @NonNull TextView titleText,
      @NonNull TextView summaryText, @NonNull TextView headerText, @NonNull TextView subtitleText,
      @NonNull MaterialButton saveButton, @NonNull TextView optionText, @NonNull TextView detailText,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull MaterialButton rejectButton,
      @NonNull TextView footerText, @NonNull CheckBox optOutCheckBox,
      @NonNull MaterialToolbar toolbar, @NonNull TextView bottomText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.consentCheckBox = consentCheckBox;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.saveButton = saveButton;
    this.optionText = optionText;
    this.detailText = detailText;
    this.progressIndicator = progressIndicator;
    this.rejectButton = rejectButton;
    this.footerText = footerText;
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
  public static ActivityGdprSettings2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprSettings2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the non-final R$layout field, so whatever value it holds at call time
    // decides which layout is inflated.
    View root = inflater.inflate(R$layout.activityGdprSettings2LayoutId, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprSettings2Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up; on a break it still holds the ID that returned null.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the throw
    // below.
    missingId: {
      id = R$id.settingsAppBarId;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R$id.settingsCheckBoxId;
      MaterialCheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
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

      id = R$id.settings2TitleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R$id.settings2SummaryTextId;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // headerText is read from settingsTitleTextId and titleText from settings2TitleTextId, so
      // the field names do not match the ID names.
      id = R$id.settingsTitleTextId;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R$id.settingsSubtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R$id.settingsSaveButtonId;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R$id.settingsOptionTextId;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R$id.settingsDetailTextId;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R$id.settingsProgressId;
      // settingsProgressId must resolve to a LinearProgressIndicator, or the assignment throws
      // ClassCastException instead of breaking.
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R$id.settingsRejectButtonId;
      MaterialButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      id = R$id.settingsFooterTextId;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R$id.gdprSettingsRejectId;
      CheckBox optOutCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (optOutCheckBox == null) {
        break missingId;
      }

      id = R$id.settingsToolbarId;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R$id.gdprSettingsBottomTextId;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityGdprSettings2Binding((ConstraintLayout) rootView, appBar, consentCheckBox,
          topSeparator, bottomSeparator, titleText, summaryText, headerText, subtitleText,
          saveButton, optionText, detailText, progressIndicator, rejectButton, footerText,
          optOutCheckBox, toolbar, bottomText);
    }
    // getResourceName gives the package:type/entry name for the ID; if the ID is not in the
    // resource table, it throws Resources.NotFoundException in place of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
