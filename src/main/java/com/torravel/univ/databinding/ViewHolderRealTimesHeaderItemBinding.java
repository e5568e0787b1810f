/*
 * Binds view_holder_real_times_header_item, a ConstraintLayout holding a text view and an image,
 * both resolved once in bind. The inflate overloads create the tree and pass its root to bind.
 * bind looks up R.id.K, then R.id.L, and returns a binding only if both exist; otherwise it throws
 * a NullPointerException naming the first missing resource.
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

import com.torravel.univ.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHolderRealTimesHeaderItemBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, the type bind casts the root to after both children are found.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  private ViewHolderRealTimesHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull ImageView iconImage) {
    this.root = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderRealTimesHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderRealTimesHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; addView attaches it on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_real_times_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderRealTimesHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search. If titleText is found but iconImage is not, id is
      // R.id.L when the block breaks.
      id = R.id.K;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.L;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The root cast runs last, so a missing child is reported before a non-ConstraintLayout root
      // raises ClassCastException.
      return new ViewHolderRealTimesHeaderItemBinding((ConstraintLayout) rootView, titleText,
          iconImage);
    }
    // Only reached by a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
