/*
 * Keeps the user's bus stop favourites as one JSON array in shared preferences and drives the view
 * from it. Every change goes through store, which writes the whole list and then calls show to
 * read it back, so favorites always holds what preferences last returned. show also runs on
 * initialize and on each resume, refreshing the rows and tutorials. Positions reported by the
 * view's rows and dialogs index into that same list.
 */
package presenters

import adapters.EntityListOptions
import android.content.Context
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.cyrivo.free.madrid.mvp.domain.entities.BusStopEmtInfoV2
import com.cyrivo.free.madrid.mvp.presenter.emt.IBusEmtFavoriteExtraCallbacks
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The user's EMT stops: a stop number searched (1 to 2999) is kept among them and its arrivals opened. A row opens
 * its stop's arrivals, a long press edits its description, its action deletes it. Kept as a JSON list under
 * "EMT_FAVORITES" in "MBC_PREFS".
 */
class BusEmtFavoritesPresenter(private val view: View) : ActivityPresenter(view), KoinComponent,
    IBusEmtFavoriteExtraCallbacks, EntityListOptions.ItemListener<BusStopEmtInfoV2> {

    interface View : BasePresenter.BaseView {
        fun showArrives(stopId: String)
        fun showInvalidInput()
        fun openMapSearch()
        fun animateFabs()
        fun submitItems(items: List<BusStopEmtInfoV2>)
        fun showVerticalArrowTutorial()
        fun hideVerticalArrowTutorial()
        fun showDeleteDialog(id: Int)
        fun showEmtFavoritesTutorial()
        fun hideEmtFavoritesTutorial()
        fun showLoadError()
        fun showEditDescriptionDialog(id: Int, stopId: String, currentDescription: String)
    }

    /**
     * The Context comes from Koin on first use, so Koin must be started before any method that
     * reads or writes the favourites.
     */
    private val preferences by lazy { get<Context>().getSharedPreferences("MBC_PREFS", Context.MODE_PRIVATE) }
    /**
     * The list last read by show. The ids given to deleteFavorite and updateDescription are
     * positions in it, so they must come from the list last submitted to the view.
     */
    private var favorites: List<BusStopEmtInfoV2> = emptyList()

    fun initialize() {
        show()
        view.animateFabs()
    }

    fun resume() = show()

    fun pause() = clearPendingDisposables()

    fun searchStop(text: String) {
        val number = text.toIntOrNull()
        // Text that does not parse, such as "12a", and numbers outside the range, such as "3000",
        // are rejected. "007" parses to 7 and is kept as "7", so leading zeros never make a second
        // entry for the same stop.
        if (number == null || number !in 1..2999) return view.showInvalidInput()
        val stopId = number.toString()
        // A stop already kept is not added again. A new one is appended at the end, and the list
        // is stored and redisplayed before the arrivals open.
        if (favorites.none { it.stopId == stopId }) store(favorites + BusStopEmtInfoV2(stopId))
        view.showArrives(stopId)
    }

    fun onMapClick() = view.openMapSearch()

    /**
     * An id outside the list removes nothing, but the unchanged list is still written and shown
     * again.
     */
    fun deleteFavorite(id: Int) = store(favorites.filterIndexed { index, _ -> index != id })

    /**
     * The edited row is rebuilt from its stopId and the new description. Its other fields are
     * whatever the one-argument constructor gives.
     */
    fun updateDescription(id: Int, description: String) =
        store(favorites.mapIndexed { index, it -> if (index == id) BusStopEmtInfoV2(it.stopId).apply { setDescription(description) } else it })

    override fun onItemClick(position: Int, item: BusStopEmtInfoV2) = view.showArrives(item.stopId)

    /**
     * Returning true reports the long press as handled.
     */
    override fun onItemLongClick(position: Int, item: BusStopEmtInfoV2): Boolean {
        view.showEditDescriptionDialog(position, item.stopId, item.description)
        return true
    }

    override fun onFavoriteActionClick(position: Int) = view.showDeleteDialog(position)

    private fun show() {
        // Gson's parse errors are RuntimeExceptions, so malformed stored JSON shows the error and
        // an empty list. The stored text stays unchanged until the next store overwrites it.
        favorites = try {
            Gson().fromJson(preferences.getString(KEY, "[]"), Array<BusStopEmtInfoV2>::class.java).toList()
        } catch (e: RuntimeException) {
            view.showLoadError()
            emptyList()
        }
        view.submitItems(favorites)
        // With no favourites only the first-use tutorial shows; once there is at least one, only
        // the arrow tutorial shows.
        if (favorites.isEmpty()) {
            view.showEmtFavoritesTutorial()
            view.hideVerticalArrowTutorial()
        } else {
            view.hideEmtFavoritesTutorial()
            view.showVerticalArrowTutorial()
        }
    }

    private fun store(list: List<BusStopEmtInfoV2>) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // show reads the new list straight away.
        preferences.edit().putString(KEY, Gson().toJson(list)).apply()
        show()
    }

    private companion object {
        const val KEY = "EMT_FAVORITES"
    }
}
