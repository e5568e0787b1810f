package apdu

/**
 * Wraps a card's native command (command byte, then its data) in an ISO 7816-4 APDU
 * (CLA 90, INS = command, P1 P2 = 0, Lc and data when there are any, Le = 0), and unwraps the
 * ISO answer (data, then 91 and the status) into the native form (status, then data).
 */
object ApduTool {
    fun encode(command: ByteArray): ByteArray {
        val data = command.copyOfRange(1, command.size)
        val lc = if (data.isEmpty()) ByteArray(0) else byteArrayOf(data.size.toByte()) + data
        return byteArrayOf(0x90.toByte(), command[0], 0, 0) + lc + byteArrayOf(0)
    }

    fun decode(response: ByteArray): ByteArray =
        byteArrayOf(response[response.size - 1]) + response.copyOfRange(0, response.size - 2)
}
