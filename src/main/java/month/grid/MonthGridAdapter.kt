/*
 * Turns a month forecast into a flat list of grid cells, one per day plus month headers, separator
 * lines and blank padding, and shows it in a RecyclerView. setForecast builds that list from the
 * forecast's days in order, using the forecast's UTC offset to find each day's local month and
 * weekday, and then refreshes everything. getItemViewType, onCreateViewHolder and onBindViewHolder
 * map each cell to its holder, and getSpanSize marks which cells fill a seven-column row.
 */
package month.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import com.torravel.weather.domain.entities.DayData
import com.torravel.weather.domain.entities.MonthForecastWeatherData
import com.torravel.weathersubmodule.databinding.ListItemMonthDayBinding
import com.torravel.weathersubmodule.databinding.ListItemMonthEmptyDayBinding
import com.torravel.weathersubmodule.databinding.ListItemMonthLineBinding
import com.torravel.weathersubmodule.databinding.ListItemMonthNameBinding
import com.torravel.weathersubmodule.domain.entities.Units
import java.time.DayOfWeek
import java.time.Instant
import java.time.Month
import java.time.ZoneOffset
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale

class MonthGridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each cell carries the integer view type RecyclerView uses; MonthName and Day also carry the
     * data their holder shows.
     */
    sealed class CellType(private val type: Int) {
        object Empty : CellType(EMPTY_DAY)
        object Line : CellType(LINE)
        data class MonthName(val monthName: String) : CellType(MONTH_NAME)
        data class Day(val dayData: DayData) : CellType(DAY)

        fun getType() = type
    }

    companion object {
        const val EMPTY_DAY = 0
        private const val MONTH_NAME = 1
        private const val DAY = 2
        private const val LINE = 3
    }

    /**
     * Rebuilt from scratch on every setForecast call; indexes here are adapter positions.
     */
    private val cells = mutableListOf<CellType>()
    /**
     * Set only in setForecast; reading it earlier throws, but the list is empty until then, so no
     * day is bound before it is set.
     */
    private lateinit var userUnits: Units
    /**
     * Passed to each DayViewHolder so its date matches the one used to lay out the grid.
     */
    private var utcOffsetSeconds = 0

    /**
     * ZoneOffset.ofTotalSeconds throws for offsets beyond eighteen hours, so an out-of-range
     * forecast offset fails here.
     */
    private fun dayOfWeek(dayData: DayData, offSetSeconds: Int) =
        Instant.ofEpochSecond(dayData.unixTime)
            .atOffset(ZoneOffset.ofTotalSeconds(offSetSeconds))
            .dayOfWeek

    // Number of blank cells before the first day so it lands in its weekday column
    private fun leadingEmptyCells(firstDay: DayData, offSetSeconds: Int) =
        dayOfWeek(firstDay, offSetSeconds).value.let { if (isSundayFirst()) it % 7 else it - 1 }

    private fun monthName(month: Month) =
        month.getDisplayName(TextStyle.FULL, Locale.getDefault())

    private fun monthOf(dayData: DayData, offSetSeconds: Int) =
        Instant.ofEpochSecond(dayData.unixTime)
            .atOffset(ZoneOffset.ofTotalSeconds(offSetSeconds))
            .month

    /**
     * Reads the week start from the first entry of the default locale list; the !! throws if that
     * entry is null.
     */
    private fun isSundayFirst() =
        WeekFields.of(LocaleListCompat.getDefault().get(0)!!).firstDayOfWeek == DayOfWeek.SUNDAY

    // Month names and separator lines take a whole week row
    fun getSpanSize(position: Int) = when (getItemViewType(position)) {
        EMPTY_DAY -> 1
        MONTH_NAME -> 7
        DAY -> 1
        LINE -> 7
        else -> throw IllegalArgumentException("Not a valid ViewHolder type")
    }

    override fun getItemCount(): Int = cells.size

    override fun getItemViewType(position: Int): Int = cells[position].getType()

    /**
     * Reads the cell at bindingAdapterPosition; each cast holds because onCreateViewHolder makes
     * that holder class only for the matching view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is EmptyDayViewHolder -> holder.bind()
        is MonthNameViewHolder -> holder.bind((cells[holder.bindingAdapterPosition] as CellType.MonthName).monthName)
        is DayViewHolder -> holder.bind(
            (cells[holder.bindingAdapterPosition] as CellType.Day).dayData,
            userUnits, utcOffsetSeconds
        )
        is LineViewHolder -> holder.bind()
        else -> throw IllegalArgumentException("Not a valid ViewHolder type")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        EMPTY_DAY -> {
            val emptyDayBinding = ListItemMonthEmptyDayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EmptyDayViewHolder(emptyDayBinding)
        }
        MONTH_NAME -> {
            val monthNameBinding = ListItemMonthNameBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MonthNameViewHolder(monthNameBinding)
        }
        DAY -> {
            val dayBinding = ListItemMonthDayBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            DayViewHolder(dayBinding)
        }
        LINE -> {
            val lineBinding = ListItemMonthLineBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            LineViewHolder(lineBinding)
        }
        else -> throw IllegalArgumentException("Not a valid viewType: $viewType")
    }

    /**
     * Builds cells in forecast order: a month name and line for the first day and at each month
     * change, then blanks up to the day's weekday, a line between weeks, and each day's own cell
     * last. An empty daysData leaves the list empty.
     */
    fun setForecast(monthForecastWeatherData: MonthForecastWeatherData, userUnits: Units) {
        cells.clear()
        this.userUnits = userUnits
        this.utcOffsetSeconds = monthForecastWeatherData.timeZoneOffsetSeconds

        monthForecastWeatherData.daysData.forEachIndexed { index, dayData ->
            when (index) {
                0 -> {
                    cells.add(
                        CellType.MonthName(
                            monthName(
                                monthOf(
                                    dayData,
                                    monthForecastWeatherData.timeZoneOffsetSeconds
                                )
                            )
                        )
                    )
                    cells.add(CellType.Line)

                    // Example: a first day on Wednesday (value 3) gives 3 blanks for a
                    // Sunday-first week (3 % 7) and 2 for a Monday-first week (3 - 1); Sunday
                    // (value 7) gives 0 and 6.
                    repeat(
                        leadingEmptyCells(
                            dayData,
                            monthForecastWeatherData.timeZoneOffsetSeconds
                        )
                    ) { cells.add(CellType.Empty) }
                }
                else -> {
                    monthForecastWeatherData.timeZoneOffsetSeconds.let {
                        // Months are compared after applying the offset, so with -3600 a time just
                        // after midnight UTC on a month's first day still counts as the previous
                        // month.
                        if (monthOf(dayData, it) != monthOf(
                                monthForecastWeatherData.daysData[index - 1],
                                it
                            )
                        ) {
                            cells.add(CellType.MonthName(monthName(monthOf(dayData, it))))
                            cells.add(CellType.Line)
                            repeat(
                                leadingEmptyCells(
                                    dayData,
                                    monthForecastWeatherData.timeZoneOffsetSeconds
                                )
                            ) { cells.add(CellType.Empty) }
                        } else dayOfWeek(
                            monthForecastWeatherData.daysData[index - 1],
                            it
                        ).let { dayOfWeek ->
                            when {
                                // If the previous day closed a week (Sunday for a Monday-first
                                // week, Saturday for a Sunday-first week), a line starts a new row
                                // before this day.
                                !isSundayFirst() && dayOfWeek == DayOfWeek.SUNDAY ->
                                    cells.add(CellType.Line)
                                isSundayFirst() && dayOfWeek == DayOfWeek.SATURDAY ->
                                    cells.add(CellType.Line)
                            }
                        }
                    }
                }
            }

            // Every day, including first and month-change days, gets exactly one Day cell after
            // any header, line or blanks.
            cells.add(CellType.Day(dayData))
        }

        // Replaces the whole list at once, so all visible cells rebind.
        notifyDataSetChanged()
    }
}
