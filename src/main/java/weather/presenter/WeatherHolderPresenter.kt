/*
 * Delays back navigation until the rating action finishes: onBackPressed launches a coroutine in
 * the presenter's scope, suspends on ratingsProvider.run(), then calls view.navigateBack().
 */
package weather.presenter

import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import kotlinx.coroutines.launch
import timing.contracts.SuspendAction

class WeatherHolderPresenter(
    val view: View2,
    private val ratingsProvider: SuspendAction
) : BasePresenter(view) {

    fun onBackPressed() {
        // If run() throws, navigateBack() is never reached.
        this.launch {
            ratingsProvider.run()
            view.navigateBack()
        }
    }


    interface View2 : BasePresenter.BaseView {
        fun navigateBack()
    }
}
