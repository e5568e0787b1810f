/*
 * Gson TypeToken that keeps the generic List<LineInfo> type, so Gson can build typed line lists.
 */
package app.transit.domain

import com.alrofen.transit.shared.mvp.domain.entities.core.LineInfo
import com.google.gson.reflect.TypeToken

class LineListType : TypeToken<List<LineInfo>>()
