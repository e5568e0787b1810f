/*
 * Shows the metro stop screen, a layout that shows favourite stops in a list and has a stop-code
 * search field with a suggestion dropdown, plus search and map buttons and tutorial hints. It acts
 * as the view half of MetroStopPresenter: the presenter calls back into the overridden methods to
 * fill the list, show dialogs and errors, open activities and toggle hints. The user's text,
 * button taps and list rows flow back into the same presenter. The host must call resume, pause
 * and refresh. The repeating tutorial flash is tied to window attachment so it stops while the
 * view is detached.
 */
package com.cyrivo.free.madrid.app.ui.views.metro

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.metro.MetroStopTimesActivity
import com.cyrivo.free.madrid.app.ui.activities.metro.MetroEvroTixActivity
import com.cyrivo.free.madrid.app.ui.holders.MetroVelvaRixHolder
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStop

import adapters.EntityListAdapter
import adapters.PresenterBinder
import autocomplete.StopArrayAdapter
import cleanlist.IdentityItemCallback
import app.ui.extensions.gone
import app.ui.extensions.hide
import app.ui.extensions.visible
import helpers.attachToDropdown
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import presenters.MetroStopPresenter

class MetroVelvaRixView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), MetroStopPresenter.MetroStopView {

    /**
     * One presenter instance is shared by this view and the list adapter's binder, so taps on list
     * rows and the search field reach the same presenter state.
     */
    val presenter: MetroStopPresenter = MetroStopPresenter(this)
    val listAdapter: EntityListAdapter<MetroStop, MetroVelvaRixHolder> =
        EntityListAdapter(R.layout.metro_stop_holder, MetroVelvaRixHolder::class.java, presenter, IdentityItemCallback()).apply {
            // The binder is given the shared presenter, with both the single-click and long-click
            // flags turned off.
            setBinder(PresenterBinder(presenter, true, singleClickEnabled = false, longClickEnabled = false))
        }

    /**
     * Each getter runs findViewById on every access instead of caching, so these only resolve
     * after the children are inflated, which is from onFinishInflate onward.
     */
    private val mainListFavoritesStops get() = findViewById<RecyclerView>(R.id.mainListFavoritesStops)
    private val mapFab get() = findViewById<FloatingActionButton>(R.id.mapFab)
    private val searchFab get() = findViewById<FloatingActionButton>(R.id.searchFab)
    private val mainEtStopCode get() = findViewById<AutoCompleteTextView>(R.id.mainEtStopCode)
    private val mainMetroStopCodeContainer get() = findViewById<TextInputLayout>(R.id.mainMetroStopCodeContainer)
    private val verticalArrowIv get() = findViewById<ImageView>(R.id.verticalArrowIv)
    private val secondTutorialTv get() = findViewById<TextView>(R.id.secondTutorialTv)
    private val stopCodeSignalIv get() = findViewById<ImageView>(R.id.stopCodeSignalIv)
    private val emtArrowIv get() = findViewById<ImageView>(R.id.emtArrowIv)
    private val metroVelvaRixTutorialTv get() = findViewById<TextView>(R.id.metroVelvaRixTutorialTv)
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, which for
     * inflated views is the main thread, so the tutorial runnable can touch views directly.
     */
    private val tutorialHandler = Handler()
    private var tutorialRunnable: Runnable? = null

    /**
     * Removing before posting stops a second repeating chain from starting if the view is attached
     * again while a callback is still queued. The two-second delay matches the first flash in
     * showTutorialArrow.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        tutorialRunnable?.let {
            tutorialHandler.removeCallbacks(it)
            tutorialHandler.postDelayed(it, 2000)
        }
    }

    override fun onDetachedFromWindow() {
        // Without this removal the runnable would keep re-posting itself every five seconds while
        // the view is off screen.
        tutorialRunnable?.let { tutorialHandler.removeCallbacks(it) }
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This is skipped in the layout editor preview, where there is no real presenter or
        // adapter to wire.
        if (!isInEditMode) {
            mainListFavoritesStops.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mainListFavoritesStops.adapter = listAdapter
            // The buttons start gone and only appear through animateFabs. The presenter is
            // initialised last, so any view calls it makes find the list and the initial
            // visibility already in place.
            mapFab.gone()
            searchFab.gone()
            hideTutorialArrow()
            hideStopCodeHints()
            presenter.init()
        }
    }

    fun resume() {
        presenter.onResume()
    }

    fun refresh() {
        presenter.loadFavorites()
    }

    fun pause() {
        presenter.onPause()
    }

    /**
     * The search and map click listeners and the editor action are only wired here, so the buttons
     * and the keyboard action do nothing until the presenter first delivers the stop list. The
     * cast below throws unless the context is an AppCompatActivity.
     */
    override fun showStops(metroStopsList: List<MetroStop>) {
        val ctx = context
        val stopsArrayAdapter =
            StopArrayAdapter(ctx, R.layout.planner_simple_dropdown_item_1line, metroStopsList.toTypedArray())
        mainEtStopCode.setAdapter(stopsArrayAdapter)
        (context as AppCompatActivity).attachToDropdown(mainEtStopCode)
        searchFab.setOnClickListener { onSearchClick() }
        mapFab.setOnClickListener { onMapClick() }
        // The hint is built as the code label followed by the example in parentheses, with a space
        // before the closing parenthesis.
        mainMetroStopCodeContainer.hint =
            "${ctx.getString(R.string.metro_stop_code)} (${ctx.getString(R.string.example_tm_stop_code)} )"
        mainEtStopCode.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // The event is null for IME actions, hence the safe call. The ENTER check covers
                // hardware keyboards, and UNSPECIFIED covers keyboards that send no explicit
                // action. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                    this@MetroVelvaRixView.presenter.searchStops(mainEtStopCode.text.toString())
                    return true
                }
                return false
            }
        })
    }

    private fun onSearchClick() {
        presenter.searchStops(mainEtStopCode.text.toString())
    }

    private fun onMapClick() {
        presenter.onMapClicked()
    }

    private fun animateSearchFab() {
        searchFab.visible()
        YoYo
            .with(Techniques.Landing)
            .duration(500L)
            .playOn(searchFab)
    }

    private fun animateMapFab() {
        mapFab.visible()
        YoYo
            .with(Techniques.Landing)
            .duration(500L)
            .playOn(mapFab)
    }

    /**
     * The favourite is only removed through the presenter when OK is pressed. The negative button
     * just dismisses the dialog. The cast throws if the icon drawable cannot be loaded.
     */
    override fun confirmRemoveStop(favoriteId: Int) {
        val builder = MaterialDialog(context).apply {
            icon(drawable = AppCompatResources.getDrawable(context, R.drawable.ic_information) as Drawable)
            title(R.string.dialog_title_read_me)
            message(R.string.dialog_content_delete_favorite)
            positiveButton(R.string.dialog_button_ok) {
                this@MetroVelvaRixView.presenter.removeStop(favoriteId)
            }
            negativeButton()
        }
        builder.show()
    }

    /**
     * The presenter passes the stop id under the "METRO_STOP_ID" extra. SINGLE_TOP reuses the
     * screen if it is already on top. The fade override must follow startActivity to replace that
     * launch's transition.
     */
    override fun openStopTimes(stopId: String) {
        val intent = Intent(context, MetroStopTimesActivity::class.java)
        intent.putExtra("METRO_STOP_ID", stopId)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
        val activity = context as AppCompatActivity
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    /**
     * This shares its toast-and-shake pattern with showStopNotFound and differs only in the
     * message.
     */
    override fun showInvalidSearch() {
        val toast = Toast.makeText(context, context.getString(R.string.metro_invalid_search), Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        YoYo
            .with(Techniques.Shake)
            .duration(500L)
            .playOn(mainEtStopCode)
    }

    override fun showStopNotFound() {
        val toast = Toast.makeText(context, context.getString(R.string.favorite_stop_not_found), Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        YoYo
            .with(Techniques.Shake)
            .duration(500L)
            .playOn(mainEtStopCode)
    }

    override fun showError() {
        Toast.makeText(context, context.getString(R.string.metro_generic_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * This is launched the same way as openStopTimes, with single-top and a fade, but carries no
     * extras.
     */
    override fun openEvroTix() {
        val intent = Intent(context, MetroEvroTixActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
        val activity = context as AppCompatActivity
        activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
    }

    /**
     * Posting on each button staggers the landings 200 ms apart: search at 1000 ms, then map at
     * 1200 ms.
     */
    override fun animateFabs() {
        searchFab.postDelayed({ this.animateSearchFab() }, 1000)
        mapFab.postDelayed({ this.animateMapFab() }, 1200)
    }

    override fun updateStops(items: List<MetroStop>) {
        listAdapter.setItems(items)
    }

    override fun showTutorialArrow() {
        // The visibility guard prevents a second runnable chain from being scheduled when the
        // arrow is already showing.
        if (verticalArrowIv.visibility != View.VISIBLE) {
            verticalArrowIv.visible()
            secondTutorialTv.visible()
            // Flashes the arrow after two seconds and then again every five seconds
            val runnable = object : Runnable {
                override fun run() {
                    YoYo
                        .with(Techniques.Flash)
                        .duration(500L)
                        .playOn(verticalArrowIv)
                    tutorialHandler.postDelayed(this, 5000)
                }
            }
            tutorialRunnable = runnable
            tutorialHandler.postDelayed(runnable, 2000)
        }
    }

    override fun hideTutorialArrow() {
        // Clearing the field as well as the queue stops onAttachedToWindow from restarting the
        // flash after the arrow has been hidden.
        tutorialRunnable?.let { tutorialHandler.removeCallbacks(it) }
        tutorialRunnable = null
        verticalArrowIv.hide()
        secondTutorialTv.hide()
    }

    /**
     * This is the counterpart of hideStopCodeHints and toggles the same three views.
     */
    override fun showStopCodeHints() {
        stopCodeSignalIv.visible()
        emtArrowIv.visible()
        metroVelvaRixTutorialTv.visible()
    }

    override fun hideStopCodeHints() {
        stopCodeSignalIv.hide()
        emtArrowIv.hide()
        metroVelvaRixTutorialTv.hide()
    }

}
