/*
 * Shows a list of CompanyApp entries in an adapter-backed list view, one row per app. getCount and
 * getItem read straight from apps, and each row's id is its position. getView reuses a recycled
 * row when it is given one, otherwise it inflates a new row. It then fills the row with a display
 * name and an icon picked for that app.
 */
package benefits.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.torravel.purchases.R
import com.torravel.purchases.databinding.ListItemBenefitBinding
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.BarcelonaTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.KissWeather
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.MadridPollution
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.MadridTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.SanDiegoTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.SpainElectricityFares
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.SpainGasStations
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.SpainTides
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.TallinnTransit
import com.alrofen.transit.shared.mvp.domain.entities.apps.CompanyApp.ZaragozaTransit

/**
 * Row order follows the apps list, and every position the list passes in is used as a direct index
 * into it.
 */
class BenefitsAdapter(private val context: Context, val apps: List<CompanyApp>) :
    BaseAdapter() {

    override fun getCount(): Int {
        return apps.size
    }

    override fun getItem(position: Int): Any {
        return apps[position]
    }

    /**
     * Ids are just positions: the row at position 3 gets id 3, whatever app sits there.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        // A recycled row is bound again rather than inflated. Only when no view is passed is
        // list_item_benefit inflated, with a null parent, so the row comes back unattached for the
        // list to add itself.
        val binding: ListItemBenefitBinding = view?.let { ListItemBenefitBinding.bind(it) }
            ?: ListItemBenefitBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.list_item_benefit, null)
            )
        // Neither when block has an else branch, so each compiles only while it covers every
        // CompanyApp case. A new app needs an entry in both blocks.
        binding.b.text = when (apps[position]) {
            BarcelonaTransit -> "Barcelona"
            SpainElectricityFares -> "Tarifas Luz Precio"
            KissWeather -> "KISS Weather"
            MadridPollution -> "Madrid Contaminación"
            MadridTransit -> "Madrid MBC"
            SanDiegoTransit -> "San Diego Bus Trolley Coaster"
            SpainTides -> "Mareas Puertos y Playas"
            ZaragozaTransit -> "Zaragoza BTC"
            TallinnTransit -> "Tallinn Troll Buss Tramm"
            SpainGasStations -> "Gasolineras"
        }
        // The icon is chosen from the same app value. The branches here are in a different order
        // from the label block, which makes no difference to the result.
        binding.c.setImageResource(
            when (apps[position]) {
                BarcelonaTransit -> R.drawable.ic_barcelona_transit
                KissWeather -> R.drawable.ic_kiss_weather
                MadridPollution -> R.drawable.ic_madrid_pollution
                MadridTransit -> R.drawable.ic_madrid_transit
                SanDiegoTransit -> R.drawable.ic_san_diego_transit
                SpainElectricityFares -> R.drawable.ic_spain_electricity_fares
                SpainTides -> R.drawable.ic_spain_tides
                TallinnTransit -> R.drawable.ic_tallinn_transit
                SpainGasStations -> R.drawable.ic_spain_gas_stations
                ZaragozaTransit -> R.drawable.ic_zaragoza_transit
            }
        )
        return binding.root
    }

}
