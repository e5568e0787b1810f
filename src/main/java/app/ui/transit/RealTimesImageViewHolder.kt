/*
 * Loads an image item's raw bytes into the row through Glide and hands those same bytes to the
 * onRealTimesImagePressed callback. Tapping either the row root or its action button calls the
 * callback.
 */
package app.ui.transit

import android.view.View
import sollavia.items.BaseItem
import sollavia.items.RealTimesImageItem
import com.torravel.univ.databinding.ViewHolderRealTimesImageItemBinding
import com.bumptech.glide.Glide

class RealTimesImageViewHolder(itemView: View, private val onRealTimesImagePressed: (ByteArray) -> Unit) : ItemViewHolder(itemView) {
    private fun onRootClick(byteArray: ByteArray, view: View) {
        onRealTimesImagePressed(byteArray)
    }

    private fun onActionClick(byteArray: ByteArray, view: View) {
        onRealTimesImagePressed(byteArray)
    }

    override fun bind(item: BaseItem) {
        val byteArray = (item as RealTimesImageItem).imageBytes
        val binding = ViewHolderRealTimesImageItemBinding.bind(itemView)

        // Glide decodes the byte array as a bitmap. The listeners set here are replaced on every
        // bind, so a recycled holder reports the bytes of the item bound most recently.
        Glide.with(itemView).asBitmap().load(byteArray).into(binding.imageView)
        binding.root.setOnClickListener { onRootClick(byteArray, it) }
        binding.actionButton.setOnClickListener { onActionClick(byteArray, it) }
    }
}
