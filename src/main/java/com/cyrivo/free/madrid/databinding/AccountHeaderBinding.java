/*
 * Holds typed references into an inflated account_header layout. inflate builds the view tree and
 * passes it to bind. bind finds the picture, name, e-mail and button by id and throws if any is
 * missing. The root itself also serves as motionLayout.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import com.cyrivo.free.madrid.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds R.layout.account_header: the account header: picture, name, e-mail and the sign-in button, in a motion layout with three states
 */
public final class AccountHeaderBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  /**
   * The same object as rootView, exposed under its own name.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView email;

  @NonNull
  public final MaterialButton editButton;

  private AccountHeaderBinding(@NonNull MotionLayout rootView, @NonNull MotionLayout motionLayout, @NonNull ImageView avatar, @NonNull TextView name, @NonNull TextView email, @NonNull MaterialButton editButton) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.avatar = avatar;
    this.name = name;
    this.email = email;
    this.editButton = editButton;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent but not attached, so the parent's layout params are applied;
    // addView attaches it only when asked.
    View root = inflater.inflate(R.layout.account_header, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountHeaderBinding bind(@NonNull View rootView) {
    // The root itself: an include that names the header gives the root its own id.
    MotionLayout motionLayout = (MotionLayout) rootView;
    ImageView avatar = rootView.findViewById(R.id.avatar);
    TextView name = rootView.findViewById(R.id.name);
    TextView email = rootView.findViewById(R.id.email);
    MaterialButton editButton = rootView.findViewById(R.id.editButton);
    // One missing id fails the whole bind, and the message names the layout.
    if (avatar == null || name == null || email == null || editButton == null) {
      throw new NullPointerException("Missing required view in account_header");
    }
    // Both the root and motionLayout come from the same cast of rootView.
    return new AccountHeaderBinding((MotionLayout) rootView, motionLayout, avatar, name, email, editButton);
  }
}
