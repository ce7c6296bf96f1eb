/*
 * Sends one POST with fixed timeouts and the caller's headers, writes the whole body as a
 * fixed-length stream, and reports only the status code and Retry-After header. The response body
 * is read and discarded, and the connection is disconnected whether the exchange returns or
 * throws.
 */
package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class UrlConnectionHttpClient(
    private val connectTimeout: Int = 15_000,
    private val readTimeout: Int = 30_000,
) : HttpClient {
    override fun post(url: String, headers: Map<String, String>, body: ByteArray): HttpResponse {
        val connection = (URL(url).openConnection() as HttpURLConnection)
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.useCaches = false
            // Redirect statuses are returned to the caller instead of being followed.
            connection.instanceFollowRedirects = false
            connection.connectTimeout = connectTimeout
            connection.readTimeout = readTimeout
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            // Declares the exact body length so the request is streamed without buffering it
            // whole.
            connection.setFixedLengthStreamingMode(body.size)
            connection.outputStream.use { it.write(body) }

            val statusCode = connection.responseCode
            val retryAfter = connection.getHeaderField("Retry-After")
            drainStream(connection, statusCode)
            return HttpResponse(statusCode = statusCode, retryAfter = retryAfter)
        } finally {
            connection.disconnect()
        }
    }

    private fun drainStream(connection: HttpURLConnection, statusCode: Int) {
        try {
            // Error statuses expose their body through errorStream, which can be null, hence the
            // safe call below.
            val stream = if (statusCode >= 400) connection.errorStream else connection.inputStream
            stream?.use { it.readBytes() }
        } catch (e: IOException) {
            // I/O failures while draining the response body are ignored.
        }
    }
}
