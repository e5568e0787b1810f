package updater

import com.alrofen.common.updater.mvp.domain.UpdateOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

/**
 * Tells whether this build is below the lowest version the remote config still accepts
 * ("update_min_version_code"), and then where the update comes from ("update_url": empty for the store).
 */
class Updater(private val remoteConfig: FirebaseRemoteConfig, private val versionCode: Long) {

    suspend fun requiredUpdate(): UpdateOptions? {
        runCatching { remoteConfig.fetchAndActivate().await() }
        if (remoteConfig.getLong("update_min_version_code") <= versionCode) return null
        val url = remoteConfig.getString("update_url")
        return UpdateOptions(fromGooglePlay = url.isEmpty(), fromWeb = url.startsWith("http") && !url.endsWith(".apk"), uri = url)
    }
}
