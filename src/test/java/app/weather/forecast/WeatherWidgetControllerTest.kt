/*
 * Checks WeatherWidgetController against an inflated weather_mini_widget layout set as a
 * Robolectric activity's content. The controller is bound first, so the three temperature views
 * show the "-°" placeholder before any data arrives. The WeatherMiniWidgetViewModel from Koin then
 * feeds Success states into bindWeather through a LiveData observer tied to the activity. The test
 * waits for that state, checks the numbers and the icon, then clicks the root view to confirm the
 * bind callback runs.
 */
package app.weather.forecast

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.weather.viewmodel.WeatherMiniWidgetViewModel
import app.weather.viewmodel.WeatherMiniWidgetViewModel.WidgetState
import com.torravel.weathersubmodule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.settle
import testing.themedActivity
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class WeatherWidgetControllerTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs once before any test in the class; the "weather_base_url" key is passed to
            // useStandInServer and its return value is not used.
            useStandInServer("weather_base_url")
        }
    }

    @Test
    fun theMiniWidgetShowsPlaceholdersThenTodaysWeatherAndOpensTheScreenOnTap() {
        val activity = themedActivity()
        val widget = LayoutInflater.from(activity).inflate(R.layout.weather_mini_widget, null) as ConstraintLayout
        activity.setContentView(widget)
        var opened = false
        val controller = WeatherWidgetController()
        controller.bind(widget) { opened = true }
        assertEquals(listOf("-°", "-°", "-°"), listOf(R.id.o, R.id.r0, R.id.t0).map { widget.findViewById<TextView>(it).text.toString() })

        val viewModel = GlobalContext.get().get<WeatherMiniWidgetViewModel>()
        // The observer must be registered before waiting, because in this test bindWeather is
        // reached only from here; without it the views would keep their placeholders even after
        // Success arrives.
        viewModel.state.observe(activity) { state -> if (state is WidgetState.Success) controller.bindWeather(state.weatherData, state.userUnits) }
        settle { viewModel.state.value is WidgetState.Success }
        val success = viewModel.state.value as WidgetState.Success
        val today = success.weatherData.todayData!!
        assertTrue(listOf(R.id.o, R.id.r0, R.id.t0).all { widget.findViewById<TextView>(it).text.matches(Regex("-?\\d+°")) })
        // dropLast(1) strips the trailing degree sign, so "21°" becomes 21; the regex check above
        // already guarantees the rest parses as an Int, including a leading minus.
        val maxText = widget.findViewById<TextView>(R.id.r0).text.toString().dropLast(1).toInt()
        val minText = widget.findViewById<TextView>(R.id.t0).text.toString().dropLast(1).toInt()
        // Both the shown texts and the raw data must keep max at or above min.
        assertTrue(maxText >= minText && today.tempMax!! >= today.tempMin!!)
        assertNotNull(widget.findViewById<ImageView>(R.id.C2).drawable)

        widget.performClick()
        assertTrue(opened)
    }
}
