/*
 * Wraps the activity_remainder layout, whose root must be a LinearLayout, and exposes its
 * content_frame FrameLayout. bind is reached directly or through either inflate overload. It also
 * requires a Button, a CardView, five SwitchCompat views and two TextViews, looking each up in a
 * fixed order and throwing a NullPointerException that names the first absent id. Only after all
 * ten are found does it cast the root and build the object.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ActivityRemainderBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Private; bind passes in ten views it has already checked for null.
   */
  private ActivityRemainderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull Button buttonConfigure,
      @NonNull CardView cardView, @NonNull SwitchCompat switchFri, @NonNull SwitchCompat switchMon,
      @NonNull SwitchCompat switchSat, @NonNull SwitchCompat switchSun,
      @NonNull SwitchCompat switchThu, @NonNull TextView textRemainderText,
      @NonNull TextView textScheduledNotice) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemainderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemainderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. When attachToParent is true, parent must be non-null and the
    // root is added before bind runs.
    View root = inflater.inflate(R.layout.activity_remainder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemainderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id at the failing lookup, which is used below for the message.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.button_configure;
      Button buttonConfigure = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfigure == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // The five switch lookups run in the order fri, mon, sat, sun, thu, and that order decides
      // which one is reported when several are missing.
      id = R.id.switch_fri;
      SwitchCompat switchFri = ViewBindings.findChildViewById(rootView, id);
      if (switchFri == null) {
        break missingId;
      }

      id = R.id.switch_mon;
      SwitchCompat switchMon = ViewBindings.findChildViewById(rootView, id);
      if (switchMon == null) {
        break missingId;
      }

      id = R.id.switch_sat;
      SwitchCompat switchSat = ViewBindings.findChildViewById(rootView, id);
      if (switchSat == null) {
        break missingId;
      }

      id = R.id.switch_sun;
      SwitchCompat switchSun = ViewBindings.findChildViewById(rootView, id);
      if (switchSun == null) {
        break missingId;
      }

      id = R.id.switch_thu;
      SwitchCompat switchThu = ViewBindings.findChildViewById(rootView, id);
      if (switchThu == null) {
        break missingId;
      }

      id = R.id.text_remainder_text;
      TextView textRemainderText = ViewBindings.findChildViewById(rootView, id);
      if (textRemainderText == null) {
        break missingId;
      }

      id = R.id.text_scheduled_notice;
      TextView textScheduledNotice = ViewBindings.findChildViewById(rootView, id);
      if (textScheduledNotice == null) {
        break missingId;
      }

      // The switches must be passed in the same order as the constructor parameters; all five
      // share the SwitchCompat type, so a swap would still compile.
      return new ActivityRemainderBinding((LinearLayout) rootView, contentFrame, buttonConfigure,
          cardView, switchFri, switchMon, switchSat, switchSun, switchThu, textRemainderText,
          textScheduledNotice);
    }
    // Example: if text_remainder_text is absent, every earlier check passes, id holds
    // R.id.text_remainder_text and the message ends with its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
