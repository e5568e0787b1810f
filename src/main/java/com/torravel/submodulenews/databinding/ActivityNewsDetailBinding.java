/*
 * Binds the news detail screen that shows a LollipopFixedWebView: inflate expands layoutThird and
 * passes its root to bind. Bind looks up eight children by R$id fields and wraps the retry view in
 * a SharedRetryBinding. It stores everything, with the root cast to ConstraintLayout, in public
 * final fields. The first lookup that returns null ends bind with a NullPointerException naming
 * that id's resource. Unlike the native detail binding it has no separate text views, and it
 * refers to its ids through the R$ holder classes.
 */
package com.torravel.submodulenews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.submodulenews.R$id;
import com.torravel.submodulenews.R$layout;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.alrofen.transit.shared.lib.ui.LollipopFixedWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ActivityNewsDetailBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final FrameLayout frameLayout;

    public final MaterialDivider divider;

    public final AppBarLayout appBar;

    /**
     * Built from the view under R$id.idFourth; the raw view itself is not kept.
     */
    public final SharedRetryBinding retryBinding;

    public final CircularProgressIndicator progressIndicator;

    public final FloatingActionButton fab;

    public final Toolbar toolbar;

    /**
     * Found under R$id.idEighteenth, the last lookup in bind.
     */
    public final LollipopFixedWebView webView;

    public static ActivityNewsDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The tree inflated from layoutThird must contain every id bind checks, or bind throws.
        View root = inflater.inflate(R$layout.layoutThird, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNewsDetailBinding bind(View rootView) {
        // id is updated before each lookup so that on failure the throw names the missing view.
        // The order is idFirst, idSecond, idThird, idFourth, idSixth, idSeventh, idNinth,
        // idEighteenth; idFifth and idEighth are not looked up here.
        int id = R$id.idFirst;
        FrameLayout idFirst = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (idFirst != null) {
            id = R$id.idSecond;
            MaterialDivider idSecond = (MaterialDivider) ViewBindings.findChildViewById(rootView, id);
            if (idSecond != null) {
                id = R$id.idThird;
                AppBarLayout idThird = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
                if (idThird != null) {
                    id = R$id.idFourth;
                    View idFourth = ViewBindings.findChildViewById(rootView, id);
                    if (idFourth != null) {
                        // The retry view is bound as its own SharedRetryBinding immediately,
                        // before the remaining lookups.
                        SharedRetryBinding bind = SharedRetryBinding.bind(idFourth);
                        id = R$id.idSixth;
                        CircularProgressIndicator idSixth = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
                        if (idSixth != null) {
                            id = R$id.idSeventh;
                            FloatingActionButton idSeventh = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                            if (idSeventh != null) {
                                id = R$id.idNinth;
                                Toolbar idNinth = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (idNinth != null) {
                                    id = R$id.idEighteenth;
                                    LollipopFixedWebView idEighteenth = (LollipopFixedWebView) ViewBindings.findChildViewById(rootView, id);
                                    if (idEighteenth != null) {
                                        // Arguments follow the constructor's parameter order;
                                        // idFourth reaches it only through its binding, not as a
                                        // raw view.
                                        return new ActivityNewsDetailBinding((ConstraintLayout) rootView, idFirst, idSecond, idThird, bind, idSixth, idSeventh, idNinth, idEighteenth);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName converts the id still held
        // in id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Private, so bind is the only creator, and every view field is set to a view bind found
     * non-null.
     */
    private ActivityNewsDetailBinding(ConstraintLayout rootView, FrameLayout frameLayout, MaterialDivider divider, AppBarLayout appBar, SharedRetryBinding retryBinding, CircularProgressIndicator progressIndicator, FloatingActionButton fab, Toolbar toolbar, LollipopFixedWebView webView) {
        this.rootLayout = rootView;
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.appBar = appBar;
        this.retryBinding = retryBinding;
        this.progressIndicator = progressIndicator;
        this.fab = fab;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
