package com.alrofen.transit.interbus.domain.entities

import com.alrofen.transit.shared.mvp.domain.entities.core.LineInfo

/**
 * @param busTimeSecondsList times when the bus should arrive
 */
data class InterBusLineTimes(
    val lineId: String,
    val destination: String,
    val busTimeSecondsList: List<Long>,
    val lineInfo: LineInfo?,
)
