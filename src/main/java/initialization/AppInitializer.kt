package initialization

import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import components.AppComponent

/** Sets up, once per process, what the old screens share: the big image loader of the map images. */
object AppInitializer {
    fun init(component: AppComponent) {
        try {
            // Throws while no loader has been set.
            BigImageViewer.imageLoader()
        } catch (notYet: Exception) {
            BigImageViewer.initialize(GlideImageLoader.with(component.context))
        }
    }
}
