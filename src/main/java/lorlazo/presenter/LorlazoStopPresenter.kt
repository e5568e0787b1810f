/*
 * Supports picking a stop for a widget. loadStops pushes the stop list to the view.
 * addStopToWidget saves the pairing of stop id and widget id, then asks the view to show that stop
 * with the widget id as the result code.
 */
package lorlazo.presenter

import app.transit.domain.StopRepository
import lorlazo.core.LorlazoWidgetRepository
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRealTimeWidget
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter.BaseView

class LorlazoStopPresenter(
    val view: LorlazoStopView,
    lorlazoStaticDataProvider: StopRepository,
    lorlazoRealTimeRealTimeWidgetProvider: LorlazoWidgetRepository
) : BasePresenter(view) {

    private val staticDataProvider = lorlazoStaticDataProvider
    private val realTimeWidgetProvider = lorlazoRealTimeRealTimeWidgetProvider

    fun loadStops() {
        // Errors go to an empty handler, so on failure showStops is simply not called.
        viewDisposables.add(staticDataProvider.getStops().subscribe({ view.showStops(it) }, { }))
    }

    fun addStopToWidget(stopInfo: StopInfo, widgetID: Int) {
        realTimeWidgetProvider.saveWidget(LorlazoRealTimeWidget(stopInfo.id, widgetID))
        view.showStopDetail(resultCode = widgetID, stop = stopInfo)
    }

    interface LorlazoStopView : BaseView {
        fun showStops(stops: List<StopInfo>)
        fun showStopDetail(resultCode: Int, stop: StopInfo)
    }
}
