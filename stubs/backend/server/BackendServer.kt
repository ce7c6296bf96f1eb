// Stand-in for the app's backend (the cloud functions behind CloudFunctionsService), which cannot be
// had here: a small HTTP server on this machine for the endpoints the app calls. Codes and guest
// passes are entitlements: its stores of codes and passes are empty, so every one is refused.
package backend.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.BindException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

class BackendServer(private val port: Int) {

    private val gson = Gson()
    private var server: HttpServer? = null

    /** Codes that can be redeemed, by code, with the end date they give; nothing fills it. */
    private val codes = emptyMap<String, Long>()

    /** Guest passes, by the user token of their owner; nothing fills it. */
    private val passes = emptyMap<String, JsonObject>()

    fun start(): BackendServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/redeemProductCode") { redeem(it) }
        http.createContext("/guestPasses") { guestPasses(it) }
        http.createContext("/guestPass") { guestPass(it) }
        http.createContext("/redeemGuestPass") { redeemGuestPass(it) }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun redeem(exchange: HttpExchange) {
        if (exchange.requestMethod != "PUT") return answer(exchange, 405, JsonObject())
        val request = runCatching {
            gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
        }.getOrNull()
        val code = request?.get("code")?.takeIf { it.isJsonPrimitive }?.asString?.trim().orEmpty()
        val reply = JsonObject()
        val endDate = codes[code]
        reply.addProperty("success", endDate != null)
        when {
            code.isEmpty() -> reply.addProperty("error", "empty")
            endDate == null -> reply.addProperty("error", "invalid")
            else -> reply.addProperty("endDate", endDate)
        }
        answer(exchange, 200, reply)
    }

    /** The passes of the user in `userToken`. */
    private fun guestPasses(exchange: HttpExchange) {
        val pass = query(exchange)["userToken"]?.let { passes[it] }
        if (pass == null) answer(exchange, 404, JsonObject()) else answer(exchange, 200, pass)
    }

    /** The pass that `senderId` shared with `key` and `code`. */
    private fun guestPass(exchange: HttpExchange) {
        val q = query(exchange)
        val pass = q["senderId"]?.let { passes[it] }
        if (pass == null || pass.get("key")?.asString != q["key"] || pass.get("code")?.asString != q["code"]) {
            answer(exchange, 404, JsonObject())
        } else {
            answer(exchange, 200, pass)
        }
    }

    private fun redeemGuestPass(exchange: HttpExchange) {
        if (exchange.requestMethod != "PUT") return answer(exchange, 405, JsonObject())
        val body = runCatching {
            gson.fromJson(exchange.requestBody.reader().readText(), JsonObject::class.java)
        }.getOrNull()
        val key = body?.get("key")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val code = body?.get("code")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val reply = JsonObject()
        // no pass is held, so none can be redeemed
        reply.addProperty("success", false)
        reply.addProperty("error", if (key.isEmpty() || code.isEmpty()) "empty" else "invalid")
        answer(exchange, 200, reply)
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    private fun answer(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /**
         * Starts a server on the port of [baseUrl] (the app's base-URL setting), or returns null when
         * that port is taken: the backend already running there answers.
         */
        @JvmStatic
        fun startAt(baseUrl: String): BackendServer? = try {
            BackendServer(URI(baseUrl).port).start()
        } catch (e: BindException) {
            null
        }
    }
}
