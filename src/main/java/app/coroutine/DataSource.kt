/*
 * Suspend contract that loads an ads configuration and reports a Boolean enabled check.
 */
package app.coroutine

import ads.config.SimpleAdsConfiguration

interface DataSource {
    suspend fun loadData(): SimpleAdsConfiguration
    suspend fun checkEnabled(): Boolean
}
