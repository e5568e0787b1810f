/*
 * RecyclerView adapter that keeps its own list of product price entries and binds each entry to a
 * ProductPriceViewHolder. setItems replaces the whole list and redraws every row.
 */
package app.prices

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torravel.submodulegas.databinding.ProductTypeAndPriceListItemBinding
import com.torravel.submodulegas.domain.entities.ProductTypeAndPrice

class ProductPriceAdapter : RecyclerView.Adapter<ProductPriceViewHolder>() {

    private val items = mutableListOf<ProductTypeAndPrice>()

    override fun onBindViewHolder(holder: ProductPriceViewHolder, position: Int) =
        holder.bind(items[holder.bindingAdapterPosition])

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductPriceViewHolder {
        val binding = ProductTypeAndPriceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductPriceViewHolder(binding)
    }

    /**
     * The entries are copied into the internal list, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    fun setItems(offer: List<ProductTypeAndPrice>) {
        items.clear()
        items.addAll(offer)
        notifyDataSetChanged()
    }
}
