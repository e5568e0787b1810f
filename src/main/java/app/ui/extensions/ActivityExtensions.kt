/*
 * Activity helpers. One opens a URL through an ACTION_VIEW intent and shows a long toast when no
 * app can handle it. The other clears fragments that were re-created from saved state.
 */
package app.ui.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alrofen.transit.shared.R

/**
 * Opens a specified link in a viewing app
 */
internal fun AppCompatActivity.openUrl(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        val noActivityMessage = getString(R.string.no_activity_found)
        Toast.makeText(this, noActivityMessage, Toast.LENGTH_LONG).show()
    }
}

/**
 * Removes the fragments restored from a saved state.
 */
internal fun AppCompatActivity.removeRestoredFragments(savedInstanceState: Bundle?) {
    // Runs only on re-creation, since a null bundle means a fresh start with nothing restored.
    if (savedInstanceState != null && supportFragmentManager.fragments.isNotEmpty()) {
        val transaction = supportFragmentManager.beginTransaction()
        // All fragments are removed in a single transaction, so they are dropped together on one
        // commit.
        supportFragmentManager.fragments.forEach { transaction.remove(it) }
        transaction.commit()
    }
}
