/*
 * Holds typed references into an inflated activity_generic_static_map_with_admob layout. inflate
 * builds the views and hands the root to bind, which finds all seven children by id and throws if
 * any is missing. The binding is built only after every view is found, so no instance exists with
 * a missing view.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cyrivo.free.madrid.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.divider.MaterialDivider;

/**
 * Binds R.layout.activity_generic_static_map_with_admob: the zoomable map image, the info panel over it and the ads area
 */
public final class ActivityGenericStaticMapWithAdmobBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A zoomable image view from the subsampling-scale-image-view library, which loads large images
   * in tiles.
   */
  @NonNull
  public final SubsamplingScaleImageView scaleImageView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final MaterialDivider adsDivider;

  /**
   * The frame that receives the ads, exposed through adsContainer.
   */
  @NonNull
  public final FrameLayout adsContainer;

  private ActivityGenericStaticMapWithAdmobBinding(@NonNull LinearLayout rootView, @NonNull SubsamplingScaleImageView scaleImageView, @NonNull ImageView imageView, @NonNull LinearLayout relativeLayout, @NonNull TextView textView, @NonNull TextView secondTextView, @NonNull MaterialDivider adsDivider, @NonNull FrameLayout adsContainer) {
    this.rootView = rootView;
    this.scaleImageView = scaleImageView;
    this.imageView = imageView;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.secondTextView = secondTextView;
    this.adsDivider = adsDivider;
    this.adsContainer = adsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenericStaticMapWithAdmobBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenericStaticMapWithAdmobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent for its layout params, but attached through addView only when
    // asked.
    View root = inflater.inflate(R.layout.activity_generic_static_map_with_admob, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenericStaticMapWithAdmobBinding bind(@NonNull View rootView) {
    SubsamplingScaleImageView scaleImageView = rootView.findViewById(R.id.scaleImageView);
    ImageView imageView = rootView.findViewById(R.id.imageView);
    LinearLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
    TextView textView = rootView.findViewById(R.id.textView);
    TextView secondTextView = rootView.findViewById(R.id.secondTextView);
    MaterialDivider adsDivider = rootView.findViewById(R.id.adsDivider);
    FrameLayout adsContainer = rootView.findViewById(R.id.adsContainer);
    // One missing view fails the whole bind, and the message names the layout.
    if (scaleImageView == null || imageView == null || relativeLayout == null || textView == null || secondTextView == null || adsDivider == null || adsContainer == null) {
      throw new NullPointerException("Missing required view in activity_generic_static_map_with_admob");
    }
    // The root cast throws ClassCastException if bind receives a view that isn't a LinearLayout.
    return new ActivityGenericStaticMapWithAdmobBinding((LinearLayout) rootView, scaleImageView, imageView, relativeLayout, textView, secondTextView, adsDivider, adsContainer);
  }
}
