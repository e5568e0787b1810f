/*
 * Fetches transit directions from a configured endpoint. getDirections builds a query URL from the
 * trip parameters, gets an ID token from the AuthRepository, and sends a bearer-authenticated GET
 * through a lazily built OkHttp client that has a disk cache. The JSON body is decoded into
 * UnivDirectionsResponse. executeSafely turns any non-success code or exception into an Err
 * string, so callers only ever see a Result, and a decoded response whose status is not "OK" also
 * becomes an Err. The HTTP client and the Json instance are created on first use and then shared
 * by every later call on the same instance.
 */
package app.directions

import android.content.Context
import com.torravel.univ.domain.entities.directions.UnivDirectionsResponse
import com.alrofen.transit.shared.mvp.domain.entities.location.GeoPoint
import result.Err
import result.Ok
import result.Result
import result.flatMap
import result.getOrElse
import result.getOrNull
import result.map
import kotlin.runCatching
import java.io.File
import app.routing.Labeled
import app.routing.RouteOption
import app.transit.domain.AuthRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import providers.QuaviRaProvider
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level

/**
 * The context supplies the cache directory. The url is the base to which the query string is
 * appended directly after a "?", so it carries no query of its own. isDebug turns header logging
 * on, and the dispatcher is where the blocking network call runs.
 */
class ClientQuaviRaProvider(
    private val context: Context,
    private val url: String,
    private val authenticator: AuthRepository,
    private val isDebug: Boolean = false,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : QuaviRaProvider {

    companion object {

        /**
         * Subdirectory of the app cache directory that holds the OkHttp response cache.
         */
        private const val MULTI_PLANNER_CACHE_NAME = "quaviRaCache"
    }

    /**
     * Built on first access through httpClient, so the cache directory and interceptors are only
     * created once a request is made. Because lazy is synchronized by default, concurrent first
     * calls still share one client.
     */
    private val clientLazy = lazy {
        // Application-level logger. It runs once per call and sees the request as built here,
        // including the Authorization header, which redactHeader masks in the log output.
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = if (isDebug) Level.HEADERS
            else Level.NONE
            redactHeader("Authorization")
        }

        // Network-level logger. It sees the request as sent on the wire, including headers OkHttp
        // adds itself, and it is not invoked when a response is served from the cache.
        val networkInterceptor = HttpLoggingInterceptor().apply {
            level = if (isDebug) Level.HEADERS
            else Level.NONE
            redactHeader("Authorization")
        }

        // The disk cache is capped at 1024 * 1024 = 1,048,576 bytes (1 MiB), and OkHttp evicts
        // entries once that size is exceeded.
        OkHttpClient.Builder()
            .cache(
                Cache(
                    directory = File(context.cacheDir, MULTI_PLANNER_CACHE_NAME),
                    maxSize = 1024 * 1024L
                )
            )
            .addInterceptor(loggingInterceptor)
            .addNetworkInterceptor(networkInterceptor)
            .build()
    }

    /**
     * Reading this property is what triggers the lazy client construction above.
     */
    private val httpClient: OkHttpClient
        get() = clientLazy.value

    /**
     * JsonHolder is a () -> Json function, so it serves directly as the lazy initializer, and the
     * configured Json is created once, on the first decode.
     */
    private val jsonLazy = lazy(JsonHolder)

    private val json: Json
        get() = jsonLazy.value

    /**
     * Runs the call synchronously on the current thread, so it must be called where blocking is
     * allowed, as getDirections does through withContext(dispatcher).
     */
    private fun executeSafely(
        client: OkHttpClient,
        request: Request
    ): Result<UnivDirectionsResponse, String> {
        // runCatching catches any exception from execute (such as an IOException), from a missing
        // body or from a decoding failure. The getOrElse branch turns it into Err("Planner error
        // -> " + message), and a null message yields "Planner error -> null".
        return runCatching {
            // use closes the response, and with it the body stream, on both the success branch and
            // the error branch.
            client.newCall(
                request
            ).execute().use { response ->
                if (response.isSuccessful) {
                    // Decoding reads straight from the body stream. Unknown keys are skipped by
                    // the Json configuration, but a body that does not fit the model throws and
                    // ends in the Err branch.
                    Ok(
                        json.decodeFromStream<UnivDirectionsResponse>(requireNotNull(response.body).byteStream())
                    )
                } else {
                    // Any non-2xx code, for example 401, yields Err("Unexpected code 401") without
                    // reading the body.
                    Err("Unexpected code ${response.code}")
                }
            }
        }.getOrElse { throwable ->
            Err("Planner error -> ${throwable.localizedMessage}")
        }
    }

    // Sample directions payload; not read by the request path.
    private val sampleResponseJson =
        "{\"geocoded_waypoints\":[{\"geocoder_status\":\"OK\",\"place_id\":\"EjBQbC4gZGVsIENhc3RpbGxvLCAzMTAwMSBQYW1wbG9uYSwgTmF2YXJyYSwgU3BhaW4iLiosChQKEglTPK9H-ZJQDRHcKba30IeoehIUChIJx2UZo4uSUA0RkC7LMjaQbk4\",\"types\":[\"route\"]},{\"geocoder_status\":\"OK\",\"place_id\":\"ChIJcdX4yH6SUA0RPyPgFhVU5oo\",\"types\":[\"premise\"]}],\"routes\":[{\"bounds\":{\"northeast\":{\"lat\":42.8168024,\"lng\":-1.642803},\"southwest\":{\"lat\":42.80813819999999,\"lng\":-1.6723001}},\"copyrights\":\"Map data \u00a92024 Inst. Geogr. Nacional\",\"legs\":[{\"end_address\":\"C. de Irunlarrea, 17, 31008 Pamplona, Navarra, Espa\u00f1a\",\"end_location\":{\"lat\":42.80813819999999,\"lng\":-1.6723001},\"start_address\":\"Pl. del Castillo, 31001 Pamplona, Navarra, Espa\u00f1a\",\"start_location\":{\"lat\":42.8167936,\"lng\":-1.642803},\"arrival_time\":{\"text\":\"17:20\",\"time_zone\":\"Europe/Madrid\",\"value\":1706631622},\"departure_time\":{\"text\":\"16:52\",\"time_zone\":\"Europe/Madrid\",\"value\":1706629956},\"distance\":{\"text\":\"3,6 km\",\"value\":3640},\"duration\":{\"text\":\"28 min\",\"value\":1666},\"steps\":[{\"duration\":{\"text\":\"6 min\",\"value\":384},\"end_location\":{\"lat\":42.813045,\"lng\":-1.6430777},\"html_instructions\":\"Camina hasta Pza. Pr\u00edncipe de Viana (c/ Sancho el Mayor)\",\"polyline\":{\"points\":\"}sidGnz_I?@?@A@?@?Bt@Z\\\\Hl@TD?B?@?@?@@@??@@BBBBF@DDHBHf@YDAFCHALAHAHAFAZC@?FAJ?F?D?F@B@F?rAKpAKZEPAZEvBQXC?F?F?D@D@F@D\"},\"start_location\":{\"lat\":42.8167936,\"lng\":-1.642803},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"0,5 km\",\"value\":455},\"steps\":[{\"duration\":{\"text\":\"1 min\",\"value\":4},\"end_location\":{\"lat\":42.8168024,\"lng\":-1.6428619},\"html_instructions\":\"Dir\u00edgete al <b>oeste</b> por <b>Pl. del Castillo</b>\",\"polyline\":{\"points\":\"}sidGnz_I?@?@A@?@?B\"},\"start_location\":{\"lat\":42.8167936,\"lng\":-1.642803},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"5 m\",\"value\":5}},{\"duration\":{\"text\":\"1 min\",\"value\":63},\"end_location\":{\"lat\":42.8161479,\"lng\":-1.6431603},\"html_instructions\":\"Gira a la <b>izquierda</b> para continuar por <b>Pl. del Castillo</b>\",\"polyline\":{\"points\":\"_tidGzz_It@Z\\\\Hl@T\"},\"start_location\":{\"lat\":42.8168024,\"lng\":-1.6428619},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"77 m\",\"value\":77}},{\"duration\":{\"text\":\"1 min\",\"value\":23},\"end_location\":{\"lat\":42.81595,\"lng\":-1.6433859},\"html_instructions\":\"Contin\u00faa por <b>P.\u00ba de Pablo Sarasate Pasalekua</b>\",\"polyline\":{\"points\":\"}oidGv|_ID?B?@?@?@@@??@@BBBBF@DDHBH\"},\"start_location\":{\"lat\":42.8161479,\"lng\":-1.6431603},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"31 m\",\"value\":31}},{\"duration\":{\"text\":\"5 min\",\"value\":279},\"end_location\":{\"lat\":42.8130651,\"lng\":-1.6428744},\"html_instructions\":\"Gira a la <b>izquierda</b> hacia <b>Av. San Ignacio</b>\",\"polyline\":{\"points\":\"unidGd~_If@YDAFCHALAHAHAFAZC@?FAJ?F?D?F@B@F?rAKpAKZEPAZEvBQXC\"},\"start_location\":{\"lat\":42.81595,\"lng\":-1.6433859},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"0,3 km\",\"value\":325}},{\"duration\":{\"text\":\"1 min\",\"value\":15},\"end_location\":{\"lat\":42.813045,\"lng\":-1.6430777},\"html_instructions\":\"Entra en <b>Pl. Pr\u00edncipe de Viana</b><div style=\\\"font-size:0.9em\\\">El destino est\u00e1 a la derecha.</div>\",\"polyline\":{\"points\":\"u|hdG|z_I?F?F?D@D@F@D\"},\"start_location\":{\"lat\":42.8130651,\"lng\":-1.6428744},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"17 m\",\"value\":17}}]},{\"duration\":{\"text\":\"18 min\",\"value\":1080},\"end_location\":{\"lat\":42.8094708,\"lng\":-1.6715193},\"html_instructions\":\"Autobus en direcci\u00f3n a Ermitaga\u00f1a\",\"polyline\":{\"points\":\"}|hdGl|_ILE@D@DBB@BBBBBDBB@B@D?TlEPdECBC@CBABADCBADABe@PaA^gBl@IDy@V_Bl@?@C@AB?@ABA@?@ABQf@Yv@o@hBUp@ENIPIR?@EDABKFOJCAA?A?A?C?A?A?A@C@A@C@CBA@CBABABA@?@A@?@AB?@?@AB?B?B?@?B?D@D?B@D@B@D@DB@@B@@B@@@B@B@@@Rb@DJFR?B?@?F?F?JAb@C|@C`AIr@A@?@?@CdC?F?F?D?F@D@DBN@JBHDLFLDHJNPThBdCn@|@YjA}@lDWdAAPCPALAT?P?X@`@B\\\\Bd@Bh@LpBDn@Dn@@FLbBDp@Fv@HlA@P@H?J?JCh@?JAN?N?H@F@H@FDHA??@?@A??@A??@?@A??@?@?@?@?@?@?@?@?@?@?@@@?@?@@??@@??@@@@??@@?@??@@?@?@?@A@?@??A@??A@??H@B?B@@@BHLJNHLFJV\\\\@@pA~AvAlBfArAZ`@DHb@j@Z\\\\PN|@l@JFVT?@?@?B@@?B?@@B?@?@@@?B@@?@@@@@?@@@@@@@@?@@@?@@@?@?@?@?@?@?@A@?@A@?@A?A@A@?@C?A@ANF`@JJBDBbBr@FDHHFHLXAB?B?BAD?B@D?B?BARATAV?Z?@MhBCZALGp@IbACX?PAf@@XBV?B@H?@DTPjAF`@@Hb@rCJr@H^Jp@Hf@DV?bAAB?@A@?@?BA@?B?@?@?@?@?B?@@B?@?@@B?@@@?@@@@@@@?@@@@@@?@@@?@?@@@?@?Px@FXRnAH`@BNHj@@J\\\\jBHf@TpAC@\"},\"start_location\":{\"lat\":42.8131089,\"lng\":-1.6431135},\"travel_mode\":\"TRANSIT\",\"distance\":{\"text\":\"2,9 km\",\"value\":2941},\"transit_details\":{\"arrival_stop\":{\"location\":{\"lat\":42.8094708,\"lng\":-1.6715193},\"name\":\"c/ Ermitaga\u00f1a n\u00ba 28\"},\"arrival_time\":{\"text\":\"17:17\",\"time_zone\":\"Europe/Madrid\",\"value\":1706631420},\"departure_stop\":{\"location\":{\"lat\":42.8131089,\"lng\":-1.6431135},\"name\":\"Pza. Pr\u00edncipe de Viana (c/ Sancho el Mayor)\"},\"departure_time\":{\"text\":\"16:59\",\"time_zone\":\"Europe/Madrid\",\"value\":1706630340},\"headsign\":\"Ermitaga\u00f1a\",\"line\":{\"agencies\":[{\"name\":\"TCC Pamplona\",\"phone\":\"011 34 948 38 28 37\",\"url\":\"https://www.infotuc.es/index.php/es//\"}],\"name\":\"Ermitaga\u00f1a \u2013 Mendillorri\",\"color\":\"#77b800\",\"short_name\":\"L12\",\"text_color\":\"#000000\",\"vehicle\":{\"name\":\"Autobus\",\"type\":\"BUS\",\"icon\":\"//maps.gstatic.com/mapfiles/transit/iw2/6/bus2.png\"}},\"num_stops\":7}},{\"duration\":{\"text\":\"3 min\",\"value\":201},\"end_location\":{\"lat\":42.80813819999999,\"lng\":-1.6723001},\"html_instructions\":\"Camina hasta C. de Irunlarrea, 17, 31008 Pamplona, Navarra, Espa\u00f1a\",\"polyline\":{\"points\":\"afhdG|meILp@PfABC?A@A@??A@?@A@?@AB?D?@?@@@?@??@@?BBj@O`A_AZc@R\\\\EFAFBNHXNj@HX\"},\"start_location\":{\"lat\":42.80944969999999,\"lng\":-1.6715093},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"0,2 km\",\"value\":244},\"steps\":[{\"duration\":{\"text\":\"1 min\",\"value\":40},\"end_location\":{\"lat\":42.8092891,\"lng\":-1.6721207},\"html_instructions\":\"Dir\u00edgete al <b>oeste</b> por <b>C. de Ermitaga\u00f1a</b>\",\"polyline\":{\"points\":\"afhdG|meILp@PfA\"},\"start_location\":{\"lat\":42.80944969999999,\"lng\":-1.6715093},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"53 m\",\"value\":53}},{\"duration\":{\"text\":\"2 min\",\"value\":98},\"end_location\":{\"lat\":42.8083973,\"lng\":-1.6715145},\"html_instructions\":\"En la rotonda, toma la <b>segunda</b> salida en direcci\u00f3n <b>C. de Irunlarrea</b>\",\"polyline\":{\"points\":\"aehdGvqeIBC?A@A@??A@?@A@?@AB?D?@?@@@?@??@@?BBj@O`A_AZc@\"},\"start_location\":{\"lat\":42.8092891,\"lng\":-1.6721207},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"0,1 km\",\"value\":116}},{\"duration\":{\"text\":\"1 min\",\"value\":14},\"end_location\":{\"lat\":42.8083009,\"lng\":-1.6716597},\"html_instructions\":\"Gira a la <b>derecha</b> hacia <b>Calle de Irunlarrea</b>\",\"polyline\":{\"points\":\"o_hdG|meIR\\\\\"},\"start_location\":{\"lat\":42.8083973,\"lng\":-1.6715145},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"16 m\",\"value\":16}},{\"duration\":{\"text\":\"1 min\",\"value\":13},\"end_location\":{\"lat\":42.8083175,\"lng\":-1.6718217},\"html_instructions\":\"Gira a la <b>derecha</b> hacia <b>Calle de Irunlarrea</b>\",\"polyline\":{\"points\":\"{~gdGzneIEFAFBN\"},\"start_location\":{\"lat\":42.8083009,\"lng\":-1.6716597},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"15 m\",\"value\":15}},{\"duration\":{\"text\":\"1 min\",\"value\":36},\"end_location\":{\"lat\":42.80813819999999,\"lng\":-1.6723001},\"html_instructions\":\"Contin\u00faa por <b>Calle de Irunlarrea</b><div style=\\\"font-size:0.9em\\\">El destino est\u00e1 a la derecha.</div>\",\"polyline\":{\"points\":\"__hdGzoeIHXNj@HX\"},\"start_location\":{\"lat\":42.8083175,\"lng\":-1.6718217},\"travel_mode\":\"WALKING\",\"distance\":{\"text\":\"44 m\",\"value\":44}}]}]}],\"overview_polyline\":{\"points\":\"}sidGnz_IAF?Bt@ZjA^L?DFNZBHf@YLEj@Gl@G`@@J@dDW`E_@XC?F?LBL@DMDLE@DDHNNFBD?TlEPdECBGDIRABe@PiDlAcDlA]z@eBbFYl@MJSHI?IBKHMVAZDRHPJFDBXn@F`@EtBC`AIr@ABCvCBXNr@j@|@xCbEwAxFYvAE^Af@@z@JlBZxEd@zGBr@EtADb@BJABCD?PFLJBDCBABR`@n@rBjC~C`E`@j@~@hAnA|@b@\\\\?B@JFRLJL@JIDGbAZjBx@PRJ\\\\?F?REdA?\\\\QdCW|CAx@Dp@Fd@jBxLDV?bAABAHARFRLJF@v@dEl@rD^xBC@BA^xBBEDCDCJ?DBDBj@O`A_AZc@R\\\\GNf@nB\"},\"summary\":\"\",\"warnings\":[\"Las rutas a pie est\u00e1n en versi\u00f3n beta. Ten cuidado. \u2013  En esta ruta puede que no haya aceras o pasos para peatones.\"],\"waypoint_order\":[]}],\"status\":\"OK\"}"

    /**
     * Returns Ok only when the token is obtained, the call returns a 2xx code, decoding works and
     * status equals "OK". Every other path ends in an Err carrying an exception message, an HTTP
     * code or the returned status.
     */
    override suspend fun getDirections(
        origin: GeoPoint,
        destination: GeoPoint,
        transitModes: List<Labeled>,
        routeOption: RouteOption,
        language: String,
        departureTime: Long?
    ): Result<UnivDirectionsResponse, String> {
        // Moves the blocking OkHttp execute off the caller's thread, onto Dispatchers.IO unless
        // another dispatcher is injected.
        return withContext(dispatcher) {
            // Example: origin (1.5, 2.5), destination (3.0, 4.0), modes labelled BUS and TRAM,
            // language "es" and departureTime 1000 give url +
            // "?o=1.5,2.5&d=3.0,4.0&tm=BUS|TRAM&rp=<routeOption.id>&l=es&dt=1000", with every
            // value appended as given.
            val directionsUrl = buildString {
                append(url)
                append("?o=${origin.lat},${origin.lng}")
                append("&d=${destination.lat},${destination.lng}")
                // With an empty list, the tm parameter is left out entirely rather than sent with
                // no value.
                if (transitModes.isNotEmpty()) {
                    append("&tm=")
                    // A null label becomes an empty string, so labels BUS and null join to "BUS|".
                    append(transitModes.joinToString("|") { transitMode ->
                        transitMode.label.orEmpty()
                    })
                }
                // The route option is always sent, as its id.
                append("&rp=${routeOption.id}")
                append("&l=$language")
                // dt is only added when a departure time is given; a null departure time omits the
                // parameter.
                departureTime?.let {
                    append("&dt=$it")
                }
            }
            // If getIdToken returns an Err, map and flatMap pass it through unchanged and no HTTP
            // request is made.
            authenticator.getIdToken().map { token ->
                Request.Builder()
                    .url(directionsUrl)
                    .addHeader("Authorization", "Bearer $token")
                    .get()
                    .build()
            }.flatMap { request ->
                val response = executeSafely(httpClient, request)
                // A decoded response whose status is not "OK" is reported as a failure.
                response.getOrNull()?.let {
                    if (it.status != "OK") {
                        // The labelled return leaves only the flatMap lambda, replacing the Ok
                        // with Err(status); for example, a status of "NOT_FOUND" yields
                        // Err("NOT_FOUND").
                        return@flatMap Err(it.status)
                    }
                }
                // Reached both for an Ok whose status is "OK" and for an Err from executeSafely,
                // and both pass through unchanged.
                response
            }
        }
    }
}
