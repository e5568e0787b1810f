package data.mapper

import okhttp3.HttpUrl
import t4.l_2

/** A [Mapper2] that converts [HttpUrl]s into [String]s. */
class HttpUrlMapper : Mapper2<HttpUrl, String> {

	override fun map(data: HttpUrl, options: l_2): String {
		// OkHttp's HttpUrl.toString gives the whole URL in its encoded form.
		return data.toString()
	}
}
