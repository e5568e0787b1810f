/*
 * Hosts the weather screen as a single WeatherFragment, opened either directly through start or
 * from a notification through a PendingIntent. Back presses go to an injected
 * WeatherHolderPresenter, which calls navigateBack when the activity should really go back. A
 * notification launch is logged to analytics both on fresh creation and when a new intent reaches
 * an existing instance. When the activity finishes as the root of its task, it starts the
 * package's MAIN activity in a new task.
 */
package com.torravel.weathersubmodule.lib.ui

import app.analytics.Analytics
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torravel.weathersubmodule.R
import com.alrofen.ads.lib.ui.SimpleAdsActivity
import com.alrofen.transit.shared.R as SharedR
import com.alrofen.transit.shared.mvp.presenter.BasePresenter
import logging.Log2
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import weather.presenter.WeatherHolderPresenter

class WeatherHolderActivity : SimpleAdsActivity(), WeatherHolderPresenter.View2 {


    companion object {

        private val NOTIFICATION_EXTRA = "FROM_NOTIFICATION"
        private val NOTIFICATION_SECTION = "section_weather_notification"

        /**
         * Request code 0 with FLAG_UPDATE_CURRENT makes every call return the same PendingIntent
         * with its extras refreshed. SINGLE_TOP lets an instance already on top receive the tap
         * through onNewIntent instead of being created again.
         */
        fun getNotificationPendingIntent( context: Context, ): PendingIntent {
            val intent = Intent(context, WeatherHolderActivity::class.java)
            intent.putExtra( NOTIFICATION_EXTRA, true )
            intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP )

            // FLAG_IMMUTABLE is combined in only on API 23 and above, the level where the constant
            // exists.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,  // requestCode
                intent,
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                else PendingIntent.FLAG_UPDATE_CURRENT
            )

            return pendingIntent
        }

        fun start(context: Context) {
            val i = Intent(context, WeatherHolderActivity::class.java)
            context.startActivity(i)
            (context as? AppCompatActivity)?.overridePendingTransition( SharedR.anim.openEnter, SharedR.anim.openExit )
        }
    }


    /**
     * Koin resolves this lazily on first use and passes this activity as the presenter's view.
     */
    val weatherPresenter: WeatherHolderPresenter by inject { parametersOf(this) }


    override fun getPresenter(): BasePresenter? = null


    /** WeatherHolderPresenter.View2 **/

    override fun onBackPressed() {
        // Back goes to the presenter first; the activity leaves only when the presenter calls
        // navigateBack, which runs the default back handling.
        weatherPresenter.onBackPressed()
    }

    override fun navigateBack() {
        super.onBackPressed()
    }
    /** WeatherHolderPresenter.View2 **/


    override fun onCreate( savedInstanceState: Bundle? ) {
        super.onCreate(savedInstanceState)
        setContentView( R.layout.activityWeatherHolder )

        // Adding only on first creation avoids a second WeatherFragment after recreation, since
        // the fragment manager restores the first one.
        if( savedInstanceState == null ) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.contentFrame,
                    WeatherFragment.newInstance(),
                    "WeatherFragment2"
                )
                .commit()
        }

        intent?.apply {
            // The savedInstanceState check keeps a rotation or other recreation from logging the
            // same notification open a second time.
            if( savedInstanceState == null && this.getBooleanExtra(NOTIFICATION_EXTRA, false ) ) {
                Analytics.logEvent( NOTIFICATION_SECTION )
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.apply {
            // Covers the SINGLE_TOP case, where a notification tap reaches an existing instance
            // without a new onCreate.
            if( this.getBooleanExtra(NOTIFICATION_EXTRA, false ) ) {
                Analytics.logEvent( NOTIFICATION_SECTION )
            }
        }
    }


    override fun onPause() {
        super.onPause()

        // Only a real finish, not a pause for another activity, plays the close animation and may
        // start the main activity.
        if( isFinishing ) {
            overridePendingTransition( SharedR.anim.closeEnter, SharedR.anim.closeExit )
            relaunchMainActivity()
        }
    }


    /**
     * When this activity is the task root, starts the package's MAIN activity
     * in a new task.
     **/
    private fun relaunchMainActivity() {
        if( isTaskRoot ) {
            try {
                // Takes the first activity found for ACTION_MAIN in this package. An empty result
                // throws on index 0 and, like a class that cannot be loaded, ends in the catch,
                // which only logs.
                val activitiesData = packageManager.queryIntentActivities(
                    Intent(Intent.ACTION_MAIN).setPackage(applicationContext.packageName),
                    0
                )
                val className = activitiesData[0].activityInfo.name
                val mainActivityClazz = Class.forName(className)

                applicationContext.startActivity(
                    Intent(applicationContext, mainActivityClazz).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } catch (e: Exception) {
                Log2.i("Can't find the MAIN activity for package ${applicationContext.packageName}")
            }
        }
        else Log2.e2("WeatherHolderActivity is not Task Root")
    }


}
