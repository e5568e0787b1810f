/*
 * Lets the user pick origin and destination metro stations to search a route, and lists saved
 * favorite routes. onFinishInflate reads the station name and id arrays, gives both fields one
 * shared suggestion list and builds the name-to-id map. It then attaches the list and the search
 * button, hides the tutorial hints and starts the presenter, which drives the view through the
 * contract methods. A Handler loop flashes the tutorial arrow while it is visible, and the window
 * attach and detach callbacks resume and stop that loop. attachPresenter, detachPresenter and
 * loadFavorites only forward to the presenter.
 */
package com.cyrivo.free.madrid.app.ui.views.metro

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.MetroRouteActivity
import com.cyrivo.free.madrid.app.ui.holders.MetroRouteFavoriteHolder
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroRouteInfo2
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import stations.StationFieldHelper
import presenters.MetroRouteFavoritesPresenter
import app.ui.extensions.hide
import app.ui.extensions.show
import cleanlist.IdentityItemCallback
import adapters.EntityListAdapter
import adapters.EntityListPagination

class MetroRouteFavoritesView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle), MetroRouteFavoritesPresenter.ViewContract {

    /**
     * Maps each station name, as typed in the fields, to its id; it is filled by
     * populateStationsHashMap and used both to check and to resolve the search.
     */
    lateinit var mStationsHashMap: HashMap<String, String>
    /**
     * Parallel arrays from resources: the name at index i belongs to the id at index i.
     */
    lateinit var mArray_metro_stations_name: Array<String>
    lateinit var mArray_metro_stations_id: Array<String>

    val presenter = MetroRouteFavoritesPresenter(this)
    val listAdapter: EntityListAdapter<MetroRouteInfo2, MetroRouteFavoriteHolder> =
        EntityListAdapter(
            R.layout.list_item_metro_route_favorite,
            MetroRouteFavoriteHolder::class.java,
            presenter,
            IdentityItemCallback()
        )

    private val originAutoCompleteTv get() = findViewById<AutoCompleteTextView>(R.id.originAutoCompleteTv)
    private val destinationAutoCompleteTv get() = findViewById<AutoCompleteTextView>(R.id.ac_desti_stops)
    private val originInputLayout get() = findViewById<TextInputLayout>(R.id.originInputLayout)
    private val destinationInputLayout get() = findViewById<TextInputLayout>(R.id.destinationInputLayout)
    private val metroRouteFavoritesRv get() = findViewById<RecyclerView>(R.id.metroRouteFavoritesRv)
    private val searchRouteFab get() = findViewById<FloatingActionButton>(R.id.searchRouteFab)
    private val verticalArrowIv get() = findViewById<ImageView>(R.id.verticalArrowIv)
    private val secondTutorialTv get() = findViewById<TextView>(R.id.secondTutorialTv)
    private val metroRouteFavoritesTutorialTv get() = findViewById<TextView>(R.id.metroRouteFavoritesTutorialTv)

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * view.
     */
    private val handler = Handler()

    /**
     * Flashes the arrow for 500 ms and re-posts itself, so once started it repeats every 5 s until
     * removeCallbacks stops it; if the arrow is shown at 0 s, it flashes at 2 s, 7 s, 12 s and so
     * on.
     */
    private val runnable = object : Runnable {
        override fun run() {
            YoYo.with(Techniques.Flash).duration(500).playOn(verticalArrowIv)
            handler.postDelayed(this, 5000)
        }
    }

    init {
        listAdapter.setPagination(EntityListPagination(presenter, true, false, false))
    }

    /**
     * Pairs names with ids by index; with a repeated name the later id wins, and an id array
     * shorter than the name array throws once the loop runs past its end.
     */
    private fun populateStationsHashMap() {
        mStationsHashMap = hashMapOf()
        for (i in mArray_metro_stations_name.indices) {
            mStationsHashMap[mArray_metro_stations_name[i]] = mArray_metro_stations_id[i]
        }
    }

    /**
     * Does nothing unless both helper checks pass; the ids are then looked up by the exact field
     * text, so that text must match a name key in the map.
     */
    private fun startRouteSearch() {
        if (StationFieldHelper.isFilled(context, originAutoCompleteTv, destinationAutoCompleteTv) &&
                StationFieldHelper.isValid(context, mStationsHashMap, originAutoCompleteTv, destinationAutoCompleteTv)) {
            val sourceStationId = mStationsHashMap[originAutoCompleteTv.text.toString()]
            val destinationStationId = mStationsHashMap[destinationAutoCompleteTv.text.toString()]
            // The context must be an AppCompatActivity for the transition override below, or the
            // cast throws.
            Intent(context, MetroRouteActivity::class.java).apply {
                putExtra("origin", sourceStationId)
                putExtra("destination", destinationStationId)
                context.startActivity(this)
                (context as AppCompatActivity).overridePendingTransition(
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview the setup below is skipped, so no resources are read and
        // the presenter never starts.
        if (isInEditMode) return
        mArray_metro_stations_name = resources.getStringArray(R.array.array_metro_stations_name)
        mArray_metro_stations_id = resources.getStringArray(R.array.array_metro_stations_id)

        val autoCompleteProvider = ArrayAdapter(context, android.R.layout.simple_list_item_1, mArray_metro_stations_name)
        originAutoCompleteTv.setAdapter(autoCompleteProvider)
        destinationAutoCompleteTv.setAdapter(autoCompleteProvider)
        StationFieldHelper.setup(context as AppCompatActivity, originAutoCompleteTv)
        StationFieldHelper.setup(context as AppCompatActivity, destinationAutoCompleteTv)

        originInputLayout.hint = context.getString(R.string.route_origin) + " (" + context.getString(R.string.example_o) + " )"
        destinationInputLayout.hint = context.getString(R.string.route_destination) + " (" + context.getString(R.string.example_d) + " )"

        // Must run after both arrays are read, since it indexes them, and before the search button
        // can be pressed.
        populateStationsHashMap()

        metroRouteFavoritesRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        metroRouteFavoritesRv.adapter = listAdapter

        searchRouteFab.setOnClickListener { startRouteSearch() }

        // Both hints start hidden until the presenter asks for them, and this also cancels any
        // pending arrow flash.
        hideArrowTutorial()
        hideTutorialText()

        // Started last so that any contract calls find the list and adapter already wired.
        presenter.start()
    }

    override fun openRoute(metroRouteInfo: MetroRouteInfo2) {
        Intent(context, MetroRouteActivity::class.java).apply {
            // Passes the whole saved route as JSON under "instance", instead of the origin and
            // destination ids that a new search sends.
            putExtra("instance", metroRouteInfo.serializeJson())
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(this)
            (context as AppCompatActivity).overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        }
    }

    /**
     * The position reaches the presenter only if the user confirms; cancelling leaves the list
     * untouched.
     */
    override fun confirmDelete(position: Int) {
        MaterialDialog(context).show {
            this.icon(drawable = AppCompatResources.getDrawable(this.context, R.drawable.ic_delete_line) as Drawable)
            title(R.string.delete_favorite_title)
            message(R.string.delete_favorite_content)
            positiveButton(R.string.clear_input) {
                presenter.removeFavorite(position)
            }
            negativeButton(R.string.cancel)
        }
    }

    override fun showFavorites(items: MutableList<MetroRouteInfo2>) {
        listAdapter.setItems(items)
    }

    override fun showArrowTutorial() {
        // The visibility check keeps repeated calls from restarting the 2 s delay while the arrow
        // is already showing.
        if (verticalArrowIv.visibility != View.VISIBLE) {
            verticalArrowIv.show()
            secondTutorialTv.show()

            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 2000)
        }
    }

    override fun hideArrowTutorial() {
        handler.removeCallbacks(runnable)
        verticalArrowIv.hide()
        secondTutorialTv.hide()
    }

    override fun showTutorialText() {
        metroRouteFavoritesTutorialTv.show()
    }

    override fun hideTutorialText() {
        metroRouteFavoritesTutorialTv.hide()
    }

    /**
     * Resumes the flash loop if the arrow was left visible, since detaching cancelled it; removing
     * first keeps two loops from running at once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (verticalArrowIv?.visibility == View.VISIBLE) {
            handler.removeCallbacks(runnable)
            handler.postDelayed(runnable, 2000)
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels the loop so the handler stops posting flashes for a view that is off screen.
        handler.removeCallbacks(runnable)
        super.onDetachedFromWindow()
    }

    fun attachPresenter() = presenter.attach()

    fun detachPresenter() = presenter.detach()

    fun loadFavorites() = presenter.loadFavorites()
}
