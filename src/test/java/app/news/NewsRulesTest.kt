/*
 * Loads the news list view model from the test server once notifications are permitted. It then
 * checks, by slug suffix, which news items the list keeps and in what order.
 */
package app.news

import android.Manifest
import app.news.ui2.NewsListEffect
import app.news.ui2.NewsListViewModel
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.settle
import testing.useStandInServer

@RunWith(RobolectricTestRunner::class)
class NewsRulesTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("container_base_url", "news_base_url")
        }
    }

    @Test
    fun theListKeepsTheNewsOfTheLast29DaysOnly() {
        // The notification permission is granted before the view model is created, so it is
        // already in place when loading starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val viewModel = get<NewsListViewModel>(NewsListViewModel::class.java)
        settle { viewModel.newsState.value is NewsListEffect.Success }
        // Only the slug text after the first underscore is compared, so whatever comes before it
        // is ignored.
        val names = (viewModel.newsState.value as NewsListEffect.Success).news.map { it.slug.substringAfter('_') }
        assertEquals(listOf("metro_line_5_works", "night_buses", "bike_stations"), names)
    }
}
