// Stand-in for the app's backend (the cloud functions behind CloudFunctionsService), which cannot be
// had here: a small HTTP server on this machine for the endpoints the app calls. Codes are
// entitlements: its store of redeemable codes is empty, so every code is refused.
package backend.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

class BackendServer(private val port: Int) {

    private val gson = Gson()
    private var server: HttpServer? = null

    /** Codes that can be redeemed, by code; nothing fills it. */
    private val codes = emptyMap<String, Long>()

    fun start(): BackendServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/redeemProductCode") { redeem(it) }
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

    private fun answer(exchange: HttpExchange, status: Int, body: JsonObject) {
        val bytes = gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** Runs the server on the port given (default 8089) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            BackendServer(args.firstOrNull()?.toInt() ?: 8089).start()
        }
    }
}
