package timeline

import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter

/** A timeline of posts of one account ([loadHandle]), loaded when the view starts and again on retry. */
class TimeLinePresenter(private val view: TimeLineView) : ActivityPresenter(view) {

    interface TimeLineView : BasePresenter.BaseView {
        fun loadTimeline(handle: String)
    }

    private var handle: String? = null

    fun loadHandle(handle: String) {
        this.handle = handle
    }

    fun start() {
        handle?.let { view.loadTimeline(it) }
    }

    fun retry() = start()
}
