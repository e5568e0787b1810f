// Stand-in for the app's backend (transit container, real-time and scheduled times, posters, planner, bike,
// parking, fuel, weather, news…): one small HTTP server on 127.0.0.1 that computes each answer from the request
// and its own data set. Each area registers the endpoints its jobs call with [StandInServer.route].
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/** One request as an endpoint sees it: method, path, decoded query parameters, headers and body. */
class StandInRequest(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: String
)

/** [answer] for a request that carries a Bearer token; 401 without one. */
fun withBearerToken(request: StandInRequest, answer: () -> StandInResponse): StandInResponse {
    val token = request.headers.entries.firstOrNull { it.key.equals("Authorization", true) }?.value
    return if (token == null || !token.startsWith("Bearer ") || token.length <= 7) {
        StandInResponse(401, """{"error":"a Bearer token is required"}""")
    } else answer()
}

/** An endpoint's answer. */
class StandInResponse(val status: Int, val body: ByteArray, val contentType: String = "application/json", val headers: Map<String, String> = emptyMap()) {
    constructor(status: Int, text: String, contentType: String = "application/json", headers: Map<String, String> = emptyMap()) :
        this(status, text.toByteArray(Charsets.UTF_8), contentType, headers)
}

object StandInServer {
    private val routes = LinkedHashMap<String, (StandInRequest) -> StandInResponse>()
    private var server: HttpServer? = null

    init {
        TransitEndpoints.register(this)
        ParkingEndpoints.register(this)
        BikeEndpoints.register(this)
        PlannerEndpoints.register(this)
        DownloadEndpoints.register(this)
        PricesEndpoints.register(this)
        GasEndpoints.register(this)
        WeatherEndpoints.register(this)
        NewsEndpoints.register(this)
        LorlazoEndpoints.register(this)
        CardEndpoints.register(this)
        MetroEndpoints.register(this)
    }

    /** The base URL (http://127.0.0.1:port) once started. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server?.address?.port ?: error("stand-in server not started")}"

    /** Registers [handler] for every request whose path starts with [pathPrefix]; the longest prefix wins. */
    @Synchronized
    fun route(pathPrefix: String, handler: (StandInRequest) -> StandInResponse) {
        routes[pathPrefix] = handler
    }

    /** Starts the server on 127.0.0.1 (a free port when [port] is 0) if it is not running, and returns its base URL. */
    @Synchronized
    fun start(port: Int = 0): String {
        if (server == null) {
            server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
                createContext("/") { exchange -> handle(exchange) }
                start()
            }
        }
        return baseUrl
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val response = try {
            val uri = exchange.requestURI
            val request = StandInRequest(
                exchange.requestMethod,
                uri.path,
                parseQuery(uri.rawQuery),
                exchange.requestHeaders.entries.associate { it.key to it.value.joinToString(",") },
                exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            )
            val handler = synchronized(this) {
                routes.entries.filter { request.path.startsWith(it.key) }.maxByOrNull { it.key.length }?.value
            }
            handler?.invoke(request) ?: StandInResponse(404, """{"error":"no endpoint for ${request.path}"}""")
        } catch (e: Exception) {
            StandInResponse(500, """{"error":"${e.message?.replace("\"", "'")}"}""")
        }
        exchange.responseHeaders.add("Content-Type", response.contentType)
        response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        exchange.sendResponseHeaders(response.status, if (response.body.isEmpty()) -1 else response.body.size.toLong())
        exchange.responseBody.use { it.write(response.body) }
    }

    private fun parseQuery(rawQuery: String?): Map<String, String> =
        rawQuery?.split("&")?.filter { it.isNotEmpty() }?.associate { pair ->
            val key = URLDecoder.decode(pair.substringBefore("="), "UTF-8")
            key to URLDecoder.decode(pair.substringAfter("=", ""), "UTF-8")
        } ?: emptyMap()

    /** Runs the server alone until the process is stopped: `-Dstandin.port=8080` picks the port. */
    @JvmStatic
    fun main(args: Array<String>) {
        val url = start(System.getProperty("standin.port", "0").toInt())
        println("Stand-in server listening on $url")
        Thread.currentThread().join()
    }
}
