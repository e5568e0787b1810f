/*
 * Hosts PurchasesWithSyncFragment in an activity launched through start(context).
 */
package com.torravel.purchases.lib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torravel.purchases.R

class PurchasesActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, PurchasesActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activityLayoutId)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, and adding again would create a duplicate.
        if (savedInstanceState == null) supportFragmentManager.run {
            beginTransaction().apply {
                add(R.id.fragmentContainer, PurchasesWithSyncFragment.newInstance())
            }.commit()
        }
    }
}
