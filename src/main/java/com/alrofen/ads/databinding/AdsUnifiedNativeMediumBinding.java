/*
 * Binds the medium native ad layout to typed fields: a NativeAdView root holding a media view, a
 * rating bar, two texts, two images, four ConstraintLayouts and a button. The inflate overloads
 * inflate that layout and hand the root to bind. bind looks up every child by ID and builds the
 * binding only when all of them are found. Callers then read the public fields to fill in ad
 * content, and getRoot returns the NativeAdView that was bound.
 */
package com.alrofen.ads.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alrofen.ads.R$id;
import com.alrofen.ads.R$layout;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdsUnifiedNativeMediumBinding implements ViewBinding {
    public final TextView bodyText;
    public final MaterialButton ctaButton;
    public final ConstraintLayout firstLayout;
    public final ImageView firstImage;
    public final ConstraintLayout fourthLayout;
    public final TextView headlineText;
    public final MediaView mediaView;
    /**
     * This is the same object as rootView, exposed publicly; bind passes the cast root for both.
     */
    public final NativeAdView nativeAdView;
    /**
     * getRoot returns this field; it is kept private so callers reach the root through the
     * ViewBinding accessor.
     */
    private final NativeAdView rootView;
    public final RatingBar ratingBar;
    public final ConstraintLayout secondLayout;
    public final ImageView secondImage;
    public final ConstraintLayout thirdLayout;

    /**
     * Only bind calls this, and only after every lookup has returned a non-null view, so no field
     * of a built binding is null.
     */
    private AdsUnifiedNativeMediumBinding(NativeAdView rootView2, MaterialButton ctaButton2, ConstraintLayout firstLayout2, ConstraintLayout secondLayout2, ConstraintLayout thirdLayout2, ConstraintLayout fourthLayout2, ImageView firstImage2, ImageView secondImage2, MediaView mediaView2, NativeAdView nativeAdView2, RatingBar ratingBar2, TextView headlineText2, TextView bodyText2) {
        this.rootView = rootView2;
        this.ctaButton = ctaButton2;
        this.firstLayout = firstLayout2;
        this.secondLayout = secondLayout2;
        this.thirdLayout = thirdLayout2;
        this.fourthLayout = fourthLayout2;
        this.firstImage = firstImage2;
        this.secondImage = secondImage2;
        this.mediaView = mediaView2;
        this.nativeAdView = nativeAdView2;
        this.ratingBar = ratingBar2;
        this.headlineText = headlineText2;
        this.bodyText = bodyText2;
    }

    @Override
    public NativeAdView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent layout params and is left detached.
     */
    public static AdsUnifiedNativeMediumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added by hand afterwards. So
     * parent must be non-null whenever attachToParent is true, while a non-null parent still
     * supplies layout params during inflation.
     */
    public static AdsUnifiedNativeMediumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R$layout.unifiedNativeMediumLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and keeps the ID being tried in id, so the
     * exception names the first lookup that failed. The root must itself be a NativeAdView, or the
     * cast below throws ClassCastException.
     */
    public static AdsUnifiedNativeMediumBinding bind(View rootView2) {
        int id = R$id.ctaButtonId;
        MaterialButton ctaButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView2, id);
        if (ctaButton2 != null) {
            id = R$id.firstLayoutId;
            ConstraintLayout firstLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
            if (firstLayout2 != null) {
                id = R$id.secondLayoutId;
                ConstraintLayout secondLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
                if (secondLayout2 != null) {
                    id = R$id.thirdLayoutId;
                    ConstraintLayout thirdLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
                    if (thirdLayout2 != null) {
                        id = R$id.fourthLayoutId;
                        ConstraintLayout fourthLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
                        if (fourthLayout2 != null) {
                            id = R$id.firstImageId;
                            ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                            if (firstImage != null) {
                                id = R$id.secondImageId;
                                ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                                if (secondImage != null) {
                                    id = R$id.mediaViewId;
                                    MediaView mediaView2 = (MediaView) ViewBindings.findChildViewById(rootView2, id);
                                    if (mediaView2 != null) {
                                        // The root itself serves as nativeAdView, so no lookup is
                                        // needed. This cast only runs once the button, layouts,
                                        // images and media view have all been found.
                                        NativeAdView nativeAdView2 = (NativeAdView) rootView2;
                                        id = R$id.ratingBarId;
                                        RatingBar ratingBar2 = (RatingBar) ViewBindings.findChildViewById(rootView2, id);
                                        if (ratingBar2 != null) {
                                            id = R$id.headlineTextId;
                                            TextView headlineText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                            if (headlineText2 != null) {
                                                id = R$id.bodyTextId;
                                                TextView bodyText2 = (TextView) ViewBindings.findChildViewById(rootView2, id);
                                                if (bodyText2 != null) {
                                                    // The root is passed twice, once as rootView and
                                                    // once as nativeAdView.
                                                    return new AdsUnifiedNativeMediumBinding(nativeAdView2, ctaButton2, firstLayout2, secondLayout2, thirdLayout2, fourthLayout2, firstImage, secondImage, mediaView2, nativeAdView2, ratingBar2, headlineText2, bodyText2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null, and id still holds that view's ID. For example, a
        // layout lacking ratingBarId fails here with that ID's resource name, even though every
        // earlier view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
