/*
 * Binds view_holder_real_time_item, a MaterialCardView whose eleven children (eight text views,
 * two Barriers and a FrameLayout) are resolved once in bind. inflate creates the card and passes
 * it to bind. bind looks ids up in a fixed order and builds the binding only when every one is
 * found; the first missing id ends with a NullPointerException naming it. The binding keeps final
 * references, so it belongs to exactly one inflated card.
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

import com.torravel.univ.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHolderRealTimeItemBinding implements ViewBinding {
  /**
   * Cast to MaterialCardView in bind only after all eleven children have been found.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final TextView routeHumanIdTv;

  @NonNull
  public final TextView proxTv;

  /**
   * Barrier is a ConstraintLayout helper rather than a displayed widget. It is still bound like
   * the other views, and its absence aborts bind in the same way.
   */
  @NonNull
  public final Barrier firstBarrier;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView nextTv;

  @NonNull
  public final TextView afterNextTv;

  @NonNull
  public final TextView proxDistTv;

  @NonNull
  public final TextView nextDistTv;

  @NonNull
  public final TextView afterNextDistTv;

  /**
   * Comes from R.id.t0, the same id ViewHolderRouteBinding binds as its FrameLayout. Each binding
   * searches only its own view tree, so the two do not clash.
   */
  @NonNull
  public final FrameLayout routeLogo;

  @NonNull
  public final Barrier secondBarrier;

  private ViewHolderRealTimeItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView routeHumanIdTv, @NonNull TextView proxTv, @NonNull Barrier firstBarrier,
      @NonNull TextView thirdText, @NonNull TextView nextTv, @NonNull TextView afterNextTv,
      @NonNull TextView proxDistTv, @NonNull TextView nextDistTv, @NonNull TextView afterNextDistTv,
      @NonNull FrameLayout routeLogo, @NonNull Barrier secondBarrier) {
    this.root = rootView;
    this.routeHumanIdTv = routeHumanIdTv;
    this.proxTv = proxTv;
    this.firstBarrier = firstBarrier;
    this.thirdText = thirdText;
    this.nextTv = nextTv;
    this.afterNextTv = afterNextTv;
    this.proxDistTv = proxDistTv;
    this.nextDistTv = nextDistTv;
    this.afterNextDistTv = afterNextDistTv;
    this.routeLogo = routeLogo;
    this.secondBarrier = secondBarrier;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderRealTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderRealTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The card is inflated detached and added manually. This way bind receives the card rather
    // than the parent the inflater returns when it attaches. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_holder_real_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderRealTimeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Eleven lookups run in constructor order, each assigning id first so a break reports the
      // view that failed. For example, a missing nextTv stops bind after four successful lookups,
      // with id at R.id.b0.
      id = R.id.c;
      TextView routeHumanIdTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeHumanIdTv == null) {
        break missingId;
      }

      id = R.id.d;
      TextView proxTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (proxTv == null) {
        break missingId;
      }

      id = R.id.A;
      Barrier firstBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (firstBarrier == null) {
        break missingId;
      }

      id = R.id.J;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.b0;
      TextView nextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.c0;
      TextView afterNextTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (afterNextTv == null) {
        break missingId;
      }

      id = R.id.m0;
      TextView proxDistTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (proxDistTv == null) {
        break missingId;
      }

      id = R.id.n0;
      TextView nextDistTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextDistTv == null) {
        break missingId;
      }

      // R.id.s0 is also the id ViewHolderRouteBinding binds as routeNameText.
      id = R.id.s0;
      TextView afterNextDistTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (afterNextDistTv == null) {
        break missingId;
      }

      id = R.id.t0;
      FrameLayout routeLogo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeLogo == null) {
        break missingId;
      }

      id = R.id.B0;
      Barrier secondBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (secondBarrier == null) {
        break missingId;
      }

      // Reaching here means all eleven children were non-null. A root that is not a
      // MaterialCardView throws ClassCastException at this cast.
      return new ViewHolderRealTimeItemBinding((MaterialCardView) rootView, routeHumanIdTv, proxTv,
          firstBarrier, thirdText, nextTv, afterNextTv, proxDistTv, nextDistTv, afterNextDistTv,
          routeLogo, secondBarrier);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
