/*
 * List row with live train times for one metro line at a stop, given as a list of MetroStopTime
 * entries, one per platform direction. fillWithData first resets every time field to a placeholder
 * and hides the second-direction views. It then fills the first entry and, only when exactly two
 * entries arrive, the second. Raw time strings pass through formatTimeString, which turns some
 * texts into arrows or dashes.
 */
package com.cyrivo.free.madrid.app.ui.holders

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import app.ui.extensions.hide
import app.ui.extensions.show
import cleanlist.BaseViewHolder
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.databinding.ListItemMetroStopTimeBinding
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStopTime

class MetroStopTimeHolder(itemView: View) : BaseViewHolder<List<MetroStopTime>>(itemView) {

    /**
     * Null and the literal text "null" both give "---". Text starting with "entrar" or "0 min"
     * becomes ">>>>", text starting with "espera" becomes "---", and anything else passes through
     * unchanged; for example, "3 min" stays "3 min".
     */
    fun formatTimeString(input: String?): String? {
        return if (input != null && input != "null") {
            when {
                input.startsWith("entrar") -> ">>>>"
                input.startsWith("espera") -> "---"
                input.startsWith("0 min") -> ">>>>"
                else -> input
            }
        } else {
            "---"
        }
    }

    override fun fillWithData(item: List<MetroStopTime>) {
        val view = ListItemMetroStopTimeBinding.bind(itemView)
        // Holders are reused, so without this reset a row would keep times and visibility from an
        // earlier item.
        view.proxTrain1Tv.text = "---"
        view.nextTrain1Tv.text = "---"
        view.nextTrain1Tv.hide()
        view.sense2Tv.hide()
        view.proxTrain2Tv.text = "---"
        view.proxTrain2Tv.hide()
        view.nextTrain2Tv.text = "---"
        view.nextTrain2Tv.hide()

        // An empty list shows only the placeholders; the line badge and first sense text are left
        // as they were.
        if (item.isNotEmpty()) {
            (view.lineTv.background as GradientDrawable).setColor(
                    Color.parseColor(
                            MetroDomain.getLineColorByLineId(
                                    MetroDomain.getLineIdFromRemoteApiLineId(item[0].lineNumber)
                            )
                    )
            )
            view.lineTv.text = MetroDomain.getLineNameByLineId(MetroDomain.getLineIdFromRemoteApiLineId(item[0].lineNumber))
            view.sense1Tv.text = itemView.context.resources.getString(R.string.platform_sense, item[0].platform.toString(), item[0].senseName)
            item[0].proxTrain?.let {
                view.proxTrain1Tv.text = formatTimeString(it)
            }
            item[0].nextTrain?.let {
                val res = formatTimeString(it)
                // A next-train value that formats to "---" keeps nextTrain1Tv hidden instead of
                // showing dashes.
                if (res != "---") {
                    view.nextTrain1Tv.text = res
                    view.nextTrain1Tv.show()
                }
            }
        }
        // A list of one entry, or of more than two, shows no second direction; with three entries
        // only the first is filled.
        if (item.size == 2) {
            view.sense2Tv.show()
            view.sense2Tv.text = itemView.context.resources.getString(R.string.platform_sense, item[1].platform.toString(), item[1].senseName)
            // Unlike the first direction, this proximate-time view is revealed only when proxTrain
            // is non-null.
            item[1].proxTrain?.let {
                view.proxTrain2Tv.text = formatTimeString(it)
                view.proxTrain2Tv.show()
            }
            item[1].nextTrain?.let {
                val res = formatTimeString(it)
                if (res != "---") {
                    view.nextTrain2Tv.text = res
                    view.nextTrain2Tv.show()
                }
            }
        }
    }

}
