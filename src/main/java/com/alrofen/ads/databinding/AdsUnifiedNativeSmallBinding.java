/*
 * Binds the small native ad layout to typed fields: a NativeAdView root with a button, two
 * ConstraintLayouts, two images, a rating bar and two texts. inflate inflates that layout and
 * passes the root to bind, which looks up each child by ID and builds the binding only if all are
 * present. Unlike the medium binding, it needs no media view and no third or fourth layout.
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
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdsUnifiedNativeSmallBinding implements ViewBinding {
    public final TextView bodyText;
    public final MaterialButton ctaButton;
    public final ConstraintLayout firstLayout;
    public final ImageView firstImage;
    public final TextView headlineText;
    /**
     * Same object as the private rootView.
     */
    public final NativeAdView nativeAdView;
    private final NativeAdView rootView;
    public final RatingBar ratingBar;
    public final ConstraintLayout secondLayout;
    public final ImageView secondImage;

    /**
     * Called only from bind once every lookup has succeeded, so all fields are non-null.
     */
    private AdsUnifiedNativeSmallBinding(NativeAdView rootView2, MaterialButton ctaButton2, ConstraintLayout firstLayout2, ConstraintLayout secondLayout2, ImageView firstImage2, ImageView secondImage2, NativeAdView nativeAdView2, RatingBar ratingBar2, TextView headlineText2, TextView bodyText2) {
        this.rootView = rootView2;
        this.ctaButton = ctaButton2;
        this.firstLayout = firstLayout2;
        this.secondLayout = secondLayout2;
        this.firstImage = firstImage2;
        this.secondImage = secondImage2;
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
     * Inflates with a null parent and leaves the view detached.
     */
    public static AdsUnifiedNativeSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches through addView after inflation rather than through the inflater. A null parent
     * with attachToParent true therefore fails at addView.
     */
    public static AdsUnifiedNativeSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R$layout.unifiedNativeSmallLayoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the children in order and records the ID under test in id. The first null result
     * stops the chain, and that ID is the one reported. The root must itself be a NativeAdView.
     */
    public static AdsUnifiedNativeSmallBinding bind(View rootView2) {
        int id = R$id.ctaButtonId;
        MaterialButton ctaButton2 = (MaterialButton) ViewBindings.findChildViewById(rootView2, id);
        if (ctaButton2 != null) {
            id = R$id.firstLayoutId;
            ConstraintLayout firstLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
            if (firstLayout2 != null) {
                id = R$id.secondLayoutId;
                ConstraintLayout secondLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView2, id);
                if (secondLayout2 != null) {
                    id = R$id.firstImageId;
                    ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                    if (firstImage != null) {
                        id = R$id.secondImageId;
                        ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView2, id);
                        if (secondImage != null) {
                            // The root doubles as nativeAdView; this cast throws
                            // ClassCastException if the layout root is any other kind of view.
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
                                        return new AdsUnifiedNativeSmallBinding(nativeAdView2, ctaButton2, firstLayout2, secondLayout2, firstImage, secondImage, nativeAdView2, ratingBar2, headlineText2, bodyText2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a child is missing. For example, if firstImageId is absent, id equals
        // firstImageId here and its resource name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
