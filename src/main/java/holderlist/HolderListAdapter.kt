package holderlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The old holder lists: one [holderClass] row inflated from [layout] for each item of [items];
 * every holder gets [extraCallbacks], and a row tap goes to the options' item listener.
 */
class HolderListAdapter<T, H : BaseHolder<T>>(
    private val layout: Int,
    private val holderClass: Class<H>,
    private val extraCallbacks: Any?,
    private val items: MutableList<T>,
) : RecyclerView.Adapter<H>() {

    private var options: HolderListOptions<T>? = null

    fun setOptions(options: HolderListOptions<T>) {
        this.options = options
    }

    fun updateItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H =
        holderClass.getConstructor(android.view.View::class.java)
            .newInstance(LayoutInflater.from(parent.context).inflate(layout, parent, false))
            .also { holder ->
                holder.extraCallbacks = extraCallbacks
                holder.itemView.setOnClickListener {
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) options?.itemListener?.onItemClick(items[position])
                }
            }

    override fun onBindViewHolder(holder: H, position: Int) = holder.fillWithData(items[position])

    override fun getItemCount() = items.size
}
