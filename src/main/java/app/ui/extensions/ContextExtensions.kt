/*
 * Gives callers plain-function forms of the extensions in this package, plus helpers for toasts,
 * intent checks and the store's developer page.
 */
package app.ui.extensions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import org.joda.time.DateTime

// The helpers below are the forms callers use beside the extensions of this package.

fun dpToPx(context: Context, dips: Float): Int = context.dpToPx(dips)

fun isConnected(context: Context): Boolean = context.isConnected()

/**
 * isOnline gives the same answer as isConnected.
 */
fun Context.isOnline(): Boolean = isConnected()

fun openUrl(activity: AppCompatActivity, url: String) = activity.openUrl(url)

fun shareViaWhatsApp(context: Context, number: String) = context.shareViaWhatsApp(number)

fun sendEmailFeedback(context: Context, email: String, subject: String) =
    context.sendEmailFeedback(emailRecipient = email, subject = subject)

fun formatDateTime(dateTime: DateTime, pattern: String): String = dateTime.formatDateTime(pattern)

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * Only activities that accept the default category are counted, as for an implicit startActivity.
 */
fun Context.canHandleIntent(intent: Intent): Boolean =
    packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

/** Asks whether to open the app's store page, then opens it with [extra] appended to the query. */
fun Context.showRateDialog(appId: String, extra: String) = showAppInGooglePlayWithConsent(appId, extra)

@JvmName("isPackageInstalledOf")
fun isPackageInstalled(context: Context, packageName: String): Boolean = context.isPackageInstalled(packageName)

/**
 * Both showRateDialog forms compile to the same JVM signature (Context, String, String), so this
 * one needs its own JVM name.
 */
@JvmName("showRateDialogOf")
fun showRateDialog(context: Context, appId: String, extra: String) = context.showRateDialog(appId, extra)

fun Context.openDeveloperPage(developerId: String) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=$developerId"))
    // The intent is started only when some app can open the store link; otherwise nothing happens,
    // and no ActivityNotFoundException is thrown.
    if (canHandleIntent(intent)) startActivity(intent)
}

fun generateBitmapFromVectorDrawable(context: Context, drawResId: Int, color: Int, scale: Float): Bitmap =
    context.vectorResToBitmap(drawResId, color, scale)

/** For the callers that use `NetworkUtils.dpToPx(context, dips)`. */
object NetworkUtils {
    fun dpToPx(context: Context, dips: Float): Int = context.dpToPx(dips)
}

/**
 * Java callers see this function as hideKeyboardOf.
 */
@JvmName("hideKeyboardOf")
fun hideKeyboard(activity: androidx.appcompat.app.AppCompatActivity) = activity.hideKeyboard()
