/*
 * Identifies three interbus screen tabs, each with a fixed string tag equal to its object name.
 */
package com.cyrivo.free.madrid.mvp.domain.entities.interbus

sealed class InterBusTab(val tag: String){
    object LinesListTab: InterBusTab("LinesListTab")
    object VelvaRixTab: InterBusTab("VelvaRixTab")
    object EvroTixTab: InterBusTab("EvroTixTab")
}
