package launch

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.StandInPlayServices
import testing.StandInPlayStore
import testing.useStandInServer
import java.io.File

/**
 * Starts the app the way Android would, on this host: the stand-in server, the manifest's Application,
 * then the launcher activity, or the one named by -Dlaunch.activity with -Dlaunch.extras
 * ("name=value;…", a value of digits is an int, one in single quotes a string, true/false a boolean, @type/name a resource id), on a device
 * with Google Play (the stand-ins of its Play services and in-app review). Each activity that the app starts comes up in turn, as on the
 * device; once none follows, it lets the last screen settle, prints its visible texts and view ids, and writes target/screens/<activity>.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StandInPlayServices::class, StandInPlayStore::class], instrumentedPackages = ["com.google.android.gms.common"])
class StartCommand {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            useStandInServer("container_base_url", "files_base_url", "functions_base_url", "emt_posters_base_url", "crtm_posters_base_url", "parking_base_url", "backend_base_url", "weather_base_url", "news_base_url", "card_server_url")
            System.setProperty("settings.bike_statuses_url", System.getProperty("settings.container_base_url") + "/biciMadStations")
            System.setProperty("settings.quavira_url", System.getProperty("settings.container_base_url") + "/planner2")
            System.setProperty("settings.lorlazo_timetable_base_url", System.getProperty("settings.container_base_url"))
            System.setProperty("settings.lorlazo_realtime_url", System.getProperty("settings.container_base_url") + "/lorlazo/departures")
            System.setProperty("settings.metro_times_base_url", System.getProperty("settings.container_base_url"))
        }
    }

    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = System.getProperty("launch.activity")?.let { Intent().setClassName(context, it) }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        System.getProperty("launch.extras")?.split(";")?.filter { "=" in it }?.forEach { pair ->
            val (name, value) = pair.split("=", limit = 2)
            when {
                value.length > 1 && value.startsWith("'") && value.endsWith("'") -> intent.putExtra(name, value.trim('\''))
                value.startsWith("@") -> intent.putExtra(name, context.resources.getIdentifier(value.substring(1), null, context.packageName))
                value.toIntOrNull() != null -> intent.putExtra(name, value.toInt())
                value == "true" || value == "false" -> intent.putExtra(name, value.toBoolean())
                else -> intent.putExtra(name, value)
            }
        }
        @Suppress("UNCHECKED_CAST")
        fun open(intent: Intent) = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        var activity = open(intent)
        val settleMillis = System.getProperty("launch.settleMillis", "4000").toLong()
        var end = System.currentTimeMillis() + settleMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
            shadowOf(context).nextStartedActivity?.takeIf { it.component != null }?.let {
                activity = open(it)
                end = System.currentTimeMillis() + settleMillis
            }
        }
        val root = activity.window.decorView
        println("Screen of ${activity.javaClass.name}:")
        printViews(root, "  ")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: ${file.absolutePath}")
    }

    private fun printViews(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }
        if (id != null || text != null) println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), "$indent  ")
    }
}
