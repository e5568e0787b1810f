package app.lorlazo

import android.content.Context
import app.config.AppConfig
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import lorlazo.parser.LorlazoTimetableParser
import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent
import providers.LorlazoScheduledInfoSource

/**
 * Asks the timetable page (AppConfig's path and query, on the host of the setting lorlazo_timetable_base_url)
 * for the trips between two stations on a date, and parses it with [LorlazoTimetableParser].
 */
class LorlazoScheduledInfoFetcher(private val context: Context) : LorlazoScheduledInfoSource, KoinComponent {

    override fun fetchScheduledInfo(originId: String, destinationId: String, date: String): Single<LorlazoScheduledInfoV2> =
        Single.fromCallable {
            val base = getKoin().getProperty<String>("lorlazo_timetable_base_url")!!
            val url = base + "/" + AppConfig.getTimetableUrl().substringAfter("://").substringAfter("/") +
                "&o=$originId&d=$destinationId&df=$date"
            LorlazoTimetableParser.parseTimetable(Jsoup.connect(url).get(), originId, destinationId, date)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
