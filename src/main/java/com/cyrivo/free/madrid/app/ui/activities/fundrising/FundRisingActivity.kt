/*
 * Lists purchasable items in a vertical RecyclerView whose adapter is given the presenter. Loading
 * starts in onViewReady, and the presenter pushes results through showItems. Purchase outcomes
 * arrive through the View callbacks and are shown as toasts and through the progress bar. The
 * presenter is released once the activity is finishing.
 */
package com.cyrivo.free.madrid.app.ui.activities.fundrising

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.ui.activities.OnViewReadyActivity
import com.cyrivo.free.madrid.app.ui.holders.PurchaseListItemHolder
import billing.FundRisingPresenter
import purchases.PurchaseItem
import app.ui.extensions.ViewUtils
import holderlist.HolderListAdapter

class FundRisingActivity : OnViewReadyActivity(),
  FundRisingPresenter.View {

  /**
   * Property initializers run in declaration order, so this must stay above adapter, which
   * receives presenter in its constructor.
   */
  private val presenter = FundRisingPresenter(this)

  /**
   * Starts empty, and showItems replaces its contents through updateItems.
   */
  private val adapter = HolderListAdapter<PurchaseItem, PurchaseListItemHolder>(
    R.layout.adapter_purchase,
    PurchaseListItemHolder::class.java,
    presenter,
    mutableListOf()
  )

  override fun showItems(list: List<PurchaseItem>) {
    adapter.updateItems(list)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_found_rising)
    setSupportActionBar(findViewById(R.id.toolbar))
    supportActionBar?.apply {
      setDisplayHomeAsUpEnabled(true)
      setHomeButtonEnabled(true)
      setTitle(R.string.found_rising)
    }
    findViewById<RecyclerView>(R.id.recyclerView).apply {
      layoutManager = LinearLayoutManager(
        this@FundRisingActivity,
        LinearLayoutManager.VERTICAL,
        false
      )
      adapter = this@FundRisingActivity.adapter
    }
  }

  override fun onViewReady() {
    presenter.loadItems()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Handle presses on the action bar items
    val id = item.itemId
    return when(id) {
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    super.onPause()
    // The presenter is released only when finishing, so a pause for any other reason keeps it.
    if(isFinishing){
      presenter.release()
      overridePendingTransition(
        R.anim.fade_in,
        R.anim.fade_out
      )
    }
  }

  override fun showPurchaseFailed() {
    Toast.makeText(this, getString(R.string.purchase_failed), Toast.LENGTH_SHORT).show()
  }

  override fun showPurchaseRejected() {
    // Makes the progress bar visible alongside a long toast, and hideLoading hides it again.
    val loadingView = findViewById<LinearProgressIndicator>(R.id.progressBar)
    ViewUtils.show(loadingView)
    Toast.makeText(this, R.string.buy_item_rejected_error, Toast.LENGTH_LONG).show()
  }

  override fun hideLoading() {
    val loadingView = findViewById<LinearProgressIndicator>(R.id.progressBar)
    ViewUtils.hide(loadingView)
  }

  override fun showLegacyLicense(email: String) {
    Toast.makeText(this,"Legacy License Active for $email",Toast.LENGTH_LONG).show()
  }

  override fun onResumedAgain() {

  }
}
