/*
 * Binds the layout R.layout.r to an object holding seventeen typed, final references to its views,
 * among them five chips, four cards and two floating action buttons. inflate produces the tree and
 * calls bind, and bind can also wrap an existing tree. bind resolves the ids one at a time in a
 * fixed order and throws at the first one that is absent. Only when all seventeen are found does
 * it pass them to the private constructor, in the same order as its parameters.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout primaryFrame;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Chip metroButton;

  @NonNull
  public final Chip emtButton;

  @NonNull
  public final Chip lorlazoButton;

  @NonNull
  public final FloatingActionButton whatsappButton;

  @NonNull
  public final Chip bicimadButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final MaterialCardView supportWhatsappCv;

  @NonNull
  public final Chip crtmButton;

  @NonNull
  public final MaterialCardView supportEmailCv;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final MaterialCardView legacyLicenseUserCv;

  @NonNull
  public final MaterialCardView cardFourth;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FloatingActionButton emailButton;

  /**
   * Parameter order must match the argument list in bind exactly; several parameters share a type
   * (five Chip, four MaterialCardView), so a swap would still compile.
   */
  private ActivitySupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout primaryFrame, @NonNull AppBarLayout appBar, @NonNull Chip metroButton,
      @NonNull Chip emtButton, @NonNull Chip lorlazoButton,
      @NonNull FloatingActionButton whatsappButton, @NonNull Chip bicimadButton,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull MaterialCardView supportWhatsappCv, @NonNull Chip crtmButton,
      @NonNull MaterialCardView supportEmailCv, @NonNull TextView summaryText,
      @NonNull MaterialCardView legacyLicenseUserCv, @NonNull MaterialCardView cardFourth,
      @NonNull Toolbar toolbar, @NonNull FloatingActionButton emailButton) {
    this.rootView = rootView;
    this.primaryFrame = primaryFrame;
    this.appBar = appBar;
    this.metroButton = metroButton;
    this.emtButton = emtButton;
    this.lorlazoButton = lorlazoButton;
    this.whatsappButton = whatsappButton;
    this.bicimadButton = bicimadButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.supportWhatsappCv = supportWhatsappCv;
    this.crtmButton = crtmButton;
    this.supportEmailCv = supportEmailCv;
    this.summaryText = summaryText;
    this.legacyLicenseUserCv = legacyLicenseUserCv;
    this.cardFourth = cardFourth;
    this.toolbar = toolbar;
    this.emailButton = emailButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attachToRoot stays false so the root is
    // returned and added at most once.
    View root = inflater.inflate(R.layout.r, parent, false);
    // parent must not be null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // primaryFrame is filled from R.id.s; each field's id is fixed only here, so renaming a
      // field leaves its lookup unchanged.
      id = R.id.s;
      FrameLayout primaryFrame = ViewBindings.findChildViewById(rootView, id);
      if (primaryFrame == null) {
        break missingId;
      }

      id = R.id.z;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The view found by id is typed by the variable it is assigned to, so an id pointing at a
      // view of another class would fail with ClassCastException at this assignment.
      id = R.id.B;
      Chip metroButton = ViewBindings.findChildViewById(rootView, id);
      if (metroButton == null) {
        break missingId;
      }

      id = R.id.O;
      Chip emtButton = ViewBindings.findChildViewById(rootView, id);
      if (emtButton == null) {
        break missingId;
      }

      id = R.id.a0;
      Chip lorlazoButton = ViewBindings.findChildViewById(rootView, id);
      if (lorlazoButton == null) {
        break missingId;
      }

      id = R.id.j0;
      FloatingActionButton whatsappButton = ViewBindings.findChildViewById(rootView, id);
      if (whatsappButton == null) {
        break missingId;
      }

      id = R.id.l0;
      Chip bicimadButton = ViewBindings.findChildViewById(rootView, id);
      if (bicimadButton == null) {
        break missingId;
      }

      // Order matters for diagnostics: with both R.id.A0 and R.id.N4 absent, the first break
      // happens here and the message names R.id.A0 only.
      id = R.id.A0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.B0;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.h1;
      MaterialCardView supportWhatsappCv = ViewBindings.findChildViewById(rootView, id);
      if (supportWhatsappCv == null) {
        break missingId;
      }

      id = R.id.J1;
      Chip crtmButton = ViewBindings.findChildViewById(rootView, id);
      if (crtmButton == null) {
        break missingId;
      }

      id = R.id.M2;
      MaterialCardView supportEmailCv = ViewBindings.findChildViewById(rootView, id);
      if (supportEmailCv == null) {
        break missingId;
      }

      id = R.id.N2;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.O2;
      MaterialCardView legacyLicenseUserCv = ViewBindings.findChildViewById(rootView, id);
      if (legacyLicenseUserCv == null) {
        break missingId;
      }

      id = R.id.P2;
      MaterialCardView cardFourth = ViewBindings.findChildViewById(rootView, id);
      if (cardFourth == null) {
        break missingId;
      }

      // R.id.t3 is tried after the cards, so a missing toolbar is reported only when every earlier
      // view was found.
      id = R.id.t3;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.N4;
      // This is the last lookup; once it succeeds no break remains and the constructor call below
      // always runs.
      FloatingActionButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a tree whose root is another ViewGroup
      // throws ClassCastException.
      return new ActivitySupportBinding((ConstraintLayout) rootView, primaryFrame, appBar, metroButton,
          emtButton, lorlazoButton, whatsappButton, bicimadButton, titleText, subtitleText, supportWhatsappCv,
          crtmButton, supportEmailCv, summaryText, legacyLicenseUserCv, cardFourth, toolbar, emailButton);
    }
    // Builds the message from the resource name of the id stored by the failing step, so the error
    // names the view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
