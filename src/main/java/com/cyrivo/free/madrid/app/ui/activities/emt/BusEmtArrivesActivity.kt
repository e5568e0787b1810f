/*
 * Shows the next arrivals at one stop, taken from the STOP_ID extra. load shows the progress bar
 * and fetches through emtArrivals with the injected StopRealTimeFetcher in lifecycleScope. It then
 * hands the list to ArrivalsAdapter, or shows a toast when the list is null or empty. onCreate,
 * the update button and onNewIntent each call load, and stopId is read from the current intent
 * every time.
 */
package com.cyrivo.free.madrid.app.ui.activities.emt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.transit.StopRealTimeFetcher
import app.ui.extensions.hide
import app.ui.extensions.show
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ActivityBusEmtArrivesBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import wd.emtArrivals

/**
 * The next arrivals at one EMT stop (extra "STOP_ID"), soonest first: the line with its destination and the
 * minutes left. The update button asks for them again.
 */
class BusEmtArrivesActivity : SimpleAdsActivity() {
    private lateinit var binding: ActivityBusEmtArrivesBinding
    private val fetcher: StopRealTimeFetcher by inject()
    private val rows = ArrivalsAdapter()

    /**
     * Read from the current intent on each use; a missing extra gives an empty id, which is still
     * used for the title and the fetch.
     */
    private val stopId: String
        get() = intent.getStringExtra("STOP_ID").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBusEmtArrivesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = getString(R.string.oldemt_stop_title, stopId)
            setDisplayHomeAsUpEnabled(true)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = rows
        binding.updateFab.setOnClickListener { load() }
        load()
    }

    // A stop opened again on top (SINGLE_TOP) shows its own arrivals.
    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        // Without setIntent, stopId would still read the old intent and reload the previous stop.
        setIntent(intent)
        supportActionBar?.title = getString(R.string.oldemt_stop_title, stopId)
        load()
    }

    private fun load() {
        binding.progressBar.show()
        lifecycleScope.launch {
            val arrivals = emtArrivals(fetcher, stopId)
            // Hidden before either outcome, so an error or empty result doesn't leave the bar
            // spinning.
            binding.progressBar.hide()
            if (arrivals == null) {
                Toast.makeText(this@BusEmtArrivesActivity, R.string.error_load_data, Toast.LENGTH_SHORT).show()
            } else {
                rows.submit(arrivals)
                // An empty list still replaces the rows, clearing the old arrivals, before the
                // toast.
                if (arrivals.isEmpty()) Toast.makeText(this@BusEmtArrivesActivity, R.string.empty_result, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private class ArrivalsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<Pair<String, Long>> = emptyList()

        fun submit(arrivals: List<Pair<String, Long>>) {
            items = arrivals
            // Redraws the whole list; rows are not compared one by one.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.widget_emt_row, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.emtWidgetRowLine).text = items[position].first
            // Seconds become whole minutes by integer division: 185 gives 3 min and 59 gives 0
            // min.
            holder.itemView.findViewById<TextView>(R.id.emtWidgetRowTime).text = "${items[position].second / 60} min"
        }

        override fun getItemCount() = items.size
    }
}
