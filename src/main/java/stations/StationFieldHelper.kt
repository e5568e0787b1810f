package stations

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AppCompatActivity
import com.cyrivo.free.madrid.R

/** The origin and destination station fields of the old metro route search. */
object StationFieldHelper {

    /** Suggestions from the first letter; choosing one closes the keyboard. */
    fun setup(activity: AppCompatActivity, field: AutoCompleteTextView) {
        field.threshold = 1
        field.setOnItemClickListener { _, _, _, _ ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(field.windowToken, 0)
        }
    }

    /** Both fields hold text; otherwise the empty one is marked. */
    fun isFilled(context: Context, origin: AutoCompleteTextView, destination: AutoCompleteTextView): Boolean {
        val empty = listOf(origin, destination).filter { it.text.isNullOrBlank() }
        empty.forEach { it.error = context.getString(R.string.metro_route_error) }
        return empty.isEmpty()
    }

    /** Both fields name known stations, and not the same one; otherwise the wrong one is marked. */
    fun isValid(context: Context, stations: Map<String, String>, origin: AutoCompleteTextView, destination: AutoCompleteTextView): Boolean {
        val unknown = listOf(origin, destination).filter { it.text.toString() !in stations }
        unknown.forEach { it.error = context.getString(R.string.oldmetro_unknown_station) }
        if (unknown.isEmpty() && origin.text.toString() == destination.text.toString()) {
            destination.error = context.getString(R.string.oldmetro_same_station)
            return false
        }
        return unknown.isEmpty()
    }
}
