/*
 * Inflates or wraps the activity_main_include_content layout and exposes its ConstraintLayout root
 * and fifteen required descendants as final typed fields: an app bar, a toolbar, a button, a
 * floating action button, a linear progress indicator, a constraint Group, a title TextView and
 * eight image views. bind looks them up one by one in a fixed order, nesting each check inside the
 * previous one, and constructs the binding only when every lookup returns a view. The first lookup
 * that returns null stops the chain, and the id left in the shared variable names that view in the
 * NullPointerException. The root is exposed twice, through getRoot and contentLayout.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyrivo.free.madrid.R;

/**
 * Acesso auto-gerado aos widgets de linguagem de marcação do layout activity_main_include_content.
 */
public final class ActivityMainIncludeContentBinding implements ViewBinding {
    /**
     * Holds the same object as contentLayout; bind passes the one cast root for both constructor
     * arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final AppCompatImageView firstImage;

    @NonNull
    public final Button actionButton;

    /**
     * A ConstraintLayout Group helper, which applies its visibility and elevation to the views it
     * references; bind requires it to be present like any widget.
     */
    @NonNull
    public final Group group;

    @NonNull
    public final AppCompatImageView secondImage;

    @NonNull
    public final AppCompatImageView thirdImage;

    @NonNull
    public final AppCompatImageView fourthImage;

    @NonNull
    public final AppCompatImageView fifthImage;

    @NonNull
    public final LinearProgressIndicator linearProgress;

    @NonNull
    public final AppCompatImageView sixthImage;

    @NonNull
    public final AppCompatImageView seventhImage;

    /**
     * Not a child but the root itself, taken by a cast in bind; changes made through this field
     * and through getRoot reach the same view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FloatingActionButton floatingButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatImageView eighthImage;

    /**
     * Private: instances come only from bind, which finds every child before calling this and
     * passes the same root as rootView and contentLayout.
     */
    private ActivityMainIncludeContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull AppCompatImageView firstImage,
            @NonNull Button actionButton,
            @NonNull Group group,
            @NonNull AppCompatImageView secondImage,
            @NonNull AppCompatImageView thirdImage,
            @NonNull AppCompatImageView fourthImage,
            @NonNull AppCompatImageView fifthImage,
            @NonNull LinearProgressIndicator linearProgress,
            @NonNull AppCompatImageView sixthImage,
            @NonNull AppCompatImageView seventhImage,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText,
            @NonNull FloatingActionButton floatingButton,
            @NonNull Toolbar toolbar,
            @NonNull AppCompatImageView eighthImage
    ) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.firstImage = firstImage;
        this.actionButton = actionButton;
        this.group = group;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.linearProgress = linearProgress;
        this.sixthImage = sixthImage;
        this.seventhImage = seventhImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.floatingButton = floatingButton;
        this.toolbar = toolbar;
        this.eighthImage = eighthImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainIncludeContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, leaving the caller to place
        // getRoot() in a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainIncludeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself; a non-null parent
        // only lends its layout params, and the attach step follows.
        View root = inflater.inflate(R.layout.activity_main_include_content, parent, false);

        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; a null one throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ActivityMainIncludeContentBinding bind(@NonNull View rootView) {

        // Lookup order decides which missing view is reported: if content_app_bar exists but
        // content_image_first does not, the chain stops at the second check and the message names
        // content_image_first, even if later views are missing too.
        int id = R.id.content_app_bar;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout != null) {

            id = R.id.content_image_first;
            // Each successful check nests the next one, so a single call reports at most one
            // missing view.
            AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage != null) {

                id = R.id.content_button;
                Button actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {

                    id = R.id.content_group;
                    // Group is a View subclass, so findChildViewById can return it like any
                    // widget; a missing group aborts the chain here.
                    Group group = ViewBindings.findChildViewById(rootView, id);
                    if (group != null) {

                        id = R.id.content_image_second;
                        AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
                        if (secondImage != null) {

                            id = R.id.content_image_third;
                            AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
                            if (thirdImage != null) {

                                id = R.id.content_image_fourth;
                                AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
                                if (fourthImage != null) {

                                    id = R.id.content_image_fifth;
                                    AppCompatImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
                                    if (fifthImage != null) {

                                        id = R.id.content_progress;
                                        LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
                                        if (linearProgress != null) {

                                            id = R.id.content_image_sixth;
                                            AppCompatImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
                                            if (sixthImage != null) {

                                                id = R.id.content_image_seventh;
                                                AppCompatImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
                                                if (seventhImage != null) {

                                                    // The root is cast here, after eleven successful
                                                    // lookups and before content_title; a root that is
                                                    // not a ConstraintLayout throws ClassCastException
                                                    // at this point rather than a missing-view error.
                                                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

                                                    id = R.id.content_title;
                                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleText != null) {

                                                        id = R.id.content_fab;
                                                        FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
                                                        if (floatingButton != null) {

                                                            // The id toolbar is also used by the
                                                            // activity_metro_stop_times binding, so both resolve
                                                            // R.id.toolbar to the same int value.
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                                                            if (toolbar != null) {

                                                                id = R.id.content_image_eighth;
                                                                AppCompatImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
                                                                if (eighthImage != null) {

                                                                    // contentLayout is passed twice: once as rootView
                                                                    // and once as the public contentLayout field.
                                                                    return new ActivityMainIncludeContentBinding(
                                                                            contentLayout,
                                                                            appBarLayout,
                                                                            firstImage,
                                                                            actionButton,
                                                                            group,
                                                                            secondImage,
                                                                            thirdImage,
                                                                            fourthImage,
                                                                            fifthImage,
                                                                            linearProgress,
                                                                            sixthImage,
                                                                            seventhImage,
                                                                            contentLayout,
                                                                            titleText,
                                                                            floatingButton,
                                                                            toolbar,
                                                                            eighthImage
                                                                    );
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

        // id holds the last id tried, which is the one whose lookup returned null; getResourceName
        // turns it into a package-qualified name such as one ending in id/content_fab.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
