package app.transit.model

import androidx.annotation.DrawableRes
import com.cyrivo.free.madrid.R
import com.torravel.univ.domain.entities.CodedType

/** Icons per transport type for route and stop markers. */
object ColorUtils {
    @DrawableRes
    fun iconFor(type: Int): Int = when (CodedType.fromCode(type)) {
        CodedType.Subway -> R.drawable.ic_metro
        CodedType.Tram -> R.drawable.ic_tram
        else -> R.drawable.ic_bus
    }
}
