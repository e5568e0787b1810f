/*
 * Serializable record of one day's average, maximum and minimum prices plus its date string.
 */
package com.torravel.pricessummarysubmodule.domain.entities

import kotlinx.serialization.Serializable

@Serializable
data class DayPricesSummary(
  val averagePrice: Double,
  val maxPrice: Double,
  val minPrice: Double,
  val localDateISO: String
)
