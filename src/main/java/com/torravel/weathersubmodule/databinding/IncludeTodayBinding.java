/*
 * Holds direct references to the views of the include_today layout, whose root is a
 * MaterialCardView, so callers can reach those views without repeated lookups. A caller gets an
 * instance from one of the inflate overloads, which inflate the layout and pass its root to bind,
 * or calls bind on a view it already holds. bind looks up the required child ids in a fixed order.
 * It builds the binding only when all twenty-eight are present: three Guidelines, four
 * ConstraintLayouts, ten ImageViews and eleven TextViews. Otherwise it throws a
 * NullPointerException naming the first id it could not find. Every field is final, so a binding
 * keeps pointing at the same views for its whole life.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torravel.weathersubmodule.R;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeTodayBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is private and reached only through getRoot, which narrows
     * the ViewBinding return type to MaterialCardView.
     */
    @NonNull
    private final MaterialCardView rootCard;

    /**
     * Guidelines are required like every visible view, so a layout that drops topGuideline,
     * middleGuideline or bottomGuideline fails bind even though callers may never touch them.
     */
    @NonNull
    public final Guideline topGuideline;

    /**
     * The ConstraintLayout found somewhere beneath the card under this id. The cast in bind throws
     * ClassCastException if the layout gives this id to another view type.
     */
    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout layoutSecond;

    @NonNull
    public final Guideline middleGuideline;

    @NonNull
    public final ConstraintLayout layoutThird;

    @NonNull
    public final ConstraintLayout layoutFourth;

    /**
     * Every public field is non-null once the constructor runs, because bind only constructs the
     * binding after each lookup has returned a view. Callers need no null checks.
     */
    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final ImageView iconThird;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ImageView iconFourth;

    @NonNull
    public final TextView textSecond;

    @NonNull
    public final ImageView iconFifth;

    @NonNull
    public final TextView textThird;

    @NonNull
    public final ImageView iconSixth;

    @NonNull
    public final TextView textFourth;

    @NonNull
    public final TextView textFifth;

    @NonNull
    public final TextView textSixth;

    @NonNull
    public final ImageView iconSeventh;

    @NonNull
    public final TextView textSeventh;

    @NonNull
    public final ImageView iconEighth;

    @NonNull
    public final TextView textEighth;

    @NonNull
    public final TextView textNinth;

    @NonNull
    public final ImageView iconNinth;

    @NonNull
    public final TextView textTenth;

    @NonNull
    public final ImageView iconTenth;

    @NonNull
    public final TextView textEleventh;

    /**
     * Only bind calls this constructor. Many neighbouring parameters share a type, such as
     * ImageView and TextView runs or the three Guidelines, so a reordering of the argument list in
     * bind would still compile but would wire fields to the wrong views.
     */
    private IncludeTodayBinding(@NonNull MaterialCardView rootCard, @NonNull Guideline topGuideline,
            @NonNull ConstraintLayout layoutTop, @NonNull ConstraintLayout layoutSecond,
            @NonNull Guideline middleGuideline, @NonNull ConstraintLayout layoutThird,
            @NonNull ConstraintLayout layoutFourth, @NonNull ImageView iconFirst,
            @NonNull ImageView iconSecond, @NonNull TextView textFirst, @NonNull ImageView iconThird,
            @NonNull Guideline bottomGuideline, @NonNull ImageView iconFourth, @NonNull TextView textSecond,
            @NonNull ImageView iconFifth, @NonNull TextView textThird, @NonNull ImageView iconSixth,
            @NonNull TextView textFourth, @NonNull TextView textFifth, @NonNull TextView textSixth,
            @NonNull ImageView iconSeventh, @NonNull TextView textSeventh, @NonNull ImageView iconEighth,
            @NonNull TextView textEighth, @NonNull TextView textNinth, @NonNull ImageView iconNinth,
            @NonNull TextView textTenth, @NonNull ImageView iconTenth, @NonNull TextView textEleventh) {
        this.rootCard = rootCard;
        this.topGuideline = topGuideline;
        this.layoutTop = layoutTop;
        this.layoutSecond = layoutSecond;
        this.middleGuideline = middleGuideline;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.textFirst = textFirst;
        this.iconThird = iconThird;
        this.bottomGuideline = bottomGuideline;
        this.iconFourth = iconFourth;
        this.textSecond = textSecond;
        this.iconFifth = iconFifth;
        this.textThird = textThird;
        this.iconSixth = iconSixth;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.iconSeventh = iconSeventh;
        this.textSeventh = textSeventh;
        this.iconEighth = iconEighth;
        this.textEighth = textEighth;
        this.textNinth = textNinth;
        this.iconNinth = iconNinth;
        this.textTenth = textTenth;
        this.iconTenth = iconTenth;
        this.textEleventh = textEleventh;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers can use MaterialCardView methods on
     * the root without a cast.
     */
    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootCard;
    }

    /**
     * Passes a null parent and no attaching. The root's layout_ attributes are therefore not
     * turned into layout params until some container adds the view.
     */
    @NonNull
    public static IncludeTodayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can build matching layout params for the
     * root. Attach is always false, so the inflater returns the card itself rather than the
     * parent, and bind needs the card.
     */
    @NonNull
    public static IncludeTodayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_today, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // directly.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view inflated from include_today, not only ones created by inflate. rootView
     * must be a MaterialCardView, or the cast in the final return throws ClassCastException.
     */
    @NonNull
    public static IncludeTodayBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block and reassigned before each lookup, so when a break
        // leaves the block it still holds the id that failed.
        int id;
        // A break missingId from any null check jumps straight to the error code after this block.
        // The only normal exit is the return at the end of the block.
        missingId:
        {
            id = R.id.topGuideline;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when none carries the id. The cast then fixes the expected view type.
            Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(topGuideline == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            ConstraintLayout layoutTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if(layoutTop == null) {
                break missingId;
            }

            id = R.id.layoutSecond;
            ConstraintLayout layoutSecond = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if(layoutSecond == null) {
                break missingId;
            }

            id = R.id.middleGuideline;
            Guideline middleGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(middleGuideline == null) {
                break missingId;
            }

            id = R.id.layoutThird;
            ConstraintLayout layoutThird = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if(layoutThird == null) {
                break missingId;
            }

            id = R.id.layoutFourth;
            ConstraintLayout layoutFourth = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if(layoutFourth == null) {
                break missingId;
            }

            id = R.id.iconFirst;
            ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconFirst == null) {
                break missingId;
            }

            id = R.id.iconSecond;
            ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconSecond == null) {
                break missingId;
            }

            id = R.id.textFirst;
            TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textFirst == null) {
                break missingId;
            }

            id = R.id.iconThird;
            ImageView iconThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconThird == null) {
                break missingId;
            }

            // Lookups run in field order, so when several ids are absent the message names the
            // earliest one in this sequence. For example, bottomGuideline is reported before
            // textEleventh.
            id = R.id.bottomGuideline;
            Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(bottomGuideline == null) {
                break missingId;
            }

            id = R.id.iconFourth;
            ImageView iconFourth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconFourth == null) {
                break missingId;
            }

            id = R.id.textSecond;
            TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textSecond == null) {
                break missingId;
            }

            id = R.id.iconFifth;
            ImageView iconFifth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconFifth == null) {
                break missingId;
            }

            id = R.id.textThird;
            TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textThird == null) {
                break missingId;
            }

            id = R.id.iconSixth;
            ImageView iconSixth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconSixth == null) {
                break missingId;
            }

            id = R.id.textFourth;
            TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textFourth == null) {
                break missingId;
            }

            id = R.id.textFifth;
            TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textFifth == null) {
                break missingId;
            }

            id = R.id.textSixth;
            TextView textSixth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textSixth == null) {
                break missingId;
            }

            // A view of the right id but the wrong class fails here with ClassCastException rather
            // than reaching the missing-id message.
            id = R.id.iconSeventh;
            ImageView iconSeventh = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconSeventh == null) {
                break missingId;
            }

            id = R.id.textSeventh;
            TextView textSeventh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textSeventh == null) {
                break missingId;
            }

            id = R.id.iconEighth;
            ImageView iconEighth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconEighth == null) {
                break missingId;
            }

            id = R.id.textEighth;
            TextView textEighth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textEighth == null) {
                break missingId;
            }

            id = R.id.textNinth;
            TextView textNinth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textNinth == null) {
                break missingId;
            }

            id = R.id.iconNinth;
            ImageView iconNinth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconNinth == null) {
                break missingId;
            }

            id = R.id.textTenth;
            TextView textTenth = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textTenth == null) {
                break missingId;
            }

            id = R.id.iconTenth;
            ImageView iconTenth = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconTenth == null) {
                break missingId;
            }

            id = R.id.textEleventh;
            TextView textEleventh = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(textEleventh == null) {
                break missingId;
            }

            // Reached only after all twenty-eight lookups returned a view. rootView itself is cast
            // to the card type and becomes the binding's root.
            return new IncludeTodayBinding((MaterialCardView) rootView, topGuideline, layoutTop, layoutSecond,
                    middleGuideline, layoutThird, layoutFourth, iconFirst, iconSecond, textFirst, iconThird,
                    bottomGuideline, iconFourth, textSecond, iconFifth, textThird, iconSixth, textFourth,
                    textFifth, textSixth, iconSeventh, textSeventh, iconEighth, textEighth, textNinth, iconNinth,
                    textTenth, iconTenth, textEleventh);
        }
        // Example: if layoutSecond is missing, topGuideline and layoutTop are found, id is set to
        // R.id.layoutSecond, the null check breaks out, and getResourceName turns that id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding object is ever created with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
