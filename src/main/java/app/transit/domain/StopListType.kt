/*
 * Gson TypeToken that keeps the generic List<StopInfo> type, so Gson can build typed stop lists.
 */
package app.transit.domain

import com.alrofen.transit.shared.mvp.domain.entities.core.StopInfo
import com.google.gson.reflect.TypeToken

class StopListType : TypeToken<List<StopInfo>>()
