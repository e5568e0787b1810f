// Stand-in for androidx.compose.material.icons Icons (not served here): the icon set holders the app reaches into.
package androidx.compose.material.icons

object Icons {
    /** The filled set; icons are extension properties on it. */
    object Filled

    val Default = Filled
}
