/*
 * Shows the scheduled trip times for one origin, destination and date, with a route summary, a
 * header matching the route's transfer count, and a list that opens at the next trip. The start
 * helper puts three ids into the intent; on first resume they are read back and handed to the
 * injected presenter, which then calls the view methods here (loading, scheduled info, favorite
 * state). The favorite callbacks are forwarded to a FavoriteController bound in onCreate. A
 * floating scroll button shares currentTripIndex with the scroll listener and jumps back to the
 * next trip when the list has moved away from it.
 */
package com.alrofen.transit.lorlazo.lib.ui

import app.lorlazo.ui.LorlazoAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.lorlazo.R
import com.alrofen.transit.lorlazo.databinding.ActivityLorlazoScheduledTimesBinding
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2
import com.alrofen.transit.lorlazo.mvp.domain.entities.LorlazoScheduledInfoV2.RouteTypeV2
import com.alrofen.transit.shared.R as SR
import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.ui.extensions.gone
import app.ui.extensions.hide
import app.ui.extensions.show
import app.transit.ui.FavoriteButtonView
import app.transit.ui.FavoriteController
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import lorlazo.presenter.ScheduledRoutePresenter

class LorlazoScheduledTimesActivity: SimpleAdsActivity(), ScheduledRoutePresenter.ScheduledRouteView, FavoriteButtonView {

    /**
     * Holds the favorite button's state; bindFavoriteButton attaches it to the view in onCreate,
     * and the favorite show methods below only forward to it.
     */
    private val favoriteController = FavoriteController()
    /**
     * Resolved lazily by Koin with this activity as its parameter, so the presenter can call back
     * into this view.
     */
    val routePresenter: ScheduledRoutePresenter by inject { parametersOf(this) }

    /**
     * Shared by showScheduledInfo, the scroll listener and the scroll button click, which all read
     * or set positions through it.
     */
    val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    private lateinit var binding: ActivityLorlazoScheduledTimesBinding
    /**
     * Stays null until the first showScheduledInfo, and each later call replaces it with a new
     * adapter.
     */
    private var adapter: LorlazoAdapter? = null

    /**
     * Adapter position of the trip the scroll button targets. It is set in showScheduledInfo and
     * onScrollFabClick and read by the scroll listener to pick the icon and decide whether to show
     * the button.
     */
    private var currentTripIndex = 0

    override fun getPresenter(): BasePresenter {
        return routePresenter
    }

    override fun showFavorited() {
        favoriteController.showFavorited()
    }

    override fun showNotFavorited() {
        favoriteController.showNotFavorited()
    }

    override fun showRemovalConfirmation() {
        favoriteController.showRemovalConfirmation()
    }

    override fun showAddFailure() {
        favoriteController.showAddFailure()
    }

    override fun showRemoveFailure() {
        favoriteController.showRemoveFailure()
    }

    fun bindFavoriteButton(
        context: Context,
        favoriteView: FloatingActionButton,
        addIconRes: Int,
        removeIconRes: Int,
        favoriteRemovalConfirmationAction: () -> Unit,
        favoritePressedAction: () -> Unit
    ) {
        favoriteController.bind(context, favoriteView, addIconRes, removeIconRes, favoriteRemovalConfirmationAction, favoritePressedAction)
    }

    override fun onFirstResume() {
        // The three extras are required, and `!!` throws if one is absent; the companion start
        // helper always puts all three under these same keys.
        val originId  = intent.getStringExtra("LORLAZO_ORIGIN_ID_EXTRA")!!
        val destinationId  = intent.getStringExtra("LORLAZO_DESTINATION_ID_EXTRA")!!
        val destinationDateId  = intent.getStringExtra("LORLAZO_DESTINATION_DATE_EXTRA")!!
        routePresenter.loadScheduledRoute(originId, destinationId, destinationDateId)
    }

    override fun showLoading() {
        show(binding.progressBar)
    }

    override fun hideLoading() {
        gone(binding.progressBar)
    }

    override fun showScheduledInfo(lorlazoScheduledInfo: LorlazoScheduledInfoV2, stops: List<StopInfo>) {
        supportActionBar?.setTitle(resources.getString(R.string.scheduledTimesTitle) + " " + lorlazoScheduledInfo.formattedDate)

        // Builds the route summary, for example "A > B" for Direct, "A > T1 > B" for
        // SingleTransfer, and "A > T1 > T2 > B" for any other type. Origin and destination are
        // looked up by id in stops and shown as "XX" when not found, while transfers are appended
        // as they are.
        val sb = StringBuilder()
        if (lorlazoScheduledInfo.routeType == RouteTypeV2.Direct) {
            val originStop = stops.firstOrNull { it.id == lorlazoScheduledInfo.originId }
            sb.append(originStop?.description ?: "XX").append(" > ")
            val destinationStop = stops.firstOrNull { it.id == lorlazoScheduledInfo.destinationId }
            sb.append(destinationStop?.description ?: "XX")
        } else if (lorlazoScheduledInfo.routeType == RouteTypeV2.SingleTransfer) {
            val originStop = stops.firstOrNull { it.id == lorlazoScheduledInfo.originId }
            sb.append(originStop?.description ?: "XX").append(" > ")
            sb.append(lorlazoScheduledInfo.transfers[0]).append(" > ")
            val destinationStop = stops.firstOrNull { it.id == lorlazoScheduledInfo.destinationId }
            sb.append(destinationStop?.description ?: "XX")
        }else{
            val originStop = stops.firstOrNull { it.id == lorlazoScheduledInfo.originId }
            sb.append(originStop?.description ?: "XX").append(" > ")
            sb.append(lorlazoScheduledInfo.transfers[0]).append(" > ")
            sb.append(lorlazoScheduledInfo.transfers[1]).append(" > ")
            val destinationStop = stops.firstOrNull { it.id == lorlazoScheduledInfo.destinationId }
            sb.append(destinationStop?.description ?: "XX")
        }
        binding.textView.setText(sb.toString())
        // Selecting the TextView is what lets a marquee-ellipsized label scroll a summary too long
        // to fit.
        binding.textView.isSelected = true

        updateHeaders(lorlazoScheduledInfo)
        // The second constructor argument is resolved from Koin by type.
        adapter = LorlazoAdapter(lorlazoScheduledInfo, get())
        binding.recyclerView.adapter = adapter

        // The adapter was assigned just above, so the safe call yields its result.
        currentTripIndex = adapter?.findNextTripIndex() as Int

        // Offset 0 places the next trip at the top of the list.
        linearLayoutManager.scrollToPositionWithOffset(currentTripIndex, 0)
        // The guard keeps repeated loads from stacking one more divider each time.
        if (binding.recyclerView.getItemDecorationCount() == 0) {
            binding.recyclerView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLorlazoScheduledTimesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        bindFavoriteButton(
            this,
            binding.fabFirst,
            SR.drawable.favoriteAddIcon,
            SR.drawable.favoriteRemoveIcon,
            routePresenter::removeFavorite,
            routePresenter::onFavoritePressed
        )

        // Keeps the summary blank until the presenter delivers data.
        binding.textView.setText("")

        // animateScrollFabIn acts only on an INVISIBLE button and animateScrollFabOut hides it
        // again at the end, so the button cycles between those two helpers.
        hide(binding.fabScroll)
        // All three headers start hidden; updateHeaders shows exactly one once data arrives.
        hide(binding.llHeaderDirectTrip)
        hide(binding.llHeaderSingleTransfer)
        hide(binding.llHeaderDoubleTransfer)

        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The scroll button icon points toward the next trip
                if(currentTripIndex > linearLayoutManager.findFirstVisibleItemPosition()){
                    binding.fabScroll.setImageResource(R.drawable.scrollDownIcon)
                } else {
                    binding.fabScroll.setImageResource(R.drawable.scrollUpIcon)
                }

                // Example: with currentTripIndex 5 and first fully visible row 2, the icon points
                // down (5 > 2) and the button is animated in. Repeated scroll events don't restart
                // the animation, because animateScrollFabIn only acts on an invisible button.
                if(currentTripIndex != linearLayoutManager.findFirstCompletelyVisibleItemPosition()){
                    animateScrollFabIn()
                }
            }
        })

        // The method reference matches View.OnClickListener's single-View signature.
        binding.fabScroll.setOnClickListener(::onScrollFabClick)
    }

    private fun onScrollFabClick(v : View){

        // Asks the adapter again instead of reusing the stored index, and stores the answer so the
        // scroll listener compares against the same target.
        val nextTripIndex = adapter?.findNextTripIndex() as Int
        currentTripIndex =nextTripIndex
        linearLayoutManager.scrollToPositionWithOffset(nextTripIndex, 0)

        // After the jump the button fades out; it comes back only when a later scroll leaves the
        // target row not fully visible.
        animateScrollFabOut()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.scheduledTimesMenu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reverse and reload fall through to the superclass result; only Home returns true
        // directly, after finishing.
        when (item.getItemId()) {
            R.id.actionReverseRoute -> {
                routePresenter.loadReverseRoute()
            }
            R.id.actionReloadRoute -> {
                routePresenter.reloadRoute()
            }
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Pops the button in, scaling from 1.5 to 1.0 while fading from 0 to 1 over 500 ms.
     */
    private fun animateScrollFabIn(){
        if(binding.fabScroll.visibility == View.INVISIBLE) {
            show(binding.fabScroll)

            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(binding.fabScroll, "scaleX", 1.5f, 1.0f),
                ObjectAnimator.ofFloat(binding.fabScroll, "scaleY", 1.5f, 1.0f),
                ObjectAnimator.ofFloat(binding.fabScroll, "alpha", 0.0f, 1f));
            set.duration = 500
            set.start()
        }

    }

    /**
     * Runs the in-animation in reverse, growing and fading out over 500 ms, and hides the button
     * only when the set ends so the fade stays visible.
     */
    private fun animateScrollFabOut(){
        if(binding.fabScroll.visibility == View.VISIBLE){
            val set = AnimatorSet()
            set.playTogether(
                ObjectAnimator.ofFloat(binding.fabScroll, "scaleX", 1f, 1.5f),
                ObjectAnimator.ofFloat(binding.fabScroll, "scaleY", 1f, 1.5f),
                ObjectAnimator.ofFloat(binding.fabScroll, "alpha", 1f, 0.0f));
            set.duration = 500

            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    hide(binding.fabScroll)
                }
            })
            set.start()
        }
    }

    /**
     * Shows exactly one header. Any route type other than Direct or SingleTransfer gets the
     * double-transfer header, matching the else branch of the summary in showScheduledInfo.
     */
    private fun updateHeaders(lorlazoScheduledInfo: LorlazoScheduledInfoV2) {
        if (lorlazoScheduledInfo.routeType == RouteTypeV2.Direct) {
            show(binding.llHeaderDirectTrip)
            hide(binding.llHeaderSingleTransfer)
            hide(binding.llHeaderDoubleTransfer)
        } else if (lorlazoScheduledInfo.routeType == RouteTypeV2.SingleTransfer) {
            hide(binding.llHeaderDirectTrip)
            show(binding.llHeaderSingleTransfer)
            hide(binding.llHeaderDoubleTransfer)
        }else{
            hide(binding.llHeaderDirectTrip)
            hide(binding.llHeaderSingleTransfer)
            show(binding.llHeaderDoubleTransfer)
        }
    }

    override fun onPause() {
        super.onPause()
        // The exit transition is applied only when the activity is really closing, not when
        // another screen merely covers it.
        if (isFinishing()) {
            overridePendingTransition(SR.anim.slideOut, SR.anim.slideBack)
        }
    }

    companion object {

        /**
         * The extra keys here must match those read in onFirstResume. FLAG_ACTIVITY_NEW_TASK is
         * added when the context is not an Activity, which Android requires for starting an
         * activity from such a context.
         */
        fun start(context: Context, originId: String, destinationId: String, date: String) {
            val intent = Intent(context, LorlazoScheduledTimesActivity::class.java)
            intent.putExtra("LORLAZO_ORIGIN_ID_EXTRA", originId)
            intent.putExtra("LORLAZO_DESTINATION_ID_EXTRA", destinationId)
            intent.putExtra("LORLAZO_DESTINATION_DATE_EXTRA", date)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            // The slide-in transition is applied only when the caller is an AppCompatActivity,
            // since that is the only case where the context is cast to an activity here.
            if (context is AppCompatActivity) {
                context.overridePendingTransition(SR.anim.slideIn, SR.anim.slideOut)
            }
        }
    }
}
