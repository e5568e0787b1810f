/*
 * Generic DiffUtil item callback base restricting items to non-null types.
 */
package cleanlist

import androidx.recyclerview.widget.DiffUtil

abstract class BaseItemCallback<ItemClass : Any> : DiffUtil.ItemCallback<ItemClass>()
