/*
 * Binds one item of the list_item_bus_emt_favorite layout: a LinearLayout root holding two icons
 * and two text views. inflate creates the layout detached and passes its root to bind. bind checks
 * the four children by ID in order, then builds the binding or throws with the resource name of
 * the first missing ID. The binding stores only the root, which getRoot returns.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ListItemBusEmtFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Receives every view bind found. itemContainer is the same object as rootView, not a separate
   * child.
   */
  private ListItemBusEmtFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView favoriteIcon, @NonNull ImageView infoIcon,
      @NonNull LinearLayout itemContainer, @NonNull TextView stopNumberText,
      @NonNull TextView stopTitleText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBusEmtFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBusEmtFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the item's root. With attachToParent true, addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.list_item_bus_emt_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBusEmtFavoriteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so on a break it names the failing view. For example, if only
    // stopTitleText is absent, id is R.id.stopTitleText.
    missingId: {
      id = R.id.favoriteIcon;
      AppCompatImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.infoIcon;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      // The container is the root itself rather than a looked-up child, so this step cannot break
      // out and leaves id unchanged. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.stopNumberText;
      TextView stopNumberText = ViewBindings.findChildViewById(rootView, id);
      if (stopNumberText == null) {
        break missingId;
      }

      id = R.id.stopTitleText;
      TextView stopTitleText = ViewBindings.findChildViewById(rootView, id);
      if (stopTitleText == null) {
        break missingId;
      }

      return new ListItemBusEmtFavoriteBinding((LinearLayout) rootView, favoriteIcon, infoIcon,
          itemContainer, stopNumberText, stopTitleText);
    }
    // Converts the failed ID to its resource name, which becomes part of the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
