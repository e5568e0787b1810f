/*
 * Binds the info_window_layout_map layout. inflate builds it from R.layout.info_window_layout_map,
 * and bind looks up eight required children by id, then hands them with the root to the private
 * constructor. An instance exists only when every lookup has succeeded; otherwise bind throws a
 * NullPointerException naming the first missing id. Several field names use a numbering that
 * differs from the ids they are read from, so bind, not the names, shows which view lands in which
 * field.
 */
package com.torravel.submodulegas.databinding;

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

import com.torravel.submodulegas.R;

public final class InfoWindowLayoutMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  /**
   * Filled from R.id.second_image_view. In the same way, secondImageView comes from
   * R.id.fourth_image_view, and thirdTextView from R.id.fourth_text_view.
   */
  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  /**
   * Read from R.id.info_sixth_text_view, the last lookup in bind, so it is checked only after the
   * other seven are found.
   */
  @NonNull
  public final TextView privateUseTv;

  /**
   * Seven of the eight views are TextViews or ImageViews passed by position, so the call in bind
   * must keep the same order as these parameters.
   */
  private InfoWindowLayoutMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull ImageView firstImageView, @NonNull TextView thirdTextView,
      @NonNull ImageView secondImageView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull TextView privateUseTv) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.firstImageView = firstImageView;
    this.thirdTextView = thirdTextView;
    this.secondImageView = secondImageView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.privateUseTv = privateUseTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWindowLayoutMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoWindowLayoutMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot stays false so inflate returns the item view, and the
    // optional addView attaches it afterwards.
    View root = inflater.inflate(R.layout.info_window_layout_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoWindowLayoutMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids such as R.id.first_text_view and R.id.fifth_text_view are also looked up in
      // GasStationListItemBinding. The search stays under this rootView, so the same id in two
      // layouts does not clash.
      id = R.id.first_text_view;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // The second, fifth and sixth text views use info_-prefixed ids, while the others reuse the
      // plain ids. Renaming one in the layout means changing the matching constant here.
      id = R.id.info_second_text_view;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.second_image_view;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.fourth_text_view;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourth_image_view;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.fifth_text_view;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.info_fifth_text_view;
      TextView fifthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.info_sixth_text_view;
      TextView privateUseTv = ViewBindings.findChildViewById(rootView, id);
      if (privateUseTv == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root and otherwise throws ClassCastException.
      return new InfoWindowLayoutMapBinding((ConstraintLayout) rootView, firstTextView,
          secondTextView, firstImageView, thirdTextView, secondImageView, fourthTextView,
          fifthTextView, privateUseTv);
    }
    // Turns the id left by the first failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
