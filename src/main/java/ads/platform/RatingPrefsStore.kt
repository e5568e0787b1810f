/*
 * Backs the RatingRepository contract with a private SharedPreferences file that is opened lazily
 * when prefs is first accessed, so construction does not touch storage.
 */
package ads.platform

import android.content.Context
import android.content.SharedPreferences
import app.transit.domain.RatingRepository

/**
 * Shared preferences-based implementation of interface [RatingRepository].
 */
internal class RatingPrefsStore(
    context: Context
) : RatingRepository {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
    }

    private companion object {
        const val PREFS_FILE: String = "ASK_RATING_PREFS_FILE"
    }
}
