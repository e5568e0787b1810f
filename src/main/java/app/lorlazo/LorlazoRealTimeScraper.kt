package app.lorlazo

import android.content.Context
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoLineTimes
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoRealTimeData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent
import providers.LorlazoRealTimeSource

/**
 * Reads a stop's departures board, an HTML table of line, destination, track and time rows, from the page
 * that the setting lorlazo_realtime_url names.
 */
class LorlazoRealTimeScraper(private val context: Context) : LorlazoRealTimeSource, KoinComponent {

    override fun fetchRealTimeData(stopId: String): Single<LorlazoRealTimeData> = Single.fromCallable {
        val url = getKoin().getProperty<String>("lorlazo_realtime_url")!!
        val rows = Jsoup.connect(url).data("stop", stopId).get().select("table tr:has(td)")
        LorlazoRealTimeData(stopId, rows.map { row ->
            val cells = row.select("td").map { it.text() }
            LorlazoLineTimes(track = cells[2], time = cells[3], destination = cells[1], line = cells[0])
        })
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
