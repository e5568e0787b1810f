/*
 * Shows each step string as one row: a badge with the line's name and colour, and an instruction
 * chosen by how many fields the step has when split on '|'. Three fields mean boarding, four mean
 * a change, and any other count is drawn as getting off. A change row is badged with the line
 * boarded there (the fourth field), while its text uses the station and the direction.
 */
package presentation

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyrivo.free.madrid.R
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroDomain

/**
 * The steps of a metro route ([com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroRouteInfo2.simpleRouteSteps]):
 * "line|origin|direction" to board, "line|station|direction|nextLine" to change, "line|destination" to get off.
 */
class StepsAdapter(private val context: Context, private val steps: List<String>) :
    RecyclerView.Adapter<StepsAdapter.StepHolder>() {

    class StepHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lineTv: TextView = view.findViewById(R.id.oldmetro_step_line)
        val instructionTv: TextView = view.findViewById(R.id.oldmetro_step_instruction)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StepHolder(LayoutInflater.from(context).inflate(R.layout.oldmetro_route_step, parent, false))

    override fun getItemCount() = steps.size

    override fun onBindViewHolder(holder: StepHolder, position: Int) {
        val parts = steps[position].split("|")
        // A change is shown on the line boarded there.
        val line = (if (parts.size == 4) parts[3] else parts[0]).toInt()
        holder.lineTv.text = MetroDomain.getLineNameByLineId(line)
        // The line colour must be a string that Color.parseColor accepts, such as #RRGGBB, or the
        // call throws.
        holder.lineTv.setBackgroundColor(Color.parseColor(MetroDomain.getLineColorByLineId(line)))
        holder.instructionTv.text = when (parts.size) {
            // Boarding puts the origin and the direction into the string's two arguments.
            3 -> context.getString(R.string.oldmetro_step_board, parts[1], parts[2])
            4 -> context.getString(R.string.oldmetro_step_change, parts[1], parts[2])
            else -> context.getString(R.string.oldmetro_step_get_off, parts[1])
        }
    }
}
