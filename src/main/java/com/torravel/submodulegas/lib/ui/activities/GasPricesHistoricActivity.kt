/*
 * Shows one gas station's price history as a line chart, with a dropdown for choosing which
 * product's prices to plot. start() puts the station id into the intent, and the view model is
 * built from that id. onCreate sets up the binding and then collects view model state while the
 * activity is started. Each state passes through ViewModelUiStateRenderer, which calls back into
 * selectPrices, renderPriceChart and bindGasStation, so binding must be assigned before collection
 * begins.
 */
package com.torravel.submodulegas.lib.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.torravel.gasentities.domain.entities.OfferPricesHistoric
import com.torravel.submodulegas.R
import com.torravel.submodulegas.databinding.ActivityGasPricesHistoricBinding
import com.torravel.submodulegas.domain.entities.ProductType
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import fuel.price.FuelPriceFormatter
import app.gasstation.state.GasPricesHistoricViewModel
import java.time.LocalDate
import kotlinx.coroutines.launch
import logging.Log2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.gasstation.ui.GasStationFormatter
import app.gasstation.ui.HistoricUiGasStation

internal class GasPricesHistoricActivity : SimpleAdsActivity() {
    /**
     * Assigned in onCreate before the state collection is launched; the renderer reads it, so
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityGasPricesHistoricBinding

    /**
     * Built lazily on first access; the !! throws if the activity was opened without the station
     * id extra, which only start() is shown to supply.
     */
    internal val viewModel: GasPricesHistoricViewModel by viewModel {
        parametersOf(intent?.getStringExtra(STATION_ID_EXTRA)!!)
    }

    /**
     * Called on every Success state, so listeners, texts and the adapter are replaced each time
     * rather than added to.
     */
    internal fun bindGasStation(gasStation: HistoricUiGasStation, productType: ProductType) {

        val productTypeNames = mutableListOf<String>()
        // Names are kept in the same order as availableProductTypes so a dropdown position maps
        // straight back to its product type.
        for (it in gasStation.availableProductTypes)
            productTypeNames.add(GasStationFormatter.getProductTypeName(it, this))


        with(binding) {
            // setOnClickListener replaces any earlier listener, so repeated binding leaves a
            // single retry handler.
            retryLayout.retryButton.setOnClickListener {
                viewModel.onRequestRetry()
            }
            maxPriceText.text = gasStation.gasStation.stationName
            titleText.text = GasStationFormatter.formatFullAddress(gasStation.gasStation)

            // editText is nullable; if the layout has none, the selected product name is simply
            // not shown.
            searchInputLayout.editText?.setText(
                GasStationFormatter.getProductTypeName(
                    productType,
                    this@GasPricesHistoricActivity
                )
            )
            val dropDownArrayAdapter: ArrayAdapter<*> = ArrayAdapter(
                this@GasPricesHistoricActivity,
                R.layout.historic_drop_down_menu_list_item,
                productTypeNames
            )
            stationSearchInput.setAdapter(dropDownArrayAdapter)

            // position indexes availableProductTypes directly, relying on the name list built
            // above having the same order and size.
            stationSearchInput.setOnItemClickListener { _, _, position, _ ->
                viewModel.selectProductType(gasStation.availableProductTypes[position])
                Log2.i(gasStation.availableProductTypes[position].toString())
            }
        }
    }

    /**
     * Picks the price list for one product; the result is null when the historic holds no list for
     * that product.
     */
    internal fun selectPrices(historicPrices: OfferPricesHistoric, selectedProductType: ProductType): List<Double>? {
        return when (selectedProductType) {
            ProductType.BioDiesel -> historicPrices.pricesHistoricBioDiesel
            ProductType.BioEthanol -> historicPrices.pricesHistoricBioEthanol
            ProductType.CompressedNaturalGas -> historicPrices.pricesHistoricCompressedNaturalGas
            ProductType.DieselA -> historicPrices.pricesHistoricDieselA
            ProductType.DieselB -> historicPrices.pricesHistoricDieselB
            ProductType.DieselPremium -> historicPrices.pricesHistoricDieselPremium
            ProductType.LiquidNaturalGas -> historicPrices.pricesHistoricLiquidNaturalGas
            ProductType.LiquidPetrolGasses -> historicPrices.pricesHistoricLiquidPetrolGasses
            ProductType.Unleaded95E10 -> historicPrices.pricesHistoricUnleaded95E10
            ProductType.Unleaded95E5 -> historicPrices.pricesHistoricUnleaded95E5
            ProductType.Unleaded98E10 -> historicPrices.pricesHistoricUnleaded98E10
            ProductType.Unleaded98E5 -> historicPrices.pricesHistoricUnleaded98E5
        }
    }

    internal fun renderPriceChart(
        currentDate: LocalDate,
        selectedProductType: ProductType,
        selectedPrices: List<Double>?
    ) {
        // With no prices, the chart keeps whatever it drew last.
        if (selectedPrices == null) return
        with(binding) {
            val historicPricesEntries: ArrayList<Entry> = ArrayList()
            val labels = ArrayList<String>()
            // The series ends the day before currentDate: with 3 prices and currentDate on the
            // 10th, the start is the 7th and the labels are 7, 8 and 9.
            val currentHistoricPricesDate = currentDate.minusDays(selectedPrices.count().toLong())
            selectedPrices.forEachIndexed { index, elem ->
                val everyLabelElem = currentHistoricPricesDate.plusDays(index.toLong())
                // x is the list index and y the price, so points are evenly spaced whatever the
                // dates are.
                historicPricesEntries.add(Entry(index.toFloat(), elem.toFloat()))
                // Only the day of month is kept; IndexAxisValueFormatter later shows labels[x]
                // under each index.
                labels.add(everyLabelElem.dayOfMonth.toString())
            }
            val historicLineData = LineDataSet(
                historicPricesEntries,
                GasStationFormatter.getProductTypeName(selectedProductType, this@GasPricesHistoricActivity)
            )

            historicLineData.setColor(
                ContextCompat.getColor(
                    this@GasPricesHistoricActivity,
                    R.color.chart_line
                )
            )
            historicLineData.setCircleColor(
                ContextCompat.getColor(
                    this@GasPricesHistoricActivity,
                    R.color.chart_line
                )
            )
            val dataSetList: ArrayList<ILineDataSet> = ArrayList()
            dataSetList.add(historicLineData)
            val data = LineData(dataSetList)
            binding.priceChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
            // An empty description hides the chart's default description text.
            binding.priceChart.description.text = ""
            binding.priceChart.axisRight.isEnabled = false
            binding.priceChart.data = data
            binding.priceChart.legend.isEnabled = false
            (binding.priceChart.data as LineData).setDrawValues(false)
            binding.priceChart.axisLeft.valueFormatter = FuelPriceFormatter()
            binding.priceChart.xAxis.valueFormatter = IndexAxisValueFormatter(labels)
            // Leave a small margin below the lowest value of the data set
            binding.priceChart.axisLeft.axisMinimum = historicLineData.yMin - 0.005f
            // Forces a redraw so the new data and axis settings appear.
            binding.priceChart.invalidate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGasPricesHistoricBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        with(binding) {

            // The toolbar's navigation button closes the activity.
            toolbar.setNavigationOnClickListener { finish() }
        }

        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED; it is cancelled on stop
            // and restarts with a new collector on the next start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewModelFlowCollector(this@GasPricesHistoricActivity).collect()
            }
        }
    }

    companion object {
        private const val STATION_ID_EXTRA = "STATION_ID_EXTRA"

        /**
         * Only entry point shown that supplies the station id the view model needs.
         */
        fun start(
            context: Context,
            stationId: String
        ) {
            Log2.i("started")
            Intent(context, GasPricesHistoricActivity::class.java).also {
                it.putExtra(STATION_ID_EXTRA, stationId)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
