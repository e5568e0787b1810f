/*
 * Gson TypeToken that keeps the generic List<Intersection> type, so Gson can build typed
 * intersection lists.
 */
package app.transit.domain

import com.alrofen.transit.shared.mvp.domain.entities.core.Intersection
import com.google.gson.reflect.TypeToken

class IntersectionListType : TypeToken<List<Intersection>>()
