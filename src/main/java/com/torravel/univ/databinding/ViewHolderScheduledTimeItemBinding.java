/*
 * Wraps the scheduled-time row layout so callers reach its four child views as typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind,
 * which resolves each child by id and fails fast if one is missing. Fields are final and set once
 * in the private constructor, so a binding never changes after bind returns, and getRoot gives
 * back the ConstraintLayout that the caller displays or attaches.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;

public final class ViewHolderScheduledTimeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView routeHumanIdTv;

  @NonNull
  public final FrameLayout routeLogo;

  private ViewHolderScheduledTimeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView routeHumanIdTv,
      @NonNull FrameLayout routeLogo) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.routeHumanIdTv = routeHumanIdTv;
    this.routeLogo = routeLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderScheduledTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so the caller
    // must supply params when it adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderScheduledTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so a non-null parent only supplies matching layout params; adding
    // happens below only on request, so a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_holder_scheduled_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderScheduledTimeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a lookup returns null the break leaves id
    // naming that first missing view; views after it are not checked.
    missingId: {
      // Field names do not follow the ids: departure_text fills firstText, duration_text fills
      // secondText, platform_text fills routeHumanIdTv and time_container fills routeLogo.
      id = R.id.departure_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.platform_text;
      TextView routeHumanIdTv = ViewBindings.findChildViewById(rootView, id);
      if (routeHumanIdTv == null) {
        break missingId;
      }

      id = R.id.time_container;
      FrameLayout routeLogo = ViewBindings.findChildViewById(rootView, id);
      if (routeLogo == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewHolderScheduledTimeItemBinding((ConstraintLayout) rootView, firstText,
          secondText, routeHumanIdTv, routeLogo);
    }
    // getResourceName turns the int id into its resource name, so a missing duration_text yields a
    // message ending in id/duration_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
