package autocomplete

import android.content.Context
import android.widget.ArrayAdapter
import com.cyrivo.free.madrid.mvp.domain.entities.metro.MetroStop

/** Suggestions of metro stops for a stop field, each shown by its name ([MetroStop.toString]). */
class StopArrayAdapter(context: Context, layout: Int, stops: Array<MetroStop>) :
    ArrayAdapter<MetroStop>(context, layout, stops)
