package com.alrofen.transit.shared.lib.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter

/** A view that stands for a screen part with its own presenter: [initView] runs the first time it is shown. */
abstract class CustomConstraintLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract val basePresenter: ActivityPresenter

    private var initialized = false

    abstract fun initView()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!initialized) {
            initialized = true
            initView()
        }
    }
}
