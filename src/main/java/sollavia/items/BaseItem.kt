/*
 * Gives every list item a RowType through one read-only type property.
 */
package sollavia.items

import app.news.ui.RowType

interface BaseItem {
    val type: RowType
}
