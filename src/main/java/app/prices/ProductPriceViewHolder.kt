/*
 * Binds one price row: the product type's display name, resolved with the item view's context,
 * goes into the second text view, and the formatted price goes into the first. Both values come
 * from GasStationFormatter.
 */
package app.prices

import androidx.recyclerview.widget.RecyclerView
import app.gasstation.ui.GasStationFormatter
import com.torravel.submodulegas.databinding.ProductTypeAndPriceListItemBinding
import com.torravel.submodulegas.domain.entities.ProductTypeAndPrice

class ProductPriceViewHolder(private val binding: ProductTypeAndPriceListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(productTypeAndPrice: ProductTypeAndPrice) {

        val context = itemView.context

        binding.secondTextView.text = GasStationFormatter.getProductTypeName(productTypeAndPrice.productType, context)
        binding.firstTextView.text =GasStationFormatter.formatPrice(productTypeAndPrice.price)

    }
}
