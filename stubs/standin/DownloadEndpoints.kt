// Stand-in for the server that hosts the app's own update file: /downloads/<name>.apk answers a package-sized body
// of deterministic bytes, with its length, so a download can show its progress.
package standin

object DownloadEndpoints {
    const val SIZE = 256 * 1024

    fun register(server: StandInServer) {
        server.route("/downloads/") { request ->
            if (!request.path.endsWith(".apk")) StandInResponse(404, """{"error":"no file ${request.path}"}""")
            else StandInResponse(200, ByteArray(SIZE) { (it % 251).toByte() }, "application/vnd.android.package-archive")
        }
    }
}
