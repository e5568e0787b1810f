/*
 * Wraps a bottom sheet layout with a ConstraintLayout root and holds typed references to its
 * button, three text views and check box. Callers either inflate the layout through the inflate
 * overloads, which hand the new root to bind, or call bind on a view they already have. bind
 * resolves each child by ID in a fixed order and either returns a fully populated binding or
 * throws. The private constructor is called only from bind, so no field of a returned binding is
 * null.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrofen.gdpr.R$id;
import com.alrofen.gdpr.R$layout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BottomSheetGdprNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView message;

  private BottomSheetGdprNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull CheckBox checkBox,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.button = button;
    this.title = title;
    this.subtitle = subtitle;
    this.checkBox = checkBox;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetGdprNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetGdprNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the inflater build layout params
    // from that parent while still returning the layout's own root, which bind needs; attaching is
    // then done by hand.
    View root = inflater.inflate(R$layout.gdprExtraLayoutId, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException; the single-argument inflate passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetGdprNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id holding the first
    // missing view's ID for the error message below.
    missingId: {
      id = R$id.bottomSheetAcceptButtonId;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R$id.bottomSheetSettingsButtonId;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R$id.ask2TitleTextId;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R$id.ask2ConsentCheckBoxId;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R$id.gdprSettingsFooterId;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // ConstraintLayout; it runs only after all five lookups succeed.
      return new BottomSheetGdprNoticeBinding((ConstraintLayout) rootView, button, title, subtitle,
          checkBox, message);
    }
    // getResourceName turns the ID into its package:type/name form, so the exception names the
    // missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
