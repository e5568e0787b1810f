/*
 * Shows a scrolling list of news items and a switch for news notifications, with
 * NewsNotificationsPresenter driving both. onCreate sets up the toolbar and RecyclerView, then
 * asks the presenter to load news. The presenter answers through showNews or showError, and
 * reports notification state through showNotificationsEnabled or showNotificationsDisabled. Those
 * two methods set the switch silently and only then attach the listener that sends user toggles
 * back to the presenter with a toast. openUrl opens a given url on a separate screen.
 */
package com.cyrivo.free.madrid.app.ui.activities.news

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.mvp.presenter.ActivityPresenter
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.dependencies.ActivityDependencies
import com.cyrivo.free.madrid.app.ui.activities.OpenUrlNotificationActivity
import com.cyrivo.free.madrid.app.ui.holders.NewsItemHolder
import com.cyrivo.free.madrid.mvp.domain.entities.news.NewsItem
import components.AppComponents
import holderlist.HolderListAdapter
import holderlist.HolderListOptions
import logging.Logger
import newsitems.NewsItemsSource
import newspresenter.NewsNotificationsPresenter

class LastNewsActivity : SimpleAdsActivity(), NewsNotificationsPresenter.NewsNotificationsView {

    /**
     * Declared before adapter because Kotlin runs property initializers in order and the adapter's
     * initializer reads presenter.
     */
    val presenter: NewsNotificationsPresenter = NewsNotificationsPresenter(
        this, ActivityDependencies(this), AppComponents.newsRepository()
    )

    private val adapter = HolderListAdapter(
        R.layout.view_item_news, NewsItemHolder::class.java, presenter, NewsItemsSource()
    ).apply {
        setOptions(
            HolderListOptions(presenter, false, false, false)
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_news)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.run {
            setTitle(getString(R.string.news_activity_title))
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }

        LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false).also {
            findViewById<RecyclerView>(R.id.newsRecyclerView).run {
                layoutManager = it
                DividerItemDecoration(this@LastNewsActivity, it.orientation).also {
                    this.addItemDecoration(it)
                }
                // Qualified because inside run the bare name adapter means the RecyclerView's own
                // property.
                adapter = this@LastNewsActivity.adapter
            }

        }

        // Called after the adapter is attached, so items delivered through showNews go into a list
        // that is already shown.
        presenter.loadNews()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        Logger.log("onPause")
        // The exit animation is applied only when the activity is closing, not on every pause.
        if (isFinishing) {
            overridePendingTransition(
                R.anim.fade_in,
                R.anim.activity_bottom_out
            )
        }
    }

    override fun openUrl(url: String) {
        // The url travels under the key url, together with a true flag under the key that
        // OpenUrlNotificationActivity supplies.
        Intent(this, OpenUrlNotificationActivity::class.java).apply {
            putExtra("url", url)
            putExtra(OpenUrlNotificationActivity.extraKey(), true)
        }.also {
            startActivity(it)
            overridePendingTransition(R.anim.activity_bottom_in, R.anim.no_slide)
        }
    }

    private fun setSwitchListener() {
        findViewById<SwitchMaterial>(R.id.notificationsSwitch).setOnCheckedChangeListener { buttonView, isChecked ->
            onSwitchChanged(buttonView, isChecked)
        }
    }

    private fun onSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            presenter.enableNotifications()
            Toast.makeText(this, getString(R.string.news_free_notifications_set), Toast.LENGTH_SHORT)
                .show()
        } else {
            presenter.disableNotifications()
            Toast.makeText(
                this,
                getString(R.string.news_free_notifications_unset),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun showNews(items: List<NewsItem>) {
        adapter.updateItems(items)
    }

    override fun showError() {
        Toast.makeText(this, "No ha sido posible obtener la lista", Toast.LENGTH_SHORT).show()
    }

    /**
     * The listener is detached before isChecked changes, so this change does not reach
     * onSwitchChanged, which would call the presenter again and show a toast. It is reattached
     * afterwards. Until this method or showNotificationsDisabled runs, the switch has no listener.
     */
    override fun showNotificationsEnabled() {
        findViewById<SwitchMaterial>(R.id.notificationsSwitch).run {
            setOnCheckedChangeListener(null)
            isChecked = true
            setSwitchListener()
        }
    }

    override fun showNotificationsDisabled() {
        findViewById<SwitchMaterial>(R.id.notificationsSwitch).run {
            setOnCheckedChangeListener(null)
            isChecked = false
            setSwitchListener()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home arrow is handled, and it closes the screen; any other item returns false
        // without calling the base implementation.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

    override fun getPresenter(): ActivityPresenter {
        return presenter
    }

}
