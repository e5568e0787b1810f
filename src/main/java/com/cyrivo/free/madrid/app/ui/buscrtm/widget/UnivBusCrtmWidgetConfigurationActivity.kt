package com.cyrivo.free.madrid.app.ui.buscrtm.widget

import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.lib.ui.widget.BaseUnivWidgetConfigurationActivity
import com.cyrivo.free.madrid.app.dependencies.AppDependencies

/**
 * Configuration screen paired with UnivBusCrtmWidgetProvider; both read
 * AppDependencies.crtmAgency, so they agree on agency and type.
 */
class UnivBusCrtmWidgetConfigurationActivity : BaseUnivWidgetConfigurationActivity() {
    override fun getWidgetClass(): Class<*> = UnivBusCrtmWidgetProvider::class.java
    override fun getAgencyAndType(): UnivAgencyAndType = AppDependencies.crtmAgency
}
