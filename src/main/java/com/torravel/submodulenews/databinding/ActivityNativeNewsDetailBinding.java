package com.torravel.submodulenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.submodulenews.R$id;
import com.torravel.submodulenews.R$layout;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds the native news detail layout. All sixteen child views are required, and bind returns only
 * when every lookup succeeds.
 */
public final class ActivityNativeNewsDetailBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final FrameLayout frameLayout;

    public final MaterialDivider divider;

    public final AppBarLayout appBar;

    public final SharedRetryBinding retryBinding;

    public final AppCompatImageView imageView;

    public final CircularProgressIndicator progressIndicator;

    public final FloatingActionButton fab;

    public final ScrollView scrollView;

    public final MaterialToolbar toolbar;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView sourceText;

    public final TextView bodyText;

    public final TextView authorText;

    public final TextView footerText;

    public static ActivityNativeNewsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the root is added separately, so bind sees
     * the same root either way. Passing true for attachToParent with a null parent fails at
     * addView.
     */
    public static ActivityNativeNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R$layout.layoutSecond, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNativeNewsDetailBinding bind(View rootView) {
        // The lookups run in a fixed order, and id is set before each one, so the exception names
        // the first missing view. Reordering the lookups changes which id is reported when several
        // views are missing.
        int id = R$id.idFirst;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R$id.idSecond;
            MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R$id.idThird;
                AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (appBar != null) {
                    id = R$id.idFourth;
                    // The retry area is found as a plain View and only its SharedRetryBinding
                    // wrapper is stored; the raw view is not kept.
                    View retryView = ViewBindings.findChildViewById(rootView, id);
                    if (retryView != null) {
                        SharedRetryBinding retryBinding = SharedRetryBinding.bind(retryView);
                        // idFifth, idEighth and idTenth to idSixteenth are used only by this
                        // binding, not by ActivityNewsDetailBinding.
                        id = R$id.idFifth;
                        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R$id.idSixth;
                            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                            if (progressIndicator != null) {
                                id = R$id.idSeventh;
                                FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                                if (fab != null) {
                                    id = R$id.idEighth;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                    if (scrollView != null) {
                                        id = R$id.idNinth;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = R$id.idTenth;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = R$id.idEleventh;
                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    id = R$id.idTwelfth;
                                                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (dateText != null) {
                                                        id = R$id.idThirteenth;
                                                        TextView sourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (sourceText != null) {
                                                            id = R$id.idFourteenth;
                                                            TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (bodyText != null) {
                                                                id = R$id.idFifteenth;
                                                                TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (authorText != null) {
                                                                    id = R$id.idSixteenth;
                                                                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerText != null) {
                                                                        // The cast assumes the root is a ConstraintLayout;
                                                                        // any other root type throws ClassCastException. The
                                                                        // arguments follow the constructor's parameter
                                                                        // order, so swapping two of the TextViews would
                                                                        // still compile and quietly mislabel them.
                                                                        return new ActivityNativeNewsDetailBinding((ConstraintLayout) rootView, frameLayout, divider, appBar, retryBinding, imageView, progressIndicator, fab, scrollView, toolbar, titleText, subtitleText, dateText, sourceText, bodyText, authorText, footerText);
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
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. The resource name of id makes the message
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Only stores the references; every null check has already been done in bind.
     */
    private ActivityNativeNewsDetailBinding(ConstraintLayout rootView, FrameLayout frameLayout, MaterialDivider divider, AppBarLayout appBar, SharedRetryBinding retryBinding, AppCompatImageView imageView, CircularProgressIndicator progressIndicator, FloatingActionButton fab, ScrollView scrollView, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, TextView dateText, TextView sourceText, TextView bodyText, TextView authorText, TextView footerText) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.appBar = appBar;
        this.retryBinding = retryBinding;
        this.imageView = imageView;
        this.progressIndicator = progressIndicator;
        this.fab = fab;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.sourceText = sourceText;
        this.bodyText = bodyText;
        this.authorText = authorText;
        this.footerText = footerText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
