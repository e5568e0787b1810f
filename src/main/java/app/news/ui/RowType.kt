/*
 * A fixed, sealed set of row kinds, each carrying an integer id that serves as the RecyclerView
 * view type.
 */
package app.news.ui

sealed class RowType private constructor(val id: Int) {

    companion object {
        /**
         * Maps a view-type id back to its singleton. Ids 1 to 11 resolve, so 4 gives SectionRow,
         * and any other id throws IllegalArgumentException.
         */
        fun fromId(id: Int): RowType = when (id) {
            BannerRow.id -> BannerRow
            ArticleRow.id -> ArticleRow
            LoadingRow.id -> LoadingRow
            SectionRow.id -> SectionRow
            TitleRow.id -> TitleRow
            ButtonRow.id -> ButtonRow
            DividerRow.id -> DividerRow
            ChipRow.id -> ChipRow
            ImageRow.id -> ImageRow
            VideoRow.id -> VideoRow
            AdRow.id -> AdRow
            else -> throw IllegalArgumentException("Not a valid row id: $id")
        }
    }


    /**
     * Ids must stay distinct, because fromId returns the first branch that matches and holders are
     * recycled by id.
     */
    object BannerRow : RowType(id = 1)
    object ArticleRow : RowType(id = 2)
    object LoadingRow : RowType(id = 3)
    object SectionRow : RowType(id = 4)
    object TitleRow : RowType(id = 5)
    object ButtonRow : RowType(id = 6)
    object DividerRow : RowType(id = 7)
    object ChipRow : RowType(id = 8)
    object ImageRow : RowType(id = 9)
    object VideoRow : RowType(id = 10)
    object AdRow : RowType(id = 11)
}
