// Stand-in for the transport-card server: over one session (its cookie) it sends the card, through the app,
// one native command at a time (GET /LAT2/GeneraComando?respuesta=<the card's answer, hex>, answered with the
// next command, "0000" when done): GetVersion (60) for the serial number, select the transport application,
// read its titles file. GET /LAT2/MuestraSaldo then gives the balance computed from that file as "key=value" lines.
package standin

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

object CardEndpoints {
    const val GET_VERSION = "60"
    const val SELECT_TRANSPORT = "5A010000"
    const val READ_TITLES = "BD01000000000000"
    const val DONE = "0000"

    /** Title and profile names by their codes on the card. */
    private val titles = mapOf(1 to "Monthly pass", 2 to "Ten-trip ticket", 3 to "Annual pass")
    private val profiles = mapOf(1 to "Normal", 2 to "Youth", 3 to "Senior")
    private val epoch = LocalDate.of(2000, 1, 1)
    private val dates = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    private class Session(var sent: String = GET_VERSION, var number: String? = null, var titles: String? = null)
    private val sessions = ConcurrentHashMap<String, Session>()

    private fun text(status: Int, text: String, headers: Map<String, String> = emptyMap()) =
        StandInResponse(status, text, "text/plain", headers)

    fun register(server: StandInServer) {
        server.route("/LAT2/GeneraComando") { request ->
            if (request.query.containsKey("tdSalePoint")) {
                val id = UUID.randomUUID().toString()
                sessions[id] = Session()
                return@route text(200, "estado=0\r\ncomando=$GET_VERSION", mapOf("Set-Cookie" to "JSESSIONID=$id; Path=/LAT2"))
            }
            val session = session(request) ?: return@route text(403, "estado=1\r\nerror=no session")
            val answer = request.query["respuesta"] ?: return@route text(400, "estado=1\r\nerror=no answer")
            // A native answer starts with its status: 00 is success.
            if (!answer.startsWith("00")) return@route text(500, "estado=1\r\nerror=the card answered ${answer.take(2)}")
            session.sent = when (session.sent) {
                GET_VERSION -> SELECT_TRANSPORT.also { session.number = answer.drop(2) }
                SELECT_TRANSPORT -> READ_TITLES
                READ_TITLES -> DONE.also { session.titles = answer.drop(2) }
                else -> return@route text(409, "estado=1\r\nerror=the read is over")
            }
            text(200, "estado=0\r\ncomando=${session.sent}")
        }
        server.route("/LAT2/MuestraSaldo") { request ->
            val session = session(request) ?: return@route text(403, "estado=1\r\nerror=no session")
            val titles = session.titles ?: return@route text(409, "estado=1\r\nerror=the card was not read")
            text(200, balance(session.number!!, titles))
        }
    }

    private fun session(request: StandInRequest): Session? =
        request.headers.entries.firstOrNull { it.key.equals("Cookie", true) }?.value
            ?.substringAfter("JSESSIONID=")?.substringBefore(";")?.let { sessions[it] }

    /**
     * The titles file holds up to three 6-byte records: title code, profile code, the last day of the charge
     * and of the reload (days since 1 January 2000, two bytes each; 0 = no reload).
     */
    fun balance(number: String, titlesHex: String): String {
        val lines = mutableListOf("NUM=$number")
        titlesHex.chunked(12).filter { it.length == 12 }.take(3).forEachIndexed { index, record ->
            val i = index + 1
            val field = { from: Int, to: Int -> record.substring(from, to).toInt(16) }
            lines += "T${i}N=${titles[field(0, 2)] ?: "Title ${field(0, 2)}"}"
            lines += "T${i}P=${profiles[field(2, 4)] ?: "Profile ${field(2, 4)}"}"
            lines += "T${i}VC=until ${epoch.plusDays(field(4, 8).toLong()).format(dates)}"
            if (field(8, 12) != 0) lines += "T${i}VR=until ${epoch.plusDays(field(8, 12).toLong()).format(dates)}"
        }
        return lines.joinToString("\r\n")
    }
}
