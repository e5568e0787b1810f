/*
 * Binds an InterBusLineTimes to a row by passing the row view and the item to an injected
 * DataFormatter. The formatter does all the view filling, so the holder itself sets no views.
 */
package com.alrofen.transit.interbus.lib.ui.viewholder

import cleanlist.BaseViewHolder
import android.view.View
import com.alrofen.transit.interbus.domain.entities.InterBusLineTimes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import presentation.DataFormatter

class InterBusLinesTimesViewHolder(itemView: View) : BaseViewHolder<InterBusLineTimes>(itemView), KoinComponent {

    private val dataFormatterLazy: DataFormatter by inject()

    val dataFormatter get() = dataFormatterLazy

    override fun fillWithData(item: InterBusLineTimes) {
        dataFormatter.format(itemView, item)
    }
}
