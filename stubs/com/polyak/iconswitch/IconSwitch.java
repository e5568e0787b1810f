// Stand-in for icon-switch (not served here): a FrameLayout with two icons; a click flips the checked side and tells the listener.
package com.polyak.iconswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class IconSwitch extends FrameLayout {
    public enum Checked { LEFT, RIGHT }

    public interface CheckedChangeListener {
        void onCheckChanged(Checked current);
    }

    private final ImageView leftIcon;
    private final ImageView rightIcon;
    private Checked checked = Checked.LEFT;
    private CheckedChangeListener listener;

    public IconSwitch(Context context) {
        this(context, null);
    }

    public IconSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftIcon = new ImageView(context);
        rightIcon = new ImageView(context);
        addView(leftIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.START | Gravity.CENTER_VERTICAL));
        addView(rightIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.END | Gravity.CENTER_VERTICAL));
        setOnClickListener(v -> setChecked(checked == Checked.LEFT ? Checked.RIGHT : Checked.LEFT));
    }

    public ImageView getLeftIcon() { return leftIcon; }

    public ImageView getRightIcon() { return rightIcon; }

    public Checked getChecked() { return checked; }

    /** Changes the side and, if it changed, tells the listener. */
    public void setChecked(Checked newChecked) {
        if (newChecked == checked) return;
        checked = newChecked;
        if (listener != null) listener.onCheckChanged(newChecked);
    }

    public void setCheckedChangeListener(CheckedChangeListener listener) {
        this.listener = listener;
    }
}
