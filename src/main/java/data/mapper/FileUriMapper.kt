/*
 * Turns a Uri into a File only when it passes the validity check, otherwise returning null.
 */
package data.mapper

import android.content.ContentResolver
import android.net.Uri
import java.io.File
import t4.l_2
import y4.i_2

/** A [Mapper2] that converts file [Uri]s into [File]s. */
class FileUriMapper : Mapper2<Uri, File> {

	override fun map(data: Uri, options: l_2): File? {
		if (!data.isValidFileUri()) {
			return null
		}
		// file: URIs use only their path, while scheme-less URIs, the only other kind the check
		// lets through, are used as written.
		return if (data.scheme == ContentResolver.SCHEME_FILE) {
			data.path?.let(::File)
		} else {
			File(data.toString())
		}
	}

	private fun Uri.isValidFileUri(): Boolean {
		return !i_2.q(this) && (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
			   path?.contains('/') == true && i_2.h(this) != null
	}
}
