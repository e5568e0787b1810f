/*
 * Lets the user pick an EMT line by name from an autocomplete field and lists favorite line maps,
 * acting as the view half of BusEmtLineMapsFavoritesPresenter, which also serves the list adapter.
 * A search maps the typed name to an id through two parallel string arrays and passes it to
 * onLineSelected. onFinishInflate hides the tutorials and sets up the dropdown and the recycler
 * before calling presenter.initialize(). The arrow flash loop runs on arrowHandler. It stops on
 * hide and on detach, and restarts on reattach if the arrow is visible.
 */
package com.cyrivo.free.madrid.app.ui.views.emt

import adapters.EntityListAdapter
import adapters.EntityListOptions
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binders.BusEmtLineMapsFavoriteBinder
import com.afollestad.materialdialogs.MaterialDialog
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.emt.BusEmtLineMapActivity
import com.cyrivo.free.madrid.app.ui.holders.BusEmtLineMapsFavoriteHolder
import dropdown.DropdownUtils
import app.ui.extensions.hide
import app.ui.extensions.show
import presenters.BusEmtLineMapsFavoritesPresenter

/**
 * Show favorites EMT bus line maps, search a line and delete items.
 */
class BusEmtLineMapsFavoritesView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttributeSet: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyleAttributeSet),
        BusEmtLineMapsFavoritesPresenter.View {

    /**
     * Parallel arrays: the user picks the name at index i, and the id at the same index is what
     * gets sent, so both must keep the same length and order.
     */
    val arrayLinesId = resources.getStringArray(R.array.array_id_bus_emt)
    val arrayLinesName = resources.getStringArray(R.array.array_name_bus_emt)

    /**
     * The adapter below captures this instance at construction; assigning a new presenter later
     * would not reach the list.
     */
    var presenter: BusEmtLineMapsFavoritesPresenter = BusEmtLineMapsFavoritesPresenter(this)

    val listAdapter: EntityListAdapter<String, BusEmtLineMapsFavoriteHolder> = EntityListAdapter(
            R.layout.recycler_item_bus_emt_line_maps_favorite,
            BusEmtLineMapsFavoriteHolder::class.java,
            presenter,
            BusEmtLineMapsFavoriteBinder()
    ).apply {
        setOptions(EntityListOptions(this@BusEmtLineMapsFavoritesView.presenter, true, false, false))
    }

    private val searchFab: FloatingActionButton
        get() = findCachedView(R.id.searchFab) as FloatingActionButton

    private val lineAutoCompleteTv: AppCompatAutoCompleteTextView
        get() = findCachedView(R.id.lineAutoCompleteTv) as AppCompatAutoCompleteTextView

    private val lineMapsFavoritesRv: RecyclerView
        get() = findCachedView(R.id.lineMapsFavoritesRv) as RecyclerView

    private val verticalArrowIv: AppCompatImageView
        get() = findCachedView(R.id.verticalArrowIv) as AppCompatImageView

    private val secondTutorialTv: TextView
        get() = findCachedView(R.id.secondTutorialTv) as TextView

    private val tutorialIv: ImageView
        get() = findCachedView(R.id.tutorialIv) as ImageView

    private val tutorialTv: TextView
        get() = findCachedView(R.id.tutorialTv) as TextView

    /**
     * When search button clicked.
     *
     * @param view The button view that was clicked.
     */
    private fun onSearchLineClick(view: View) {
        // Matching is exact and case-sensitive, with no trimming. If the text equals
        // arrayLinesName[3], then arrayLinesId[3] goes to onLineSelected. The return inside
        // forEachIndexed leaves the whole method, so the first match wins and the not-found toast
        // is skipped.
        val lineName = lineAutoCompleteTv.text.toString()

        // Empty input gets its own message before any lookup; both failure paths also shake the
        // field for 500 ms.
        if (lineName.isEmpty()) {
            Toast.makeText(context, resources.getString(R.string.introduceLine), Toast.LENGTH_SHORT).show()
            YoYo.with(Techniques.Shake).duration(500).playOn(lineAutoCompleteTv)
            return
        }

        // Get bus line id from autoCompleteTextView index.
        arrayLinesName.forEachIndexed { index, string ->
            if (lineName == string) {
                val selectedId = arrayLinesId[index]
                presenter.onLineSelected(selectedId)
                return
            }
        }

        Toast.makeText(context, resources.getString(R.string.lineNotFound), Toast.LENGTH_SHORT).show()
        YoYo.with(Techniques.Shake).duration(500).playOn(lineAutoCompleteTv)
    }

    override fun showVerticalArrowTutorial() {
        // The visibility check is the only guard against a second loop, since nothing is removed
        // before posting; the first flash comes after 2000 ms.
        if (verticalArrowIv.visibility != View.VISIBLE) {
            verticalArrowIv.show()
            secondTutorialTv.show()

            // Animate tutorial.
            arrowHandler.postDelayed(arrowFlashRunnable, 2000)
        }
    }

    private val arrowHandler = Handler()

    /**
     * Kept as a field so removeCallbacks can target this exact instance; each run flashes for 500
     * ms and reposts itself 5000 ms later.
     */
    private val arrowFlashRunnable: Runnable = object : Runnable {
        override fun run() {
            YoYo.with(Techniques.Flash).duration(500).playOn(verticalArrowIv)
            arrowHandler.postDelayed(this, 5000)
        }
    }

    override fun showTutorial() {
        tutorialIv.show()
        tutorialTv.show()
    }

    override fun submitItems(items: List<String>) {
        listAdapter.submitItems(items)
    }

    override fun openLineMap(lineId: String) {
        val intent = Intent(context, BusEmtLineMapActivity::class.java)
        intent.putExtra("BUS_EMT_LINE_ID", lineId)
        // The direction extra is always "a" here.
        intent.putExtra("BUS_EMT_LINE_DIRECTION", "a")

        context.startActivity(intent)
    }

    /**
     * These forward the host's lifecycle; this class never calls them itself.
     */
    fun startPresenter() {
        presenter.start()
    }

    fun resumePresenter() {
        presenter.resume()
    }

    fun stopPresenter() {
        presenter.stop()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview nothing below runs: no presenter, adapters or listeners.
        if (isInEditMode) return

        // Hide and default views.
        hideTutorial()
        hideVerticalArrowTutorial()

        // Setup autoCompleteTextView.
        val adapter = ArrayAdapter(context,
                R.layout.drop_down_item_autocomplete, R.id.dropDownItemTv, arrayLinesName)
        lineAutoCompleteTv.setAdapter(adapter)
        // The cast requires the view to sit in an AppCompatActivity.
        DropdownUtils.setup(context as AppCompatActivity, lineAutoCompleteTv)

        // Set listeners.
        searchFab.setOnClickListener { this.onSearchLineClick(it) }

        // Setup recycler view.
        lineMapsFavoritesRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        lineMapsFavoritesRv.adapter = listAdapter

        // Initialize presenter.
        presenter.initialize()
    }

    /**
     * The Drawable cast throws if the warning drawable cannot be loaded; only Accept deletes.
     */
    override fun showDeleteDialog(id: Int) {
        MaterialDialog(context)
                .icon(drawable = AppCompatResources.getDrawable(context, R.drawable.ic_warning_little) as Drawable)
                .title(R.string.warning)
                .message(R.string.are_you_sure_delete)
                .positiveButton(R.string.accept) { presenter.deleteFavorite(id) }
                .negativeButton(R.string.cancel)
                .show()
    }

    override fun hideTutorial() {
        tutorialIv.hide()
        tutorialTv.hide()
    }

    override fun hideVerticalArrowTutorial() {
        // Removing the runnable also ends its self-reposting chain.
        arrowHandler.removeCallbacks(arrowFlashRunnable)
        verticalArrowIv.hide()
        secondTutorialTv.hide()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removing first keeps a single chain when the view is reattached while the arrow is
        // visible.
        if (!isInEditMode && verticalArrowIv.visibility == View.VISIBLE) {
            arrowHandler.removeCallbacks(arrowFlashRunnable)
            arrowHandler.postDelayed(arrowFlashRunnable, 2000)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the loop while detached so it does not animate an off-screen view.
        arrowHandler.removeCallbacks(arrowFlashRunnable)
        super.onDetachedFromWindow()
    }

    /**
     * Returns the stored child or finds and stores it; a missing id stays uncached, and the
     * getters' non-null casts then throw.
     */
    fun findCachedView(id: Int): View? {
        return this.viewCache[id] ?: this.findViewById<View>(id)?.also { this.viewCache[id] = it }
    }

    var viewCache: MutableMap<Int, View> = mutableMapOf()
}
