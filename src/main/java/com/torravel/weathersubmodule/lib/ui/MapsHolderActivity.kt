/*
 * Hosts a weather map screen. start packs a latitude and longitude string into the launch intent,
 * and onCreate passes them into the arguments of a WeatherMapsFragment placed in the fragment
 * container.
 */
package com.torravel.weathersubmodule.lib.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.torravel.weathersubmodule.R
import com.torravel.weathersubmodule.databinding.ActivityMapsHolderBinding
import com.alrofen.ads.lib.ui.SimpleAdsActivity

class MapsHolderActivity : SimpleAdsActivity() {


    companion object {

        /**
         * Both coordinates travel as strings under the "LAT" and "LNG" keys that onCreate reads
         * back, so the two places must use the same keys.
         */
        fun start( context: Context, lat: String, lng: String ) {
            val i = Intent( context, MapsHolderActivity::class.java )
            i.putExtra( "LAT", lat )
            i.putExtra("LNG", lng )
            context.startActivity( i )
        }

    }


    private lateinit var binding: ActivityMapsHolderBinding


    override fun onCreate( savedInstanceState: Bundle? ) {
        super.onCreate( savedInstanceState )
        binding = ActivityMapsHolderBinding.inflate( layoutInflater )
        setContentView( binding.root )

        // The fragment is added only on first creation, because the fragment manager restores it
        // after recreation; the !! reads throw if either extra is absent.
        if( savedInstanceState == null ) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed( true )
                add(
                    R.id.fragmentContainer,
                    WeatherMapsFragment::class.java,
                    WeatherMapsFragment.createArguments(
                        lat = intent.getStringExtra( "LAT" )!!,
                        lng = intent.getStringExtra( "LNG" )!!,
                    ),
                    null
                )
            }.commit()
        }


    }

}
