/*
 * Binds the scheduled-times header layout, exposing a title TextView and an icon ImageView from
 * under a ConstraintLayout root. The inflate overloads create the tree and pass it to bind, which
 * looks the two children up in a fixed order and throws naming the first id it cannot find. All
 * fields are final, so the binding stays fixed after construction.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;

public final class ViewHolderScheduledTimesHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView icon;

  private ViewHolderScheduledTimesHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderScheduledTimesHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderScheduledTimesHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent contributes only layout params; the explicit addView
    // below runs when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_scheduled_times_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderScheduledTimesHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // header_text is searched before header_icon and id is set before each search, so if both are
    // missing the error names header_text.
    missingId: {
      id = R.id.header_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.header_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout at the layout root; a different root class throws
      // ClassCastException instead of the missing-view error.
      return new ViewHolderScheduledTimesHeaderItemBinding((ConstraintLayout) rootView, titleText,
          icon);
    }
    // The int id is turned into its resource name for the message, e.g. a missing header_icon
    // gives a message ending in id/header_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
