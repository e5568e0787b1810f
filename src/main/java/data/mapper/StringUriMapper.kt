package data.mapper

import android.net.Uri
import androidx.core.net.toUri
import t4.l_2

/** A [Mapper2] that converts [String]s into [Uri]s. */
class StringUriMapper : Mapper2<String, Uri> {

	override fun map(data: String, options: l_2): Uri {
		// Uri parsing does not validate, so a malformed string still becomes a Uri.
		return data.toUri()
	}
}
