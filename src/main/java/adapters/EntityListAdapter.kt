package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import holderlist.BaseHolder

/**
 * A list of [items], each shown by a [holderClass] row inflated from [layout] and filled by [binder]; every holder
 * gets [extraCallbacks]. Taps (and long taps, when the options take them) go to the options' listener.
 */
class EntityListAdapter<T, H : BaseHolder<T>>(
    private val layout: Int,
    private val holderClass: Class<H>,
    private val extraCallbacks: Any?,
    private val binder: EntityBinder<T, H>,
) : RecyclerView.Adapter<H>() {

    private val items = mutableListOf<T>()
    private var options: EntityListOptions<T>? = null

    fun setOptions(options: EntityListOptions<T>) {
        this.options = options
    }

    fun submitItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H =
        holderClass.getConstructor(View::class.java)
            .newInstance(LayoutInflater.from(parent.context).inflate(layout, parent, false))
            .also { holder ->
                holder.extraCallbacks = extraCallbacks
                holder.itemView.setOnClickListener {
                    val position = holder.adapterPosition
                    if (position != RecyclerView.NO_POSITION) options?.listener?.onItemClick(position, items[position])
                }
                if (options?.longClicks == true) {
                    holder.itemView.setOnLongClickListener {
                        val position = holder.adapterPosition
                        position != RecyclerView.NO_POSITION && options?.listener?.onItemLongClick(position, items[position]) == true
                    }
                }
            }

    override fun onBindViewHolder(holder: H, position: Int) = binder.bind(holder, items[position])

    override fun getItemCount() = items.size
}

/** Fills a row's holder with its item. */
fun interface EntityBinder<T, H> {
    fun bind(holder: H, item: T)
}
