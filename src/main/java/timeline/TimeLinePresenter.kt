package timeline

import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter

/** The timeline of one account ([loadHandle]): loaded when the view starts, again on retry. */
class TimeLinePresenter(private val view: TimeLineView) : ActivityPresenter(view) {

    interface TimeLineView : BasePresenter.BaseView {
        fun loadTimeline(handle: String)
    }

    private var handle: String? = null
    private var started = false

    fun loadHandle(handle: String) {
        this.handle = handle
        if (started) view.loadTimeline(handle)
    }

    fun start() {
        started = true
        handle?.let { view.loadTimeline(it) }
    }

    fun retry() = start()
}
