/*
 * Builds and posts reminder notifications. Each Reminder pairs a number with a text resource. The
 * two show methods choose a channel, a title and a notification id from that number, then post
 * through one shared path. On Android O and later the channel is created the first time it is
 * missing, named after the title text. Ids are offset per channel, so the daily and personal-card
 * forms of one reminder are separate notifications, and posting the same one again replaces it.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import com.cyrivo.free.madrid.R

/** Reminder notifications: which one ([d0Notification]…[d5Notification], its text), shown on the daily or the personal-card channel. */
object ReminderNotifier {
    /**
     * id serves both as the reminder's number and as the offset in the notification id.
     */
    class Reminder(val id: Int, @StringRes val text: Int)

    fun d0Notification() = Reminder(0, R.string.card_reminder_d0)
    fun d1Notification() = Reminder(1, R.string.card_reminder_d1)
    fun d3Notification() = Reminder(3, R.string.card_reminder_d3)
    fun d5Notification() = Reminder(5, R.string.card_reminder_d5)

    /**
     * Daily ids are 7100 plus the reminder id; for example, d3 is posted as 7103.
     */
    fun showDailyNotification(context: Context, reminder: Reminder) =
        show(context, "DAILY_REMINDER_CHANNEL_ID", R.string.card_reminder_daily_title, 7100 + reminder.id, reminder)

    /**
     * Personal-card ids start at 7200; for example, d3 is 7203. They cannot clash with daily ids
     * while reminder ids stay below 100.
     */
    fun showPersonalCardNotification(context: Context, reminder: Reminder) =
        show(context, "PERSONAL_CARD_CHANNEL_ID", R.string.card_reminder_personal_title, 7200 + reminder.id, reminder)

    private fun show(context: Context, channelId: String, @StringRes title: Int, id: Int, reminder: Reminder) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        /**
         * Channels exist only from API 26 on. An existing channel is left as it is, so a changed
         * title text does not rename it.
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(NotificationChannel(channelId, context.getString(title), NotificationManager.IMPORTANCE_DEFAULT))
        }
        /**
         * Auto-cancel removes the notification when the user taps it.
         */
        manager.notify(id, NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.card_dialog_info)
            .setContentTitle(context.getString(title))
            .setContentText(context.getString(reminder.text))
            .setAutoCancel(true)
            .build())
    }
}
