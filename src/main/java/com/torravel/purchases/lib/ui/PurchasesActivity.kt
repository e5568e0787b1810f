package com.torravel.purchases.lib.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torravel.purchases.R

class PurchasesActivity : AppCompatActivity() {

    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set first so fragmentContainer exists for the transaction.
        setContentView(R.layout.activityLayoutId)

        supportFragmentManager.run {
            beginTransaction().apply {
                add(R.id.fragmentContainer, PurchasesWithSyncFragment.newInstance())
            }.commit()
        }
    }
}
