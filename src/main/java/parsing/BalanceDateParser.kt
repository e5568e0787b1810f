package parsing

import com.cyrivo.free.madrid.mvp.domain.entities.balance.CtmBalance
import org.joda.time.DateTime

/** When a saved card's balance runs out: the first "dd/MM/yyyy" date in a title's charge validity (T{n}VC). */
object BalanceDateParser {
    private val datePattern = Regex("""(\d{2})/(\d{2})/(\d{4})""")

    /** Null without a balance or without a charge validity holding a date. */
    fun parse(balance: CtmBalance?): DateTime? {
        balance?.ctmTitles?.forEachIndexed { index, title ->
            val validity = title.carga?.data?.firstOrNull { it.auxName == "T${index + 1}VC" }?.value ?: return@forEachIndexed
            val (day, month, year) = datePattern.find(validity)?.destructured ?: return@forEachIndexed
            return DateTime(year.toInt(), month.toInt(), day.toInt(), 0, 0)
        }
        return null
    }
}
