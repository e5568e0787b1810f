/*
 * Wraps the notice bottom-sheet layout, which has accept and reject buttons, a title, a consent
 * checkbox and a link text. inflate builds it from R.layout.bottom_sheet_gdpr_notice2, and bind
 * looks up all five children under R.id, returning a binding only when every one is found.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetGdprNotice2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final MaterialButton rejectButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCheckBox consentCheckBox;

  @NonNull
  public final TextView linkText;

  private BottomSheetGdprNotice2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull MaterialButton rejectButton,
      @NonNull TextView titleText, @NonNull MaterialCheckBox consentCheckBox,
      @NonNull TextView linkText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
    this.titleText = titleText;
    this.consentCheckBox = consentCheckBox;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGdprNotice2Binding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGdprNotice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the add below happens only when requested; a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_gdpr_notice2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGdprNotice2Binding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the first child not found.
    int id;
    missingId: {
      id = R.id.acceptButton;
      // findChildViewById looks only below rootView; a match on rootView itself does not count.
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.rejectButton;
      MaterialButton rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // The title and checkbox reuse the ask2 IDs, so renumbering them in R$id affects the ask2
      // binding too. linkText is found under linkText.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.consentCheckBox;
      MaterialCheckBox consentCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (consentCheckBox == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // five children were found.
      return new BottomSheetGdprNotice2Binding((ConstraintLayout) rootView, acceptButton,
          rejectButton, titleText, consentCheckBox, linkText);
    }
    // Example: if rejectButton is absent, only acceptButton was found, id holds rejectButton's ID,
    // and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
