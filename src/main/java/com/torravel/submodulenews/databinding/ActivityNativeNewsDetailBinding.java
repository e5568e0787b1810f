/*
 * Binds the native news detail screen: inflate expands the detail layout and passes its root to
 * bind. Bind resolves sixteen child views by id, one of them wrapped in its own retry binding,
 * then builds an immutable holder exposing them as public final fields. Lookups run in a fixed
 * order and stop at the first missing view, throwing a NullPointerException that names its
 * resource. Only after all succeed is the root cast to ConstraintLayout. Callers reach the views
 * through the fields and the root through getRoot.
 */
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

import com.torravel.submodulenews.R;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityNativeNewsDetailBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootLayout;

    /**
     * Found under adsContainer, the first id bind checks, so when several views are missing this
     * is the one the exception reports.
     */
    public final FrameLayout frameLayout;

    public final MaterialDivider divider;

    public final AppBarLayout appBar;

    /**
     * Nested binding built by SharedRetryBinding.bind over the view found under newsRetry; the
     * retry widgets are reached through it rather than through fields of this class.
     */
    public final SharedRetryBinding retryBinding;

    public final AppCompatImageView imageView;

    /**
     * Holds the view found under progressIndicator; the constructor stores its progressIndicator
     * parameter here under the name progressCpi.
     */
    public final CircularProgressIndicator progressCpi;

    /**
     * Set from the constructor's fab parameter, the view found under shareNewsFab.
     */
    public final FloatingActionButton shareNewsFab;

    public final ScrollView svFullNewsHolder;

    public final MaterialToolbar toolbar;

    /**
     * The seven TextViews are found under newsTitle, newsSubtitle, newsDate, newsSource, newsBody,
     * newsAuthor and newsFooter, in that order, and are the last lookups bind makes.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView sourceText;

    public final TextView bodyText;

    public final TextView authorText;

    public final TextView footerText;

    /**
     * Overload with no parent: nothing is attached, and LayoutInflater generates no layout
     * parameters for the root from a parent.
     */
    public static ActivityNativeNewsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached, then adds the root itself when attachToParent is true; a null
     * parent with attachToParent true fails at addView.
     */
    public static ActivityNativeNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_native_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id in id, so when a check fails and control falls through to
     * the throw, id still holds the missing view's id. For example, if newsDate is absent, the
     * title and subtitle lookups succeed, id is newsDate, and the message names that resource.
     */
    public static ActivityNativeNewsDetailBinding bind(View rootView) {
        int id = R.id.adsContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.adsDivider;
            MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.newsAppBar;
                AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (appBar != null) {
                    id = R.id.newsRetry;
                    View retryView = ViewBindings.findChildViewById(rootView, id);
                    if (retryView != null) {
                        // The retry view's own children are resolved here, right after it is found
                        // and before the lookups that follow.
                        SharedRetryBinding retryBinding = SharedRetryBinding.bind(retryView);
                        id = R.id.newsImage;
                        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                        if (imageView != null) {
                            id = R.id.progressIndicator;
                            CircularProgressIndicator progressIndicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                            if (progressIndicator != null) {
                                id = R.id.shareNewsFab;
                                FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                                if (fab != null) {
                                    id = R.id.svFullNewsHolder;
                                    ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
                                    if (scrollView != null) {
                                        id = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            id = R.id.newsTitle;
                                            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = R.id.newsSubtitle;
                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    id = R.id.newsDate;
                                                    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (dateText != null) {
                                                        id = R.id.newsSource;
                                                        TextView sourceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (sourceText != null) {
                                                            id = R.id.newsBody;
                                                            TextView bodyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (bodyText != null) {
                                                                id = R.id.newsAuthor;
                                                                TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (authorText != null) {
                                                                    id = R.id.newsFooter;
                                                                    TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerText != null) {
                                                                        // Reached only when all sixteen lookups succeeded;
                                                                        // the ConstraintLayout cast assumes the layout's
                                                                        // root is one and would throw ClassCastException
                                                                        // otherwise.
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
        // getResourceName turns the numeric id into its package:type/name string for the message;
        // this line runs only after some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Only bind calls this private constructor, after checking each view argument for null, so
     * every view field is non-null for the binding's lifetime.
     */
    private ActivityNativeNewsDetailBinding(ConstraintLayout rootView, FrameLayout frameLayout, MaterialDivider divider, AppBarLayout appBar, SharedRetryBinding retryBinding, AppCompatImageView imageView, CircularProgressIndicator progressIndicator, FloatingActionButton fab, ScrollView scrollView, MaterialToolbar toolbar, TextView titleText, TextView subtitleText, TextView dateText, TextView sourceText, TextView bodyText, TextView authorText, TextView footerText) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.appBar = appBar;
        this.retryBinding = retryBinding;
        this.imageView = imageView;
        this.progressCpi = progressIndicator;
        this.shareNewsFab = fab;
        this.svFullNewsHolder = scrollView;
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
