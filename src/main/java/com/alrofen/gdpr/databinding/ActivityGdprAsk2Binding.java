/*
 * Wraps the ask2 consent layout: inflate builds the view tree, bind looks up eight required child
 * views by ID and keeps them in final fields, and getRoot hands back the root for use as content.
 * A child that cannot be found makes bind throw, so a returned binding always has every field set.
 */
package com.alrofen.gdpr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrofen.gdpr.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityGdprAsk2Binding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it to ConstraintLayout, so the layout's top view must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCheckBox consentCheckBox;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView linkText;

  private ActivityGdprAsk2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView closeImage,
      @NonNull ImageView logoImage, @NonNull TextView titleText,
      @NonNull MaterialCheckBox consentCheckBox, @NonNull MaterialButton acceptButton,
      @NonNull TextView descriptionText, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.closeImage = closeImage;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.consentCheckBox = consentCheckBox;
    this.acceptButton = acceptButton;
    this.descriptionText = descriptionText;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityGdprAsk2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprAsk2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view; the add happens below only on request, and bind runs either
    // way.
    View root = inflater.inflate(R.layout.activity_gdpr_ask2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprAsk2Binding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first view that was not found.
    int id;
    missingId: {
      id = R.id.contentLayout;
      // findChildViewById searches below rootView but skips rootView itself, and returns null if
      // no descendant carries the ID.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.consentCheckBox;
      // The found view is cast to MaterialCheckBox on assignment; a plain CheckBox under this ID
      // throws ClassCastException instead of breaking.
      MaterialCheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.acceptButton;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      // The description and link views use descriptionText and linkText
      // rather than ask2 IDs, so the ask2 layout must carry those IDs.
      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      return new ActivityGdprAsk2Binding((ConstraintLayout) rootView, contentLayout, closeImage,
          logoImage, titleText, consentCheckBox, acceptButton, descriptionText, linkText);
    }
    // Example: if logoImage is absent, the lookups stop there, id holds its ID, and the message
    // ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
