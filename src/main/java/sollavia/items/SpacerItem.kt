/*
 * Spacer entry; its type getter returns RowType.ImageRow each time.
 */
package sollavia.items

import app.news.ui.RowType

class SpacerItem : BaseItem {
    override val type: RowType
        get() = RowType.ImageRow
}
