/*
 * List row for a MetroStop that shows the stop name and up to four line badges, each with the
 * line's name and colour from MetroDomain. fillWithData hides all four badges first. It then
 * passes one badge per entry in lineIds, in order, to configureLineView, which fills and reveals
 * it.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.ui.extensions.hide
import app.ui.extensions.show
import cleanlist.BaseViewHolder
import com.cyrivo.free.madrid.databinding.ListItemMetroVelvaRixBinding
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStop

class MetroVelvaRixHolder(itemView: View) : BaseViewHolder<MetroStop>(itemView) {

    /**
     * lineId must be the text of an integer, or toInt throws NumberFormatException; for example,
     * "10" gives id 10 for both lookups.
     */
    fun configureLineView(textView: TextView, lineId: String) {
        textView.show()
        textView.text = MetroDomain.getLineNameByLineId(lineId.toInt())
        textView.setBackgroundColor(
                Color.parseColor(MetroDomain.getLineColorByLineId(lineId.toInt()))
        )
    }

    override fun fillWithData(item: MetroStop) {
        val binding = ListItemMetroVelvaRixBinding.bind(itemView)
        binding.lineHolder1Tv.hide()
        binding.lineHolder2Tv.hide()
        binding.lineHolder3Tv.hide()
        binding.lineHolder4Tv.hide()
        binding.stopNameTv.text = item.name
        val lines = item.lineIds
        // Stops with no line ids, or with more than four, show no badges at all, since no branch
        // matches those sizes.
        when (lines.size) {
            1 -> {
                // The cast assumes lineIds holds String elements; any other element type throws
                // ClassCastException.
                configureLineView(binding.lineHolder1Tv, lines[0] as String)
            }
            2 -> {
                configureLineView(binding.lineHolder1Tv, lines[0] as String)
                configureLineView(binding.lineHolder2Tv, lines[1] as String)
            }
            3 -> {
                configureLineView(binding.lineHolder1Tv, lines[0] as String)
                configureLineView(binding.lineHolder2Tv, lines[1] as String)
                configureLineView(binding.lineHolder3Tv, lines[2] as String)
            }
            4 -> {
                configureLineView(binding.lineHolder1Tv, lines[0] as String)
                configureLineView(binding.lineHolder2Tv, lines[1] as String)
                configureLineView(binding.lineHolder3Tv, lines[2] as String)
                configureLineView(binding.lineHolder4Tv, lines[3] as String)
            }
        }

    }

}
