/*
 * Widget provider that reports AppDependencies.emtAgency as its agency and type, reading it
 * through the getter on every access, and logs that value once whenever an instance is
 * constructed.
 */
package com.cyrivo.free.madrid.app.ui.busemt.widget

import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.lib.ui.widget.BaseUnivWidgetProvider
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import logging.Log2

class UnivEmtBusWidgetProvider : BaseUnivWidgetProvider() {

    override val agencyAndType: UnivAgencyAndType
        get() = AppDependencies.emtAgency

    init {
        Log2.e("init UnivEmtBusWidgetProvider with config $agencyAndType")
    }


}
