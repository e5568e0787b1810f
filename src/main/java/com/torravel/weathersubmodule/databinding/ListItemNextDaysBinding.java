/*
 * Binds the list_item_next_days layout: a ConstraintLayout root with an ImageView, two
 * LinearLayout rows, four TextViews and four Guidelines, eleven children in all. Callers reach the
 * row through inflate, which creates the view and hands its root to bind, or call bind directly on
 * a view they already hold. bind looks up the children in field order and builds the binding only
 * if all are present. Otherwise it throws a NullPointerException naming the first absent id. The
 * fields are final, so one binding always points at the same views.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torravel.weathersubmodule.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemNextDaysBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Guideline fields are required like the visible views, so a layout without any one of the
     * four fails bind.
     */
    @NonNull
    public final Guideline guidelineFirst;

    @NonNull
    public final Guideline guidelineSecond;

    @NonNull
    public final Guideline guidelineThird;

    @NonNull
    public final Guideline guidelineFourth;

    /**
     * Called only from bind. Neighbouring parameters share types (four TextViews, four Guidelines,
     * two LinearLayouts), so the argument order in bind must match this list, or fields would
     * point at the wrong views without any compile error.
     */
    private ListItemNextDaysBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconView,
            @NonNull LinearLayout firstRow, @NonNull TextView firstText, @NonNull LinearLayout secondRow,
            @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
            @NonNull Guideline guidelineFirst, @NonNull Guideline guidelineSecond, @NonNull Guideline guidelineThird,
            @NonNull Guideline guidelineFourth) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.firstRow = firstRow;
        this.firstText = firstText;
        this.secondRow = secondRow;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.guidelineFirst = guidelineFirst;
        this.guidelineSecond = guidelineSecond;
        this.guidelineThird = guidelineThird;
        this.guidelineFourth = guidelineFourth;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, narrowed from View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * No parent is given, so the root's layout parameters are not resolved against any container
     * here.
     */
    @NonNull
    public static ListItemNextDaysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNextDaysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false makes the inflater return the row root instead of parent. parent is still
        // passed so layout params can be created for the root.
        View root = inflater.inflate(R.layout.list_item_next_days, parent, false);
        if(attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNextDaysBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks to the code after this block with id still set to the failing
        // id. The only normal way out is the return at the end of the block.
        missingId:
        {
            id = R.id.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconView == null) {
                break missingId;
            }

            // Example: if firstRow is absent but iconView exists, id is R.id.firstRow at the
            // break, so the message names firstRow even if later ids are missing too.
            id = R.id.firstRow;
            LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if(firstRow == null) {
                break missingId;
            }

            id = R.id.firstText;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(firstText == null) {
                break missingId;
            }

            id = R.id.secondRow;
            LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if(secondRow == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(secondText == null) {
                break missingId;
            }

            id = R.id.thirdText;
            TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(thirdText == null) {
                break missingId;
            }

            id = R.id.fourthText;
            TextView fourthText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(fourthText == null) {
                break missingId;
            }

            id = R.id.guidelineFirst;
            // Each lookup searches beneath rootView and yields null when no descendant has the id.
            // The cast then requires a Guideline.
            Guideline guidelineFirst = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(guidelineFirst == null) {
                break missingId;
            }

            id = R.id.guidelineSecond;
            Guideline guidelineSecond = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(guidelineSecond == null) {
                break missingId;
            }

            id = R.id.guidelineThird;
            Guideline guidelineThird = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(guidelineThird == null) {
                break missingId;
            }

            id = R.id.guidelineFourth;
            Guideline guidelineFourth = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(guidelineFourth == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ListItemNextDaysBinding((ConstraintLayout) rootView, iconView, firstRow, firstText,
                    secondRow, secondText, thirdText, fourthText, guidelineFirst, guidelineSecond,
                    guidelineThird, guidelineFourth);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
