/*
 * Extension functions on Context that render line ids as badge spans, check connectivity and
 * installed packages, convert units and vectors, and launch other apps, the store, email or a chat
 * link. The report from collectDeviceInfo feeds both sendEmailFeedback, as plain text, and
 * shareViaWhatsApp, as URL-encoded text. openAppOrStore chains isPackageInstalled, openApp and the
 * consent dialog, whose positive button calls openInPlayStore. No state is shared; each function
 * reads what it needs from the receiving Context.
 */
package app.ui.extensions

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.PackageInfoCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.ConfigurationCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.analytics.Analytics
import com.alrofen.transit.shared.R
import com.alrofen.transit.shared.lib.ui.EmailIntentBuilder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Log2


/**
 * Joins the distinct ids with hyphens into a single badge: ["1","2","1"] becomes "1-2", spanned
 * from 0 to 3, and the trailing space added after it stays outside the span.
 */
fun Context.showLineBadges(lineIds: List<String>, textView: TextView, color: Int) {
    val builder = SpannableStringBuilder()
    builder.append(lineIds.distinct().fold("") { acc, next ->
        if (acc.isEmpty()) next else "$acc-$next"
    }.trim())

    builder.setSpan(
        BadgeSpan(this, color, R.color.b),
        0,
        builder.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    builder.append(" ")
    textView.text = builder
}

/**
 * Gives each distinct id its own badge, using nColor when the id contains an uppercase "N" and
 * color otherwise; each span starts at length minus the id's length, so ["N1","2"] gets spans 0..2
 * and 3..4, with a space after each badge.
 */
fun Context.showLineBadgesHighlightingN(
    lineIds: List<String>,
    textView: TextView,
    color: Int,
    nColor: Int = R.color.a
) {
    val builder = SpannableStringBuilder()
    lineIds.distinct().forEach { line ->
        builder.append(line)
        if (line.contains("N")) {
            builder.setSpan(
                BadgeSpan(this, nColor, R.color.b),
                builder.length - line.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            builder.setSpan(
                BadgeSpan(this, color, R.color.b),
                builder.length - line.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        builder.append(" ")
    }
    textView.text = builder
}

/**
 * NewApi is suppressed because activeNetwork and getNetworkCapabilities are only reached behind
 * the API 23 check below.
 */
@SuppressLint("NewApi")
fun Context.isConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val network = connectivityManager.activeNetwork ?: return false
        val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only Wi-Fi, cellular and VPN transports count as connected; a network with only another
        // transport, such as Ethernet, returns false.
        return when {
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
            else -> false
        }
    } else {
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork?.isConnected == true
    }
}

/**
 * getPackageInfo throws NameNotFoundException for an unknown package, which is logged as a warning
 * and reported as not installed.
 */
fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        Log2.warn(e.localizedMessage ?: "null", e)
        false
    }
}

/**
 * Scales by display density and truncates: at density 1.5, 10dp gives 15px and 10.5dp gives 15.75,
 * returned as 15.
 */
fun Context.dpToPx(dips: Float): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, resources.displayMetrics)
        .toInt()
}

/**
 * Uses the default locale; a second argument placeholder in the resource would throw
 * MissingFormatArgumentException.
 */
fun Context.formatResString(@StringRes baseResId: Int, param: String): String {
    return String.format(getString(baseResId), param)
}

/**
 * If the app's own package lookup fails, both version fields read "unknown", as does carrier when
 * no TelephonyManager is returned; locales arrive as a comma-separated tag list, so "en-US,fr-FR"
 * becomes two entries.
 */
fun Context.collectDeviceInfo(): SupportTechnicalReport {
    var packageInfo: PackageInfo?
    try {
        packageInfo = packageManager.getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        packageInfo = null
    }

    val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
    return SupportTechnicalReport(
        packageName = packageName,
        versionCode = packageInfo?.let { PackageInfoCompat.getLongVersionCode(it) }?.toString() ?: "unknown",
        versionName = packageInfo?.versionName ?: "unknown",
        model = Build.MODEL,
        brand = Build.BRAND,
        device = Build.DEVICE,
        sdkInt = Build.VERSION.SDK_INT.toString(),
        codeName = Build.VERSION.CODENAME,
        release = Build.VERSION.RELEASE,
        carrier = telephonyManager?.networkOperatorName ?: "unknown",
        langs = ConfigurationCompat.getLocales(resources.configuration).toLanguageTags().split(",")
    )
}

/**
 * Does nothing when no view has focus, since the window token comes from that view.
 */
fun AppCompatActivity.hideKeyboard() {
    this.currentFocus?.let { view ->
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}

fun Context.openApp(packageName: String) {
    packageManager.getLaunchIntentForPackage(packageName)?.let { startActivity(it) }
}

/**
 * An installed package without a launch intent opens nothing; the store is offered only for
 * missing packages, behind a confirmation dialog.
 */
fun Context.openAppOrStore(packageName: String, referrer: String) {
    if (isPackageInstalled(packageName)) {
        openApp(packageName)
    } else {
        showAppInGooglePlayWithConsent(packageName, referrer)
    }
}

/**
 * Only records analytics and never requests the permission: on SDK 33 it logs NOTIF_PERM_CHECK,
 * then NOTIF_PERM_YES or NOTIF_PERM_NO, each with suffix "33".
 */
fun Context.checkNotificationPermission() {
    val sdk = Build.VERSION.SDK_INT.toString()
    Analytics.logEventWithSuffix("NOTIF_PERM_CHECK", sdk)
    if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
        Analytics.logEventWithSuffix("NOTIF_PERM_YES", sdk)
    } else {
        Analytics.logEventWithSuffix("NOTIF_PERM_NO", sdk)
    }
}

/**
 * referrer is appended right after the package id with no separator, so "&referrer=x" yields
 * details?id=pkg&referrer=x.
 */
fun Context.openInPlayStore(packageName: String, referrer: String) {
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "market://details?id=$packageName$referrer"
                )
            )
        )
    } catch (anfe: ActivityNotFoundException) {
        // When no app handles the market scheme, the same query opens as a web link.
        Log2.warn(anfe.localizedMessage ?: "null", anfe)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName$referrer")
            )
        )
    }

}

/**
 * The negative button only dismisses the dialog.
 */
fun Context.showAppInGooglePlayWithConsent(packageName: String, referrer: String) {
    MaterialAlertDialogBuilder(this@showAppInGooglePlayWithConsent)
        .setTitle(R.string.u)
        .setPositiveButton(R.string.e) { _, _ ->
            openInPlayStore(packageName, referrer)
        }
        .setNegativeButton(R.string.b) { _, _ -> }
        .show()
}

fun Context.sendEmailFeedback(emailRecipient: String, subject: String) {
    val deviceInfoStr = collectDeviceInfo().toPlainText(getString(R.string.z))
    val emailIntent = EmailIntentBuilder.from(this)
        .addTo(emailRecipient)
        .setSubject(subject)
        .setBody(deviceInfoStr)
        .buildIntent()
    startActivity(Intent.createChooser(emailIntent, getString(R.string.w)))
}

/**
 * Uses the URL-encoded report so line breaks and spaces survive inside the link's text query.
 */
fun Context.shareViaWhatsApp(number: String) {
    val deviceInfoStr = collectDeviceInfo().toUrlEncodedText(getString(R.string.z))
    val url = "https://wa.me/$number?text=$deviceInfoStr"
    startActivity(
        Intent(
            Intent.ACTION_VIEW,
            Uri.parse(url)
        )
    )
}

/**
 * Bitmap size is intrinsic size times scale, truncated: a 24x24 vector at scale 1.5 gives 36x36.
 * colorId goes to setTint as a color value, applied before drawing so it shows in the bitmap.
 */
fun Context.vectorResToBitmap(drawResId: Int, colorId: Int? = null, scale: Float = 1f): Bitmap {
    val vectorDrawable = VectorDrawableCompat.create(
        resources,
        drawResId,
        null
    )
    val bitmap = Bitmap.createBitmap(
        (vectorDrawable!!.intrinsicWidth * scale).toInt(),
        (vectorDrawable.intrinsicHeight * scale).toInt(),
        Bitmap.Config.ARGB_8888
    )
    val canvas = Canvas(bitmap)
    vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
    colorId?.let { DrawableCompat.setTint(vectorDrawable, it) }
    vectorDrawable.draw(canvas)
    return bitmap
}
