/*
 * Shows five Metro screens (waiting times, routes, maps, fares and schedules, and a Twitter
 * timeline) one at a time inside fragment_holder, using the positions 1 to 5. A bottom navigation
 * tap calls pagerPresenter.selectTab with a position. The MetroPagerPresenter.View callbacks
 * setTabTitle and switchTab receive positions in the same numbering. switchTab cross-fades from
 * visibleView to the new view. While the fade runs, the transitioning flag makes the navigation
 * bar ignore taps. The first two screens are inflated only when first needed. Keyboard and
 * favorites-change callbacks touch them only if they already exist.
 */
package com.cyrivo.free.madrid.app.ui.activities.metro

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.common.twitter.app.ui.view.TwitterTimeLineView
import com.google.android.gms.security.ProviderInstaller
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.views.metro.MetroFaresAndSchedulesView
import com.cyrivo.free.madrid.app.ui.views.metro.MetroMapsView
import com.cyrivo.free.madrid.app.ui.views.metro.MetroRouteFavoritesView
import com.cyrivo.free.madrid.app.ui.views.metro.MetroVelvaRixView
import android.widget.FrameLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import logging.Logger
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import presenters.MetroPagerPresenter

class MetroSectionActivity : SimpleAdsActivity(), MetroPagerPresenter.View {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MetroSectionActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * The Lazy object is kept as a field so that callbacks can test isInitialized without forcing
     * inflation. The view is inflated against fragment_holder but not attached to it; switchTab
     * adds it later.
     */
    val velvaRixViewLazy = lazy {
        layoutInflater.inflate(
            R.layout.metro_stop_favorites,
            fragment_holder, false
        ) as MetroVelvaRixView
    }

    val velvaRixView by velvaRixViewLazy


    val routeFavoritesViewLazy = lazy {
        layoutInflater.inflate(
            R.layout.metro_route_favorites,
            fragment_holder, false
        ) as MetroRouteFavoritesView
    }

    val routeFavoritesView by routeFavoritesViewLazy


    /**
     * No Lazy handle is kept here, because no callback needs to check whether this view exists.
     */
    val faresAndSchedulesView: MetroFaresAndSchedulesView by lazy {
        layoutInflater.inflate(
            R.layout.metro_fares_and_schedules,
            fragment_holder, false
        ) as MetroFaresAndSchedulesView
    }

    val mapsView by lazy {
        layoutInflater.inflate(R.layout.metro_maps, fragment_holder, false) as MetroMapsView
    }

    /**
     * Built in code rather than inflated, so it gets no layout parameters from fragment_holder.
     */
    val twitterTimeLineView by lazy {
        val view = TwitterTimeLineView(this)
        view.setHandle("metro_madrid")
        view
    }

    private val fragment_holder get() = findViewById<FrameLayout>(R.id.fragment_holder)
    private val bottomNavigationView get() = findViewById<BottomNavigationView>(R.id.bottomNavigationView)

    /**
     * The view currently in fragment_holder. It is null before the first switch, so the first
     * switch only fades a view in.
     */
    private var visibleView: View? = null

    /**
     * Set to true at the start of switchTab and back to false only in the animation's end
     * listener.
     */
    private var transitioning: Boolean = false

    val pagerPresenter = MetroPagerPresenter(this)

    /**
     * The animated value runs from 0 to 1. At 0.25, for example, the new view has alpha 0.25 and
     * the old one has 0.75.
     */
    private fun onTransitionFrame(
        toBeShown: ConstraintLayout,
        toBeHide: View?,
        videoAnimator: ValueAnimator
    ) {
        val animatedValue = videoAnimator.animatedValue as Float
        toBeShown.alpha = animatedValue
        toBeHide?.alpha = 1f - animatedValue
    }

    /**
     * Refreshes only a view that already exists, so this callback never inflates the favorites
     * screen by itself.
     */
    override fun onVelvaRixChanged() {
        if (velvaRixViewLazy.isInitialized()) {
            velvaRixView.refresh()
        }
    }

    override fun onRouteFavoritesChanged() {
        if (routeFavoritesViewLazy.isInitialized()) {
            routeFavoritesView.loadFavorites()
        }
    }

    override fun getPresenter() = pagerPresenter

    /**
     * The presenter starts on the first resume rather than in onCreate.
     */
    override fun onFirstResume() {
        super.onFirstResume()
        pagerPresenter.start()
    }

    /**
     * Positions follow the selectTab numbers. Any other position clears the title to an empty
     * string.
     */
    override fun setTabTitle(position: Int) {
        supportActionBar?.apply {
            title = when (position) {
                1 -> {
                    getString(R.string.metro_pager_waiting_time)
                }
                2 -> {
                    getString(R.string.metro_pager_routes)
                }
                3 -> {
                    getString(R.string.metro_pager_maps)
                }
                4 -> {
                    getString(R.string.fares_and_schedules)
                }
                5 -> {
                    "Noticias @Metro_Madrid"
                }
                else -> {
                    ""
                }
            }
        }
        // For position 2, this reads routeFavoritesView, which inflates it if needed, and moves
        // focus to its ac_desti_stops field.
        if (position==2) {
            routeFavoritesView.findViewById<AppCompatAutoCompleteTextView>(R.id.ac_desti_stops).requestFocus()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_metro_section)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        // During a transition, the tap returns false, so the item is not selected and selectTab is
        // not called. After a transition, the tap returns true even for an id that is not listed.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            if (!isTransitioning()) {
                when (it.itemId) {
                    R.id.menu_lines -> {
                        pagerPresenter.selectTab(1)
                    }
                    R.id.menu_favorites -> {
                        pagerPresenter.selectTab(2)
                    }
                    R.id.menu_maps -> {
                        pagerPresenter.selectTab(3)
                    }
                    R.id.menu_fares_schedules -> {
                        pagerPresenter.selectTab(4)
                    }
                    R.id.menu_twitter -> {
                        pagerPresenter.selectTab(5)
                    }

                }
                return@setOnNavigationItemSelectedListener true
            }
            return@setOnNavigationItemSelectedListener false
        }

        // When the keyboard opens, this pauses the stop favorites view and detaches the route
        // favorites presenter. When it closes, both are resumed or reattached. Views that were
        // never inflated are skipped.
        KeyboardVisibilityEvent.setEventListener(this, object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(isOpen: Boolean) {
                if (velvaRixViewLazy.isInitialized()) {
                    if (isOpen) {
                        velvaRixView.pause()
                    } else {
                        velvaRixView.resume()
                    }
                }
                if (routeFavoritesViewLazy.isInitialized()) {
                    if (isOpen) {
                        routeFavoritesView.detachPresenter()
                    } else {
                        routeFavoritesView.attachPresenter()
                    }
                }
                Logger.log("keyboard is $isOpen")
            }
        })

        // Below API 22, this asks Google Play services to update the security provider in the
        // background. The result is only logged either way.
        if (Build.VERSION.SDK_INT < 22) {
            ProviderInstaller.installIfNeededAsync(this, object : ProviderInstaller.ProviderInstallListener {
                override fun onProviderInstallFailed(p0: Int, p1: Intent?) {
                    Logger.error("onProviderInstallFailed")
                }

                override fun onProviderInstalled() {
                    Logger.log("onProviderInstalled")
                }

            })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Applies the scale animations only when the activity is finishing, not on an ordinary pause.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            overridePendingTransition(
                R.anim.transition_scale_match_parent_exit_anim,
                R.anim.transition_scale_match_parent_enter_anim
            )
        }
    }

    override fun switchTab(oldTab: Int, newTab: Int) {
        Logger.log("old $oldTab -> new $newTab")
        // Switching to the tab already shown does nothing and leaves transitioning unchanged.
        if (oldTab == newTab) {
            Logger.log("ignore tab change are equal")
            return
        }
        setTransitioning(true)
        // Twice the platform's short animation time; a short time of 200 ms gives a 400 ms fade.
        val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong() * 2
        // Captures the outgoing view before the end listener replaces visibleView.
        val pctAnimatedView = visibleView
        // Position 5 and any other unlisted position fall through to the Twitter timeline.
        val animableView = when (newTab) {
            1 -> {
                velvaRixView
            }
            2 -> {
                routeFavoritesView
            }
            3 -> {
                mapsView
            }
            4 -> {
                faresAndSchedulesView
            }
            else -> {
                twitterTimeLineView
            }
        }
        // The view starts fully transparent before it is added, so it does not flash at full
        // opacity before the first frame.
        animableView.run {
            alpha = 0f
            visibility = View.VISIBLE
        }
        fragment_holder.addView(animableView)
        val videoAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        videoAnimator.duration = duration
        videoAnimator.addUpdateListener { animation -> onTransitionFrame(animableView, pctAnimatedView, animation) }
        videoAnimator.addListener(object : AnimatorListenerAdapter() {
            // Removes the old view from the holder, records the new view as visible, and clears
            // transitioning so taps are accepted again.
            override fun onAnimationEnd(animation: Animator) {
                pctAnimatedView?.run {
                    visibility = View.INVISIBLE
                    fragment_holder.removeView(this)
                }
                setVisibleView(animableView)
                setTransitioning(false)
            }
        })
        videoAnimator.start()

    }

    fun isTransitioning() = transitioning

    fun setTransitioning(tx: Boolean) {
        this.transitioning = tx
    }

    fun setVisibleView(vw: View?) {
        this.visibleView = vw
    }
}
