/*
 * Binds one real-time row for route 27 and checks how arrivals are labelled by the time left:
 * under a minute shows as >>>, and later arrivals show whole minutes.
 */
package app.ui.transit

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.stopinfo.StopRouteRealTimes
import app.transit.TransitDataSource
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import com.torravel.univ.databinding.ViewHolderRealTimeItemBinding
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Success
import sollavia.items.RealTimeItem
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class RealTimeItemViewHolderTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer()
        }
    }

    @Test
    fun arrivalsAreLabelledByTimeLeft() {
        val koin = GlobalContext.get()
        // The routes come from the data source behind the test server, and route 27 must be among
        // them or first() throws.
        val routes = runBlocking { koin.get<TransitDataSource>().fetchRoutes(listOf(AppDependencies.emtAgency)) }
        val route = (routes as Success).value.first { it.humanId == "27" }
        val now = ZonedDateTime.now(ZoneId.of("Europe/Madrid"))
        // The extra 5 s keep each arrival inside its whole minute while the test runs, so 305 s
        // shows 5min and 1505 s shows 25min.
        val arrivals = listOf(now.plusSeconds(30), now.plusSeconds(305), now.plusSeconds(1505)).map { it to emptyMap<String, String>() }

        // The theme is set before inflating, so that themed attributes in the layout resolve.
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.EmtTheme) }
        val row = LayoutInflater.from(context).inflate(R.layout.itemArticle, FrameLayout(context), false)
        // The holder's three other dependencies are resolved from Koin by type.
        RealTimeItemViewHolder(row, koin.get(), koin.get(), koin.get()).bind(RealTimeItem(StopRouteRealTimes(route, "Cibeles", arrivals)))

        val view = ViewHolderRealTimeItemBinding.bind(row)
        assertEquals("27", view.routeHumanIdTv.text.toString())
        assertEquals(">>>", view.proxTv.text.toString())
        assertEquals("5min", view.nextTv.text.toString())
        // The third label only has to start with 25min, and the failure message shows the actual
        // text.
        assertTrue(view.afterNextTv.text.toString(), view.afterNextTv.text.startsWith("25min | "))
    }
}
