/*
 * Shows favorite bike stations as a vertical list inside a custom constraint layout, driven by a
 * presenter injected through Koin with this view as its parameter. The init block inflates the
 * layout. setupViews then binds the tutorial animators, the list with its adapter and dividers,
 * and the hidden refresh button, and calls the presenter's onViewsReady last. After that the
 * presenter pushes state back through the view interface: items, progress, load errors, refresh
 * button visibility, tutorials and the remove-favorite dialog. Station presses and error snackbars
 * depend on the hosting context, which must implement the press listener and be an
 * AppCompatActivity.
 */
package com.alrofen.transit.bike.lib.ui

import adapters.HolderListAdapter
import adapters.ItemGestureHandler
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.BikeStationItemCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.alrofen.transit.bike.R
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfo
import com.alrofen.transit.bike.mvp.domain.entities.BikeStationInfoAndStatus
import com.alrofen.transit.shared.lib.ui.CustomConstraintLayoutView
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import app.ui.extensions.getNetworkErrorString
import app.ui.extensions.makeHidden
import app.ui.extensions.makeVisible
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import presenters.BikeStationFavoritesPresenter
import tutorials.BasicTutorialAnimator
import tutorials.DragTutorialAnimator

class BikeStationFavoritesView : CustomConstraintLayoutView,
    BikeStationFavoritesPresenter.IBikeStationFavoritesView, KoinComponent {
    // The presenter is resolved with this view as its injection parameter
    val presenter: BikeStationFavoritesPresenter by inject { parametersOf(this) }


    /**
     * Hands the injected presenter to the base view under its generic activity presenter type.
     */
    override fun getBasePresenter(): ActivityPresenter {
        return presenter
    }

    /**
     * Both animators are created with the view; setupViews binds their views, and the presenter
     * later starts or stops them.
     */
    private val dragTutorial = DragTutorialAnimator()
    private val basicTutorial = BasicTutorialAnimator()

    /**
     * Views are wired before onViewsReady, so any presenter call made from there finds the list,
     * button and tutorials already bound.
     */
    override fun setupViews() {
        showDragTutorial(
            findViewById(R.id.dragTutorialGroup),
            findViewById(R.id.dragTutorialArrowIv)
        )

        showBasicTutorial(
            findViewById(R.id.basicTutorialGroup)
        )

        val bikeStationFavoritesRv = findViewById<RecyclerView>(R.id.bikeStationFavoritesRv)
        bikeStationFavoritesRv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        bikeStationFavoritesRv.addItemDecoration(
            DividerItemDecoration(
                bikeStationFavoritesRv.context,
                DividerItemDecoration.VERTICAL
            )
        )

        // The adapter instance is the listAdapter property, already built during construction.
        bikeStationFavoritesRv.adapter = listAdapter

        val refreshFab = findViewById<FloatingActionButton>(R.id.refreshFab)
        refreshFab.setOnClickListener{
            presenter.onRefreshPressed()
        }
        // The refresh button starts hidden, and only showRefreshButton reveals it.
        refreshFab.makeHidden()
        // The inline error label is filled once here, with "BiciMad" passed as the format
        // argument.
        findViewById<TextView>(R.id.loadErrorTv).text =
            context.getNetworkErrorString(R.string.bike_station_favorites_not_updated, "BiciMad")
        presenter.onViewsReady()
    }

    fun showDragTutorial(
        group: Group,
        tutorialArrowIv: ImageView
    ) {
        dragTutorial.setup(group, tutorialArrowIv)
    }



    fun showBasicTutorial(
        group: Group,
    ) {
        basicTutorial.setup(group)
    }


    /**
     * Reading presenter here resolves the lazy injection during construction. Both the adapter and
     * its gesture handler report to that same presenter.
     */
    val listAdapter = HolderListAdapter<BikeStationInfoAndStatus, BikeStationInfoAndStatusViewHolder>(
        R.layout.view_item_bike_station,
        BikeStationInfoAndStatusViewHolder::class.java,
        presenter,
        BikeStationItemCallback()
    ).also { it.setGestureHandler(
        ItemGestureHandler(
            presenter,
            true,
            false,
            false
        )
    ) }


    /**
     * Throws ClassCastException unless the hosting context implements
     * IBikeStationFavoritePressedListener.
     */
    override fun onBikeStationPressed(bikeStationInfo: BikeStationInfo) {
        (context as IBikeStationFavoritePressedListener).onBikeStationFavoritePressed(bikeStationInfo)
    }

    /**
     * Replaces the adapter's contents with the presenter's latest list.
     */
    override fun setItems(items: List<BikeStationInfoAndStatus>) {
        listAdapter.updateItems(items)
    }

    /**
     * The progress bar is looked up on each call instead of being cached.
     */
    override fun showProgress() {
        findViewById<LinearProgressIndicator>(R.id.progressBar).makeVisible()
    }

    override fun hideProgress() {
        findViewById<LinearProgressIndicator>(R.id.progressBar).makeHidden()
    }

    /**
     * Requires the context to be an AppCompatActivity whose layout contains bike_root_view, which
     * anchors the long snackbar. It uses a different message from the inline error label.
     */
    override fun showLoadError() {
        Snackbar.make(
            (context as AppCompatActivity).findViewById<ConstraintLayout>(R.id.bike_root_view),
            context.getNetworkErrorString(R.string.bicimad_stations_not_updated, "BiciMad"),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * The position is captured by the dialog, so pressing positive for position 3 calls
     * onRemoveFavoriteConfirmed(3). Negative only dismisses, and the drawable cast fails if the
     * icon resource resolves to null.
     */
    override fun showRemoveDialog(adapterPosition: Int) {
        MaterialDialog(context).show {
            icon(drawable = AppCompatResources.getDrawable(context, R.drawable.ic_favorite_border_black_24dp) as Drawable)
            title(R.string.remove_favorite_station_title)
            message(R.string.remove_favorite_station_disclaimer)
            positiveButton(R.string.remove_favorite_station_positive_btn) {
                presenter.onRemoveFavoriteConfirmed(adapterPosition)
            }
            negativeButton(R.string.remove_favorite_station_negative_btn)
        }
    }

    override fun showRefreshButton() {
        findViewById<FloatingActionButton>(R.id.refreshFab).makeVisible()
    }

    override fun hideRefreshButton() {
        findViewById<FloatingActionButton>(R.id.refreshFab).makeHidden()
    }

    /**
     * Start and stop calls delegate to the animators that setupViews bound.
     */
    override fun startBasicTutorial() {
        basicTutorial.start()
    }

    override fun stopBasicTutorial() {
        basicTutorial.stop()
    }

    override fun startDragTutorial() {
        dragTutorial.start()
    }

    override fun stopDragTutorial() {
        dragTutorial.stop()
    }

    /**
     * Every constructor funnels into the three-argument form, with null attributes and a zero
     * default style.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        0
    )
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    /**
     * Runs after the property initializers above, attaching the inflated layout directly to this
     * view.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_bicimad_favorites, this, true)
    }

    /**
     * The hosting context implements this interface to receive station presses.
     */
    interface IBikeStationFavoritePressedListener {
        fun onBikeStationFavoritePressed(bikeStationInfo: BikeStationInfo)
    }
}
