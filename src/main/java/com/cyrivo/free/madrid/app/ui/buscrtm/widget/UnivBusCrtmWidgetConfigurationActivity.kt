package com.cyrivo.free.madrid.app.ui.buscrtm.widget

import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.lib.ui.widget.BaseUnivWidgetConfigurationActivity
import com.cyrivo.free.madrid.app.dependencies.TransitConfigs

/**
 * Configuration screen paired with UnivBusCrtmWidgetProvider; both read
 * TransitConfigs.getConfigs(), so they agree on agency and type.
 */
class UnivBusCrtmWidgetConfigurationActivity : BaseUnivWidgetConfigurationActivity() {
    override val widgetClass: Class<*>
        get() = UnivBusCrtmWidgetProvider::class.java
    override val agencyAndType: UnivAgencyAndType
        get() = TransitConfigs.getConfigs()
}
