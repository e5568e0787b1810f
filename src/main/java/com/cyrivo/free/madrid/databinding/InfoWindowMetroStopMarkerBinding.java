/*
 * Binds the info_window_metro_stop_marker layout: a ConstraintLayout root holding five TextViews
 * with ids text_view_1 to text_view_5. Either inflate overload builds the tree and passes it to
 * bind, which looks up the five ids in order. It builds the binding only after all five are found,
 * so every text field is non-null. A tree missing any of them makes bind throw, naming the first
 * id it could not find.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoWindowMetroStopMarkerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * textView1 to textView5 hold ids text_view_1 to text_view_5 in order, and are set only through
   * bind.
   */
  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  /**
   * Private, so a binding exists only after bind has found all five views.
   */
  private InfoWindowMetroStopMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView4, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowMetroStopMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowMetroStopMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the type of layout params while attach stays false. The addView below
    // then attaches the root when requested, and needs a non-null parent.
    View root = inflater.inflate(R.layout.info_window_metro_stop_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowMetroStopMarkerBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the error below.
    int id;
    // On a break, id holds the first missing id. If text_view_2 and text_view_4 are both absent,
    // the message names text_view_2 and the later lookups are skipped.
    missingId: {
      id = R.id.text_view_1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view_4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view_5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, unlike the LinearLayout roots of the other marker and
      // fare bindings; any other type throws ClassCastException here.
      return new InfoWindowMetroStopMarkerBinding((ConstraintLayout) rootView, textView1, textView2,
          textView3, textView4, textView5);
    }
    // getResourceName yields the package:type/entry name of the missing id, for example one ending
    // in id/text_view_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
