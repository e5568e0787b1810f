/*
 * Shows favorite EMT stops in a list next to a stop-code field with search and map buttons, and is
 * the view half of BusEmtFavoritesPresenter, which it builds with itself and also hands to the
 * list adapter. onFinishInflate wires the listeners and the recycler and starts the hand-shake
 * loop. It then hides the buttons and tutorial views, and only after that calls
 * presenter.initialize(), so the presenter's later show, hide, animate and submit calls start from
 * that hidden state. Child views are fetched lazily through findCachedView and kept in viewCache.
 * The host must forward its lifecycle through onResumeView, onPauseView and onDestroyView, and the
 * last of these also stops both handler loops.
 */
package com.cyrivo.free.madrid.app.ui.views.emt

import adapters.EntityListAdapter
import adapters.EntityListOptions
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binders.BusEmtFavoriteBinder
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.emt.BusEmtArrivesActivity
import com.cyrivo.free.madrid.app.ui.activities.emt.BusEmtBusStopMapSearchActivity
import com.cyrivo.free.madrid.app.ui.holders.BusEmtFavoriteHolder
import com.cyrivo.free.madrid.mvp.domain.entities.BusStopEmtInfoV2
import app.ui.extensions.hide
import app.ui.extensions.hideImmediately
import app.ui.extensions.show
import presenters.BusEmtFavoritesPresenter

/**
 * Show favorite bus stops from which you can check the arrivals, option to delete them and item layout
 * click to confirm edit the name.
 */
class BusEmtFavoritesView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defStyleAttributeSet: Int = 0)
    : ConstraintLayout(context, attributeSet, defStyleAttributeSet), BusEmtFavoritesPresenter.View {

    /**
     * Built with this view as its callback target; the same instance goes to the adapter both as a
     * constructor argument and inside its options, so list item events reach this presenter.
     */
    val presenter: BusEmtFavoritesPresenter = BusEmtFavoritesPresenter(this)
    val listAdapter: EntityListAdapter<BusStopEmtInfoV2, BusEmtFavoriteHolder> = EntityListAdapter(
            R.layout.recycler_item_bus_emt_favorite,
            BusEmtFavoriteHolder::class.java,
            presenter,
            BusEmtFavoriteBinder()
    ).apply {
        setOptions(EntityListOptions(this@BusEmtFavoritesView.presenter, true, false, false))
    }

    private val searchFab: FloatingActionButton
        get() = findCachedView(R.id.searchFab) as FloatingActionButton

    private val mapFab: FloatingActionButton
        get() = findCachedView(R.id.mapFab) as FloatingActionButton

    private val stopCodeEt: TextInputEditText
        get() = findCachedView(R.id.stopCodeEt) as TextInputEditText

    private val stopCodeTil: TextInputLayout
        get() = findCachedView(R.id.stopCodeTil) as TextInputLayout

    private val verticalArrowIv: AppCompatImageView
        get() = findCachedView(R.id.verticalArrowIv) as AppCompatImageView

    private val secondTutorialTv: TextView
        get() = findCachedView(R.id.secondTutorialTv) as TextView

    private val stopCodeSignalIv: ImageView
        get() = findCachedView(R.id.stopCodeSignalIv) as ImageView

    private val emtArrowIv: ImageView
        get() = findCachedView(R.id.emtArrowIv) as ImageView

    private val emtFavoritesTutorialTv: TextView
        get() = findCachedView(R.id.emtFavoritesTutorialTv) as TextView

    private val emtFavoritesRv: RecyclerView
        get() = findCachedView(R.id.emtFavoritesRv) as RecyclerView

    /**
     * Drives the repeating flash of the vertical arrow, and its queue is cleared in
     * hideVerticalArrowTutorial and onDestroyView. A Handler built with no arguments binds to the
     * looper of the thread that creates the view.
     */
    private val arrowHandler = Handler()

    /**
     * Drives the endless shake loop on emtArrowIv started in onFinishInflate; only onDestroyView
     * clears it.
     */
    private val handHandler = Handler()

    /**
     * When search button clicked.
     *
     * @param view The button view that was clicked.
     */
    private fun onSearchFabClick(view: View) {
        // Passes the raw, untrimmed text; any validation is left to the presenter.
        presenter.searchStop(stopCodeEt.text.toString())
    }

    /**
     * When map button is clicked.
     *
     * @param view The button view that was clicked.
     */
    private fun onMapFabClick(view: View) {
        presenter.onMapClick()
    }

    /**
     * When search editText focus is changed.
     *
     * @param view The view that has changed focus.
     * @param hasFocus True if it has focus.
     */
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
        // While focused, the hint gains the from_1_to_2999 string in parentheses and the text
        // grows to 20 sp; on blur both return to the short hint and 16 sp.
        if (hasFocus) {
            stopCodeTil.hint = context.getString(R.string.introduce_bus_stop_id) + " " +
                    "(" + context.getString(R.string.from_1_to_2999) + ")"
            stopCodeEt.textSize = 20f
        } else {
            stopCodeTil.hint = context.getString(R.string.introduce_bus_stop_id)
            stopCodeEt.textSize = 16f
        }
    }

    /**
     * When editText submit is pressed, ime action button in the keyboard.
     *
     * @return True if the action was handled.
     */
    private fun handleEditorAction(
            view: TextView,
            actionId: Int,
            event: KeyEvent?
    ): Boolean {
        // Used only by the description dialog's field. Done, IME_NULL or an Enter key event just
        // drop focus and consume the event without saving; any other action returns false so
        // default handling runs.
        when {
            (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL || event?.keyCode == KeyEvent.KEYCODE_ENTER) -> {
                view.clearFocus()
                return true
            }
            else -> return false
        }
    }

    private fun animateSearchFab() {
        // Cast so the view extension is used instead of the FAB's own show().
        (searchFab as View).show()
        YoYo.with(Techniques.Landing).duration(500).playOn(searchFab)
    }

    private fun animateMapFab() {
        (mapFab as View).show()
        YoYo.with(Techniques.Landing).duration(500).playOn(mapFab)
    }

    override fun showArrives(stopId: String) {
        val intent = Intent(context, BusEmtArrivesActivity::class.java)
        // The stop id travels under the "STOP_ID" key. The cast below requires the view to live in
        // an AppCompatActivity, or it throws ClassCastException.
        intent.putExtra("STOP_ID", stopId)
        context.startActivity(intent)
        (context as AppCompatActivity).overridePendingTransition(R.anim.right_in_animation, R.anim.left_out_animation)
    }

    override fun showInvalidInput() {
        val toast = Toast.makeText(context, context.getString(R.string.invalid_input), Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
        YoYo.with(Techniques.Shake).duration(500).playOn(stopCodeEt)
    }

    override fun openMapSearch() {
        val intent = Intent(context, BusEmtBusStopMapSearchActivity::class.java)
        // SINGLE_TOP reuses the map search activity if it is already on top instead of stacking a
        // second copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
        (context as AppCompatActivity).overridePendingTransition(R.anim.right_in_animation, R.anim.left_out_animation)
    }

    override fun animateFabs() {
        // Staggered reveal: the search FAB lands after 1000 ms and the map FAB after 1200 ms.
        // These runnables are posted on the views, not on the handlers, so onDestroyView does not
        // cancel them.
        searchFab.postDelayed({
            animateSearchFab()
        }, 1000)
        mapFab.postDelayed({
            animateMapFab()
        }, 1200)
    }

    override fun submitItems(items: List<BusStopEmtInfoV2>) {
        listAdapter.submitItems(items)
    }

    override fun showVerticalArrowTutorial() {
        // The visibility check keeps repeated calls from starting a second loop, and the queue is
        // also cleared before posting. Flashes then run at 2 s, 7 s, 12 s and so on until
        // arrowHandler is cleared.
        if (verticalArrowIv.visibility != View.VISIBLE) {
            verticalArrowIv.show()
            secondTutorialTv.show()

            // Animate tutorial.
            arrowHandler.removeCallbacksAndMessages(null)
            arrowHandler.postDelayed(object : Runnable {
                override fun run() {
                    YoYo.with(Techniques.Flash).duration(500).playOn(verticalArrowIv)
                    arrowHandler.postDelayed(this, 5000)
                }
            }, 2000)
        }
    }

    override fun hideVerticalArrowTutorial() {
        // Clearing first stops the flash loop so it does not keep animating a hidden arrow.
        arrowHandler.removeCallbacksAndMessages(null)
        verticalArrowIv.hide()
        secondTutorialTv.hide()
    }

    /**
     * Only the positive button deletes; cancel just dismisses. The !! throws if the warning
     * drawable cannot be loaded.
     */
    override fun showDeleteDialog(id: Int) {
        MaterialDialog(context)
                .icon(drawable = AppCompatResources.getDrawable(context, R.drawable.ic_warning_little)!!)
                .title(R.string.warning)
                .message(R.string.are_you_sure_delete)
                .positiveButton(R.string.accept) { presenter.deleteFavorite(id) }
                .negativeButton(R.string.cancel)
                .show()
    }

    override fun showEmtFavoritesTutorial() {
        stopCodeSignalIv.show()
        emtArrowIv.show()
        emtFavoritesTutorialTv.show()
    }

    override fun hideEmtFavoritesTutorial() {
        stopCodeSignalIv.hide()
        emtArrowIv.hide()
        emtFavoritesTutorialTv.hide()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Set listeners.
        searchFab.setOnClickListener { this.onSearchFabClick(it) }
        mapFab.setOnClickListener { this.onMapFabClick(it) }
        stopCodeEt.setOnFocusChangeListener { view, hasFocus -> this.onSearchFocusChanged(view, hasFocus) }
        // Unlike the dialog's handleEditorAction, the same Done, IME_NULL or Enter test here
        // submits the search and consumes the event.
        stopCodeEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
                return when {
                    (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL || event?.keyCode == KeyEvent.KEYCODE_ENTER) -> {
                        presenter.searchStop(stopCodeEt.text.toString())
                        true
                    }
                    else -> false
                }
            }
        })
        emtFavoritesRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        emtFavoritesRv.adapter = listAdapter

        // Start shaking the tutorial arrow.
        // The first shake comes after 5 s and repeats every 5 s, whether or not the arrow is
        // visible.
        handHandler.postDelayed(object : Runnable {
            override fun run() {
                YoYo.with(Techniques.Shake).duration(1000).playOn(emtArrowIv)
                handHandler.postDelayed(this, 5000)
            }
        }, 5000)

        // Hide and default animations.
        mapFab.hideImmediately()
        // Both FABs start hidden with no animation so that animateFabs can reveal them later.
        searchFab.hideImmediately()
        // Hiding the tutorials before initialize lets the presenter decide which ones to show; in
        // the reverse order these calls would undo its choices.
        hideVerticalArrowTutorial()
        hideEmtFavoritesTutorial()

        // Initialize presenter.
        presenter.initialize()
    }

    /**
     * The host must forward its lifecycle here; this class never calls these three itself.
     */
    fun onResumeView() {
        presenter.resume()
    }

    fun onPauseView() {
        presenter.pause()
    }

    /**
     * Clears both handler loops before the presenter is torn down, so no pending runnable animates
     * views after destroy.
     */
    fun onDestroyView() {
        arrowHandler.removeCallbacksAndMessages(null)
        handHandler.removeCallbacksAndMessages(null)
        presenter.destroy()
    }

    override fun showLoadError() {
        Toast.makeText(context, context.getString(R.string.error_load_data), Toast.LENGTH_SHORT).show()
    }

    /**
     * Show a dialog to edit the item description.
     *
     * @param id The id of the item to edit.
     */
    override fun showEditDescriptionDialog(id: Int, stopId: String, currentDescription: String) {
        // The title appends the stop id. The positive callback reads the field from the dialog's
        // own custom view at click time, so whatever was typed before Accept reaches
        // updateDescription.
        var dialogBuilder = MaterialDialog(context)
                .customView(R.layout.dialog_custom)
                .title(text = context.resources.getString(R.string.change_description)+" "+stopId)
                .positiveButton(R.string.accept) {
                    val editText = it.getCustomView().findViewById<EditText>(R.id.editText)
                    presenter.updateDescription(id, editText?.text.toString())
                }
                .negativeButton(R.string.cancel)

        // Prefills the same custom view before show, so the field opens with the current text; its
        // keyboard action only clears focus.
        val editText = dialogBuilder.getCustomView().findViewById<EditText>(R.id.editText)
        editText?.setText(currentDescription)
        editText?.setOnEditorActionListener { view, actionId, event -> handleEditorAction(view, actionId, event) }

        dialogBuilder.show()
    }

    /**
     * Returns the stored child or finds and stores it. A miss is not cached and returns null, so
     * the getters' non-null casts throw if the layout lacks one of their ids.
     */
    fun findCachedView(id: Int): View? {
        return this.viewCache[id] ?: this.findViewById<View>(id)?.also { this.viewCache[id] = it }
    }

    var viewCache: MutableMap<Int, View> = mutableMapOf()
}
