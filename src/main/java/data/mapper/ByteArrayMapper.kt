package data.mapper

import java.nio.ByteBuffer
import t4.l_2

/** A [Mapper2] that converts [ByteArray]s into [ByteBuffer]s. */
class ByteArrayMapper : Mapper2<ByteArray, ByteBuffer> {

	override fun map(data: ByteArray, options: l_2): ByteBuffer {
		// wrap does not copy, so later writes to the array show in the buffer too.
		return ByteBuffer.wrap(data)
	}
}
