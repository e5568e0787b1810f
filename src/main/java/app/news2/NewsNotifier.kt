/*
 * Validates news push data and shows it as a system notification. A caller is expected to check
 * the map with isValidNews first, then read its fields with the getters, which throw
 * NullPointerException on a missing key, and pass them to show. show creates the channel if
 * needed, builds the notification with a downloaded image and posts it under one fixed id. Each
 * new news notification therefore replaces the previous one.
 */
package app.news2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import com.torravel.submodulenews.R
import com.torravel.submodulenews.lib.ui.LoadingNewsActivity
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object NewsNotifier {

    fun getTitle(data: Map<String, String>) : String {
        return data["title"]!!
    }

    fun getSlug(data: Map<String, String>) : String {
        return data["slug"]!!
    }

    /**
     * Missing or unparsable values count as visible. Only the exact strings true and false are
     * recognized, so True falls back to the default of true.
     */
    fun isVisible(data: Map<String, String>) : Boolean {
        val visible = data["visible"]?.toBooleanStrictOrNull()

        return visible ?: true
    }

    fun getImagePath(data: Map<String, String>) : String {
        return data["imagePath"]!!
    }

    fun isValidNews(newsData: Map<String, String>?, isDebug: Boolean): Boolean {

        if(newsData.isNullOrEmpty()) return false

        // A missing debugOnly key counts as true, so such news passes only in debug builds;
        // toBoolean is case-insensitive here.
        val isDebugOnly = newsData.getOrDefault("debugOnly", "true").toBoolean()

        if(isDebugOnly && !isDebug) return false

        val type = newsData.getOrDefault("type", "empty")

        if(type != "typeNews") return false

        val version = newsData.getOrDefault("version", "0")

        // The version is compared as text, so 2.0 is rejected.
        if(version != "2") return false

        if(!newsData.containsKey("title") || newsData["title"].isNullOrEmpty()) return false

        if(!newsData.containsKey("slug") || newsData["slug"].isNullOrEmpty()) return false

        if(!newsData.containsKey("imagePath") || newsData["imagePath"].isNullOrEmpty()) return false

        return true
    }

    /**
     * The image is downloaded synchronously through buildNotification, so call this off the main
     * thread, where Android forbids network access.
     */
    fun show(context: Context, title: String, imagePath: String, slug: String) {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android O; before that, the builder's sound, vibration and
        // priority apply directly.
        val isNotificationChannelNull = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                notificationManager.getNotificationChannel("NEWS_CHANNEL_ID") == null

        if(isNotificationChannelNull) {
            notificationManager.createNotificationChannel(createChannel(context))
        }

        val notification = buildNotification(
            context,
            "NEWS_CHANNEL_ID",
            title,
            imagePath,
            slug,
        )

        notificationManager.notify(578947, notification)
    }

    private fun buildNotification(context : Context, channelId: String, title: String, mediaPath: String, slug: String): Notification {

        val builder = NotificationCompat.Builder(context, channelId).apply {
            val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val notificationBitmap = downloadBitmap(
                NewsConfig.buildImageUrl(
                    context = context,
                    imagePath = mediaPath
                )
            )

            // FLAG_IMMUTABLE exists only from API 23, so older versions use no extra flag.
            val miiFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                0
            }

            val resultIntent = LoadingNewsActivity.createIntent(
                context,
                slug
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }

            // Request code 0 is reused for every news item, so FLAG_UPDATE_CURRENT replaces the
            // extras of the existing PendingIntent with this slug. The stack builder adds the
            // activity's declared parents behind it for back navigation.
            val resultPendingIntent = TaskStackBuilder.create(context).addNextIntentWithParentStack(resultIntent).getPendingIntent(
                0,
                miiFlags or PendingIntent.FLAG_UPDATE_CURRENT,
            )

            setContentTitle(title)
            setTicker(title)
            setSmallIcon(NewsConfig.getIconRes(context))
            setAutoCancel(true)
            setSound(defaultSound)
            // Starts at once, then gives three 200 ms pulses separated by 200 ms pauses.
            setVibrate(longArrayOf(0L, 200L, 200L, 200L, 200L, 200L))
            setColor(ContextCompat.getColor(context, NewsConfig.getColorRes(context)))
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentText(context.getString(R.string.news_notification_text))
            setContentIntent(resultPendingIntent)

            // With no image, the notification shows only the title and text.
            if (notificationBitmap != null) {
                setLargeIcon(notificationBitmap)
                setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(notificationBitmap)
                )
            }
        }

        return builder.build()
    }

    private fun downloadBitmap(url: String?): Bitmap? {

        if (url == null) return null

        return try {
            val connection: HttpURLConnection = (URL(url).openConnection() as HttpURLConnection).apply {
                doInput = true
                connect()
            }

            val inputStream = connection.inputStream
            // decodeStream returns null for data it cannot decode, which also leaves the
            // notification without a picture; only IOException is caught here.
            BitmapFactory.decodeStream(inputStream).also { inputStream.close() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private fun createChannel(context : Context): NotificationChannel {
        val channelName = context.getString(R.string.news_channel_name)
        val channelDescription = context.getString(R.string.news_channel_description)
        val channelImportance = NotificationManager.IMPORTANCE_DEFAULT
        // This id must match the one that show checks and passes to the builder.
        return NotificationChannel("NEWS_CHANNEL_ID", channelName, channelImportance).apply {
            description = channelDescription
        }
    }
}
