package data.mapper

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import t4.l_2

/** A [Mapper2] that converts an [Int] resource ID into a [Uri] pointing to the resource. */
class ResourceIdMapper : Mapper2<Int, Uri> {

	override fun map(data: Int, options: l_2): Uri? {
		// Unknown IDs return null instead of throwing.
		if (!isApplicable(data, options.g())) {
			return null
		}
		return "android.resource://${options.g().packageName}/$data".toUri()
	}

	// The ID is usable only if the context's resources know an entry name for it.
	private fun isApplicable(data: Int, context: Context): Boolean {
		return try {
			context.resources.getResourceEntryName(data) != null
		} catch (e: Resources.NotFoundException) {
			false
		}
	}
}
