package providers

import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2
import io.reactivex.Single

/** The timetable between two commuter rail stops on a date (yyyyMMdd). */
interface LorlazoScheduledInfoSource {
    fun fetchScheduledInfo(originId: String, destinationId: String, date: String): Single<LorlazoScheduledInfoV2>
}
