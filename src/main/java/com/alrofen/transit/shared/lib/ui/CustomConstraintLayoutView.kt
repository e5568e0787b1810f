package com.alrofen.transit.shared.lib.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter

/**
 * A view that stands for a screen, with its own presenter: set up the first time it is attached to a window,
 * its presenter destroyed when it is detached.
 */
abstract class CustomConstraintLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var initialized = false

    abstract val basePresenter: ActivityPresenter

    abstract fun initView()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!initialized) {
            initialized = true
            initView()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        basePresenter.destroy()
    }
}
