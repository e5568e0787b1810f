/*
 * Downloads an APK from a URL passed in the launching intent into the app's private apk directory,
 * showing progress, then hands the file to the system package installer. A network interceptor
 * wraps each response body so the inner listener can push percentages to the progress bar on the
 * UI thread. The OkHttp callback writes the body to disk on its own thread, then launches
 * installApk in the activity's lifecycle scope. installApk copies the file into a PackageInstaller
 * session and commits it with a broadcast to UpdateReceiver. Network, HTTP and write failures end
 * in a dialog whose OK button finishes the activity.
 */
package com.alrofen.common.updater.lib.ui

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.alrofen.common.updater.R
import com.alrofen.common.updater.databinding.ActivityAppDownloaderBinding
import logging.Logger
import progress.ProgressResponseBody
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink

class AppDownloaderActivity : AppCompatActivity() {

    companion object {
        /**
         * Callers pass the full download URL; onCreate reads it back under the same extra key and
         * fails with a null assertion if it is absent.
         */
        fun start(context: Context, url: String) {
            val intent = Intent(context, AppDownloaderActivity::class.java)
            intent.putExtra("EXTRA_URL", url)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAppDownloaderBinding

    inner class DownloadProgressListener(private val apkFile: File) : ProgressResponseBody.ProgressListener {
        override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
            // Percent is bytes read over total, so 512 of 2048 bytes gives 25; when the length is
            // unknown or zero it stays 0 rather than dividing by it.
            val percent = if (contentLength > 0) ((bytesRead.toFloat() / contentLength.toFloat()) * 100).roundToInt() else 0

            // The listener is called on the OkHttp thread, so the view update is posted to the
            // main thread.
            runOnUiThread {
                binding.progressBar.progress = percent
            }

        }
    }

    /**
     * Registered as a network interceptor, so it sees each raw network response, and the wrapped
     * body reports progress as the callback reads it.
     */
    class ProgressInterceptor(private val listener: DownloadProgressListener) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalResponse = chain.proceed(chain.request())

            // Grab the body, and if non-null, wrap it with our ProgressResponseBody
            originalResponse.body?.let { responseBody ->
                return originalResponse.newBuilder()
                    .body(ProgressResponseBody(responseBody, listener))
                    .build()
            }

            // No body is present; return the original response
            return originalResponse
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppDownloaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val url = intent.getStringExtra("EXTRA_URL")!!
        // The last path segment becomes the file name, so a URL ending in /app.apk saves to
        // apk/app.apk, overwriting any earlier file of that name.
        val fileName = url.split("/").last()

        val apkDir = File(filesDir, "apk")
        // The result is ignored because the directory may already exist from an earlier download.
        apkDir.mkdir()
        val apkFile = File(apkDir, fileName)

        val listener = DownloadProgressListener(apkFile)

        val client = OkHttpClient.Builder()
            .addNetworkInterceptor(ProgressInterceptor(listener))
            .build()

        val request = Request.Builder()
            .url(url)
            .build()

        // enqueue runs the call off the main thread; both callbacks run on an OkHttp worker
        // thread, not the UI thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.e("Error while downloading apk", e)
                runOnUiThread {
                    // Inside runOnUiThread the current looper is the main one; the error dialog
                    // appears two seconds after the failure.
                    Handler(Looper.myLooper()!!).postDelayed({
                        val dialog = MaterialDialog(this@AppDownloaderActivity)
                        dialog.title(R.string.download_error_title)
                        dialog.message(R.string.download_error_message)
                        dialog.positiveButton(android.R.string.ok) {
                            finish()
                        }
                        dialog.show()
                    }, 2000L)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // A non-2xx status is closed and routed through onFailure so it gets the same
                // error dialog as a network failure.
                if (!response.isSuccessful) {
                    response.close()
                    onFailure(call, IOException("Unexpected response code ${response.code}"))
                    return
                }
                // With no body nothing is written or installed and no dialog is shown.
                val source = response.body?.source() ?: return
                try {
                    source.use {
                        // writeAll drains the source as it writes, which is what drives the
                        // progress listener; use closes both source and sink.
                        apkFile.sink().buffer().use { sink -> sink.writeAll(it) }
                    }
                } catch (e: IOException) {
                    // The partial file is removed so a truncated APK is never passed to the
                    // installer.
                    apkFile.delete()
                    onFailure(call, e)
                    return
                }
                // Install once the whole file has been written
                lifecycleScope.launch { installApk(apkFile) }
            }
        })
    }

    /**
     * Runs on the IO dispatcher after the file is complete; getUriForFile throws unless a
     * FileProvider with the authority packageName.provider covers the apk directory.
     */
    private suspend fun installApk(file: File) {
        withContext(Dispatchers.IO) {
            val uri =
                FileProvider.getUriForFile(applicationContext, "$packageName.provider", file)
            val packageInstaller = packageManager.packageInstaller

            contentResolver.openInputStream(uri)?.use { input ->
                // Open an install session and write the APK into it
                val size = DocumentFile.fromSingleUri(application, uri)?.length() ?: -1L
                val params =
                    PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
                val sessionId = packageInstaller.createSession(params)
                val session = packageInstaller.openSession(sessionId)
                try {
                    session.openWrite("updateInstall", 0, size).use { output ->
                        input.copyTo(output)
                        session.fsync(output)
                    }

                    // The install status is delivered to UpdateReceiver
                    val intent = Intent(application, UpdateReceiver::class.java)
                    val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // Android 12 and later require an explicit mutability flag; mutable lets
                        // the installer add the status extras that UpdateReceiver reads.
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                    val pendingIntent = PendingIntent.getBroadcast(
                        application,
                        13456,
                        intent,
                        flag
                    )

                    // Commit hands the session to the system; the result arrives later at the
                    // broadcast, not here.
                    session.commit(pendingIntent.intentSender)
                } catch (e: Exception) {
                    // Any failure while writing or committing abandons the session so it does not
                    // linger, then the error is rethrown to the coroutine.
                    session.abandon()
                    throw e
                } finally {
                    session.close()
                }
            }
        }
    }
}
