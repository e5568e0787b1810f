package cleanlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.reorder.ItemsListener

/**
 * A list of items of type [T], each shown by a new [H] made from [listItemLayoutResourceId] (H needs a
 * constructor taking the row's View). Taps go to [itemsListener] as onItemSelected; with a [DragSwipeCallback],
 * drags and swipes go there too.
 */
open class FavoritesAdapter<T : Any, H : BaseViewHolder<T>>(
    private val listItemLayoutResourceId: Int,
    private val holderClass: Class<H>,
    private val itemsListener: ItemsListener,
    itemCallback: BaseItemCallback<T>,
    dragSwipeCallback: DragSwipeCallback? = null,
    private var itemTouchHelper: ItemTouchHelper? = null
) : RecyclerView.Adapter<H>() {

    protected val differ = AsyncListDiffer(this, itemCallback)

    init {
        if (dragSwipeCallback != null && itemTouchHelper == null) {
            itemTouchHelper = ItemTouchHelper(dragSwipeCallback)
        }
    }

    fun setDragSwipeCallback(callback: DragSwipeCallback) {
        itemTouchHelper = ItemTouchHelper(callback)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        itemTouchHelper?.attachToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): H {
        val view = LayoutInflater.from(parent.context).inflate(listItemLayoutResourceId, parent, false)
        val holder = holderClass.getConstructor(View::class.java).newInstance(view)
        view.setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) itemsListener.onItemSelected(position)
        }
        // A row's view tagged "drag_handle" starts a drag as soon as it is touched.
        view.findViewWithTag<View>("drag_handle")?.setOnTouchListener { _, event ->
            if (event.actionMasked == android.view.MotionEvent.ACTION_DOWN) itemTouchHelper?.startDrag(holder)
            false
        }
        view.setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) itemsListener.onItemLongPressed(position)
            position != RecyclerView.NO_POSITION
        }
        return holder
    }

    override fun onBindViewHolder(holder: H, position: Int) {
        holder.fillWithData(differ.currentList[position])
    }

    override fun getItemCount(): Int = differ.currentList.size

    fun getItem(position: Int): T = differ.currentList[position]

    /** The shown list; setting it submits a new one. */
    var dataList: List<T>
        get() = differ.currentList
        set(value) = submitList(value)

    /** Shows [items] in place of the current list; rows are updated by the item callback's diff. */
    fun submitList(items: List<T>) = differ.submitList(items.toList())
    fun setItems(items: List<T>) = submitList(items)
    fun updateItems(items: List<T>) = submitList(items)
    fun showItems(items: List<T>) = submitList(items)
}
