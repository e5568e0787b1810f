package com.cyrivo.free.madrid.app.ui.buscrtm.widget

import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.lib.ui.widget.BaseUnivWidgetProvider
import com.cyrivo.free.madrid.app.dependencies.AppDependencies
import logging.Log2

/**
 * Implementation of App Widget functionality.
 */
class UnivBusCrtmWidgetProvider : BaseUnivWidgetProvider() {
    /**
     * The getter below reads AppDependencies rather than a stored field, so agencyAndType already
     * has a value here in init.
     */
    init {
        Log2.e2("init UnivBusCrtmWidgetProvider with config $agencyAndType")
    }

    override val agencyAndType: UnivAgencyAndType
        get() = AppDependencies.crtmAgency
}
