/*
 * Reads a card's balance by relaying commands between an NFC card and the card server over HTTP.
 * readCardBalance first gets a session cookie, which every later request carries. It then loops:
 * each command goes to the card through IsoDep, and the card's answer goes to the server, whose
 * reply is the next command. The loop stops when the server replies "0000". fetchBalance then asks
 * for the balance text with the same cookie, and parseBalance splits that text into a map.
 */
package com.cyrivo.free.madrid.app.ui.activities.card

import android.nfc.tech.IsoDep
import apdu.ApduTool
import apdu.HexTool
import logging.Log2
import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException

/** Reads a transport card's balance through the card server at [cardServerUrl] (both card screens). */
class CardBalanceReader(private val cardServerUrl: String) {

    // region Utility functions when reading the card
    fun parseBalance(balance: String): MutableMap<String, String> {
        // Carriage returns are dropped so that CRLF and LF bodies split the same way. Each line is
        // read as key=value, and a repeated key keeps its last value. For example, "T1N=abc" gives
        // key "T1N" with value "abc", and "a=b=c" gives value "b".
        val lines = balance.replace("\r", "").trim().split("\n")
        val resultMap = mutableMapOf<String, String>()
        for (line in lines) {
            val key = line.split("=")[0]
            val value = line.split("=")[1]
            resultMap[key] = value
        }

        return resultMap
    }

    fun fetchBalance(client: OkHttpClient, cookie: String): String {
        val req2 = Request.Builder()
            .url("$cardServerUrl/LAT2/MuestraSaldo")
            .addHeader("Cookie", cookie)
            .addHeader("Cookie2", "\$version=1")
            .build()

        // A non-2xx status throws IOException before the body is read.
        client.newCall(req2).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            return response.body?.string() as String
        }
    }

    fun readCardBalance(isoDepTag: IsoDep): String {
        val client = OkHttpClient.Builder()
            // Cleartext only serves a card-server setting that names an http:// host (the stand-in).
            .connectionSpecs(listOf(ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
            .build()

        // The first command sent to the card is "60". Each later command is the server's reply to
        // the card's previous answer.
        var resp = "60"
        val cookie = fetchSessionCookie(client)

        isoDepTag.connect()
        // The finally block closes the tag even when a card or HTTP call throws. The balance is
        // fetched only after the tag is closed.
        try {
            while (true) {
                resp = exchangeApdu(isoDepTag, resp, client, cookie)
                if (resp == "0000") break
            }
        } finally {
            isoDepTag.close()
        }

        return fetchBalance(client, cookie)
    }

    fun sendApduResponse(data: String, client: OkHttpClient, cookie: String): String {
        val req = Request.Builder()
            .url("$cardServerUrl/LAT2/GeneraComando?respuesta=$data")
            .addHeader("Cookie", cookie)
            .addHeader("Cookie2", "\$version=1")
            .build()

        client.newCall(req).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            return parseResponseValue(response.body?.string() as String)
        }
    }

    fun parseResponseValue(bodyString: String): String {
        // Takes the text after the first "=" on the body's second line, so "x=1\ny=2" gives "2".
        return bodyString.replace("\r", "").trim().split("\n")[1].split("=")[1]
    }

    private fun fetchSessionCookie(client: OkHttpClient): String {
        val req = Request.Builder()
            .url("$cardServerUrl/LAT2/GeneraComando?tdSalePoint=CD0000000000")
            .build()

        client.newCall(req).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            // Keeps the part of Set-Cookie before its first ";", which is the cookie's name=value
            // without its attributes.
            return (response.headers["Set-Cookie"] as String).split(";")[0]
        }
    }

    fun IsoDep.transceiveCommand(data: String): String {
        // The hex text becomes bytes and goes through ApduTool.encode to the card. The card's
        // answer goes through ApduTool.decode and returns as hex.
        return HexTool.toHex(ApduTool.decode(this.transceive(ApduTool.encode(HexTool.fromHex(data)))))
    }

    fun exchangeApdu(isoDepTag: IsoDep, data: String, client: OkHttpClient, cookie: String): String {
        Log2.e2("APDU SENT     R -> C: " + data)
        val response = isoDepTag.transceiveCommand(data)
        Log2.e2("APDU RECEIVED R <- C: $response")
        return sendApduResponse(response, client, cookie)
    }
    // endregion
}
