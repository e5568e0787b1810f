/*
 * Binds a card layout whose root is a MaterialCardView and exposes seven children: a route label,
 * a constraint Barrier, four TextViews for departure, arrival, duration and platform, and a
 * FrameLayout container. inflate loads view_holder_univ_ui_stop_routes_times and passes the tree
 * to bind, which resolves each child in a fixed order and throws naming the first id that is
 * absent. Every field is final and set once in the private constructor, and getRoot returns the
 * card itself.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewHolderUnivUiSollaViaTimesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView routeText;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView departureText;

  @NonNull
  public final TextView arrivalText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView platformText;

  @NonNull
  public final FrameLayout container;

  /**
   * The constructor takes views in the same order bind finds them; bind is its only caller.
   */
  private ViewHolderUnivUiSollaViaTimesBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView routeText, @NonNull Barrier barrier, @NonNull TextView departureText,
      @NonNull TextView arrivalText, @NonNull TextView durationText,
      @NonNull TextView platformText, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.routeText = routeText;
    this.barrier = barrier;
    this.departureText = departureText;
    this.arrivalText = arrivalText;
    this.durationText = durationText;
    this.platformText = platformText;
    this.container = container;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderUnivUiSollaViaTimesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderUnivUiSollaViaTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only provides layout params because attachToRoot is false; the
    // view joins the parent below only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_univ_ui_stop_routes_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderUnivUiSollaViaTimesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so a break leaves it holding the first missing view's id;
    // lookups after the break never run.
    missingId: {
      id = R.id.route_text;
      TextView routeText = ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      // The Barrier is a constraint helper, yet it is still required here: a layout without an
      // R.id.barrier view fails bind like any missing TextView.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.departure_text;
      TextView departureText = ViewBindings.findChildViewById(rootView, id);
      if (departureText == null) {
        break missingId;
      }

      id = R.id.arrival_text;
      TextView arrivalText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.platform_text;
      TextView platformText = ViewBindings.findChildViewById(rootView, id);
      if (platformText == null) {
        break missingId;
      }

      // time_container fills container here, the same id that fills routeLogo in the
      // scheduled-time item binding.
      id = R.id.time_container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root must be a MaterialCardView for this cast; a layout with another root class throws
      // ClassCastException.
      return new ViewHolderUnivUiSollaViaTimesBinding((MaterialCardView) rootView, routeText,
          barrier, departureText, arrivalText, durationText, platformText, container);
    }
    // For a missing arrival_text, getResourceName gives a name ending in id/arrival_text, which
    // becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
