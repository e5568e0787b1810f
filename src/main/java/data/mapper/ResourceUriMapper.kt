package data.mapper

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import t4.l_2

/**
 * A [Mapper2] that converts 'android.resource' [Uri]s naming a resource by type and name into
 * [Uri]s that use the resource ID. The URI may point to a foreign package.
 */
class ResourceUriMapper : Mapper2<Uri, Uri> {

	override fun map(data: Uri, options: l_2): Uri? {
		// Needs exactly two path segments, type then name, for example "/drawable/icon"; an
		// unknown package makes getResourcesForApplication throw.
		if (!data.isAndroidResourceUri()) return null
		// Retrieve the package name of the application.
		val packageName = data.authority.orEmpty()
		// Retrieve a Resources object for the target application.
		val resources =
			options.g().packageManager.getResourcesForApplication(packageName)
		// Convert the Uri to a resource ID.
		val resId = resources.getIdentifier(
			/* name = */ data.pathSegments[1],
			/* defType = */ data.pathSegments[0],
			/* defPackage = */ packageName
		)
		// A name missing from the package yields ID_NULL and throws IllegalStateException instead
		// of returning null.
		check(resId != Resources.ID_NULL) { "Invalid android.resource URI: $data" }
		return "android.resource://$packageName/$resId".toUri()
	}

	private fun Uri.isAndroidResourceUri() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
			 !authority.isNullOrBlank() && pathSegments.size == 2
}
