/*
 * Collects the five child views of one operator row so an adapter can fill them after a single
 * lookup pass: the name, plus an icon and a text each for website and phone. Both inflate
 * overloads create the row detached, add it to the parent only when asked, and finish in bind.
 * Bind resolves every id and wraps the views with the LinearLayout root.
 */
package com.torravel.quavira.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torravel.quavira.R;

/**
 * Binds R.layout.list_item_directions_agency: an operator of the route with its website and phone
 */
public final class ListItemDirectionsAgencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivUrl;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final TextView tvPhone;

  private ListItemDirectionsAgencyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull ImageView ivUrl, @NonNull TextView tvUrl, @NonNull ImageView ivPhone, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.ivUrl = ivUrl;
    this.tvUrl = tvUrl;
    this.ivPhone = ivPhone;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDirectionsAgencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDirectionsAgencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params that suit
    // that parent. Adding happens only on request, so a true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.list_item_directions_agency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDirectionsAgencyBinding bind(@NonNull View rootView) {
    TextView tvName = rootView.findViewById(R.id.tvName);
    ImageView ivUrl = rootView.findViewById(R.id.ivUrl);
    TextView tvUrl = rootView.findViewById(R.id.tvUrl);
    ImageView ivPhone = rootView.findViewById(R.id.ivPhone);
    TextView tvPhone = rootView.findViewById(R.id.tvPhone);
    // All five lookups must succeed. If any one id is missing, the exception carries only the
    // layout name, so the message does not say which view was absent.
    if (tvName == null || ivUrl == null || tvUrl == null || ivPhone == null || tvPhone == null) {
      throw new NullPointerException("Missing required view in list_item_directions_agency");
    }
    return new ListItemDirectionsAgencyBinding((LinearLayout) rootView, tvName, ivUrl, tvUrl, ivPhone, tvPhone);
  }
}
