/*
 * Keeps the user's line map favourites, a list of line id strings stored as one JSON array in
 * shared preferences. Each change goes through store, which writes the whole list and calls show
 * to read it back and refresh the rows and tutorials. initialize, start and resume all reread the
 * list; stop only clears pending disposables.
 */
package presenters

import adapters.EntityListOptions
import android.content.Context
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The user's EMT line maps: a line picked is kept among them and its map opened; a row opens its line's map, a
 * long press deletes it. Kept as a JSON list of line ids under "EMT_LINE_MAPS" in "MBC_PREFS".
 */
class BusEmtLineMapsFavoritesPresenter(private val view: View) : ActivityPresenter(view), KoinComponent,
    EntityListOptions.ItemListener<String> {

    interface View : BasePresenter.BaseView {
        fun showVerticalArrowTutorial()
        fun showTutorial()
        fun hideTutorial()
        fun hideVerticalArrowTutorial()
        fun submitItems(items: List<String>)
        fun openLineMap(lineId: String)
        fun showDeleteDialog(id: Int)
    }

    private val preferences by lazy { get<Context>().getSharedPreferences("MBC_PREFS", Context.MODE_PRIVATE) }
    /**
     * The list last read by show. Positions passed to deleteFavorite are indexes into it.
     */
    private var lines: List<String> = emptyList()

    fun initialize() = show()

    fun start() = show()

    fun resume() = show()

    fun stop() = clearPendingDisposables()

    fun onLineSelected(lineId: String) {
        // A line already kept is not added twice. A new one goes to the end and is stored before
        // its map opens.
        if (lineId !in lines) store(lines + lineId)
        view.openLineMap(lineId)
    }

    /**
     * An id outside the list removes nothing, but the list is still rewritten and redisplayed.
     */
    fun deleteFavorite(id: Int) = store(lines.filterIndexed { index, _ -> index != id })

    override fun onItemClick(position: Int, item: String) = view.openLineMap(item)

    override fun onItemLongClick(position: Int, item: String): Boolean {
        view.showDeleteDialog(position)
        return true
    }

    private fun show() {
        // Nothing catches a parse error here, so malformed stored JSON throws out of show to
        // whichever method called it.
        lines = Gson().fromJson(preferences.getString(KEY, "[]"), Array<String>::class.java).toList()
        view.submitItems(lines)
        if (lines.isEmpty()) {
            view.showTutorial()
            view.hideVerticalArrowTutorial()
        } else {
            view.hideTutorial()
            view.showVerticalArrowTutorial()
        }
    }

    private fun store(list: List<String>) {
        // apply updates the in-memory preferences at once, so the show call that follows already
        // sees the new list.
        preferences.edit().putString(KEY, Gson().toJson(list)).apply()
        show()
    }

    private companion object {
        const val KEY = "EMT_LINE_MAPS"
    }
}
