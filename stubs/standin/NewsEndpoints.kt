// Stand-in for the news CDN of the app (path /mbc-notifications): the list of native news
// (native_notifications.json), each news page (<slug>.html) and the news images, from a small news set whose
// dates are counted back from today (UTC), so the slugs (yyyyMMdd_name) move with the clock.
package standin

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import javax.imageio.ImageIO

object NewsEndpoints {
    private const val PATH = "/mbc-notifications/"

    private class News(val name: String, val daysAgo: Long, val title: String, val source: String, val body: String)

    private val newsSet = listOf(
        News("metro_line_5_works", 1, "Metro line 5 closed between two stations this weekend", "Metro",
            "<p>Line 5 is closed this weekend for track works.</p><img src=\"/images/line5.png\"><p>Replacement buses run every 5 minutes.</p>"),
        News("night_buses", 10, "New night bus lines from Monday", "Bus",
            "<p>Three new night lines start on Monday.</p><ul><li>N30</li><li>N31</li><li>N32</li></ul>"),
        News("bike_stations", 29, "Twenty new bike share stations", "Bike",
            "<p>The bike share adds twenty stations.</p><img src=\"/images/bike.png\">"),
        News("card_fares", 30, "Transport card fares for the new year", "Fares", "<p>Fares stay the same.</p>"),
        News("summer_timetable", 45, "Summer timetable on commuter trains", "Trains", "<p>Trains run less often in summer.</p>"),
    )

    private fun slug(news: News, today: LocalDate) =
        today.minusDays(news.daysAgo).format(DateTimeFormatter.BASIC_ISO_DATE) + "_" + news.name

    fun register(server: StandInServer) {
        server.route(PATH) { request ->
            val today = LocalDate.now(ZoneOffset.UTC)
            val file = request.path.removePrefix(PATH)
            when {
                file == "native_notifications.json" -> StandInResponse(200, newsSet.joinToString(",", "[", "]") {
                    """{"title":"${it.title}","slug":"${slug(it, today)}","imagePath":"/images/${it.name}.png","source":"${it.source}","photoSource":"${it.source}"}"""
                })
                file.endsWith(".html") -> newsSet.firstOrNull { slug(it, today) == file.removeSuffix(".html") }
                    ?.let { StandInResponse(200, "<h2>${it.title}</h2>${it.body}", "text/html; charset=utf-8") }
                    ?: StandInResponse(404, "no news ${file.removeSuffix(".html")}", "text/plain")
                file.startsWith("images/") && file.endsWith(".png") -> StandInResponse(200, image(file), "image/png")
                else -> StandInResponse(404, "not found", "text/plain")
            }
        }
    }

    /** A plain 64×32 image whose colour follows its name. */
    private fun image(name: String): ByteArray {
        val image = BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(name.hashCode() and 0xFFFFFF); fillRect(0, 0, 64, 32); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
