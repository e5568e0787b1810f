package com.cyrivo.free.madrid.app.ui.busemt.widget

import com.torravel.univ.domain.entities.UnivAgencyAndType
import com.torravel.univ.lib.ui.widget.BaseUnivWidgetConfigurationActivity
import com.cyrivo.free.madrid.app.dependencies.AppDependencies

class UnivEmtBusWidgetConfigurationActivity : BaseUnivWidgetConfigurationActivity() {
    override fun getWidgetClass(): Class<*> {
        return UnivEmtBusWidgetProvider::class.java
    }

    /**
     * Returns the same AppDependencies.emtAgency value the widget provider uses, so the
     * configuration screen and the widget agree.
     */
    override fun getAgencyAndType(): UnivAgencyAndType {
        return AppDependencies.emtAgency
    }
}
