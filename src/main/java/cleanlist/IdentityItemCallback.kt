package cleanlist

/** Callback that matches items by equality and always treats their contents as unchanged. */
class IdentityItemCallback<T : Any> : BaseItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem == newItem
    /**
     * Changed items fail the == match, so edits surface as a remove plus an insert.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T) = true
}
