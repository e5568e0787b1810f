/*
 * An image target that also exposes the drawable it currently shows.
 */
package app.imageload

import android.graphics.drawable.Drawable
import target.Target

interface ImageTarget : Target {

    val drawable : Drawable?
}
