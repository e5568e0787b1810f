package com.alrofen.transit.shared.mvp.domain.entities.core

import com.alrofen.transit.shared.mvp.domain.entities.contracts.IDescriptible
import com.alrofen.transit.shared.mvp.domain.entities.contracts.IHumanIdentifiable
import com.alrofen.transit.shared.mvp.domain.entities.contracts.IIdentifiable
import com.alrofen.transit.shared.mvp.domain.entities.contracts.ILocalizable

/** A stop of a static stop list (read from the app's resources with Gson). */
data class StopInfo(
    override val id: String,
    override val humanId: String,
    override val description: String,
    override val lat: String,
    override val lng: String,
    val lineIds: List<String>
) : IIdentifiable, IHumanIdentifiable, IDescriptible, ILocalizable

/** A stop as the screens show it, with the lines that call there by line id. */
data class UiStop(val stop: StopInfo, val linesMap: Map<String, LineInfo>)

enum class TransitType { Bus, InterBus, Metro, Train, Tram, Bike }
