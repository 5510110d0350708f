/*
 * Logs HTTP traffic to ErrorReporter without altering it. Every path either returns the response
 * from chain.proceed or, after logging the URL and redacted headers, rethrows the exception. For a
 * small, text-like response it logs the method, URL, redacted request body and headers, and status
 * code. Response bytes are read only to decide whether to log and never go into a message. The
 * shared instance and its patterns live in the companion object and are filled by AppProvider's
 * client branch.
 */
package app.component

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.MultipartBody
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer as Buffer2
import okio.GzipSource
import reporting.ErrorReporter
import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.regex.Pattern

class LoggingInterceptor : Interceptor {

    companion object {
        val utf8: Charset = Charset.forName("UTF-8")
        var instance: LoggingInterceptor? = null
        val redactionPatterns = ArrayList<Pair<String, String>>()
        val sensitiveKeys = arrayListOf(
            "message", "name", "phone", "number", "month", "selectedCardId",
            "cvv", "year", "externalEncryptedData", "nonce", "cardPan", "email",
            "receiverPhone", "senderPhone", "senderName", "receiverName", "password"
        )

        /**
         * Matches authorization, proxy-authorization, cookie or set-cookie in any case. The value
         * runs up to a comma, ']' or newline, so "Authorization: Bearer abc" becomes
         * "Authorization: ****************".
         */
        private val credentialHeaderPattern: Pattern = Pattern.compile(
            "(?i)\\b((?:proxy-)?authorization|(?:set-)?cookie)(\\W+)([^,\\]\\n]*)"
        )

        private fun redactHeaders(headers: String): String =
            credentialHeaderPattern.matcher(headers).replaceAll("$1$2****************")

        /**
         * runCatching keeps a failing reporter from breaking the request.
         */
        fun log(tag: String, msg: String) {
            runCatching {
                ErrorReporter.get().log("tag: $tag  message: $msg")
            }
        }
    }

    @Throws(Exception::class)
    override fun intercept(chain: Chain): Response {
        val originalRequest = chain.request()
        val originalResponse: Response
        try {
            originalResponse = chain.proceed(originalRequest)
        } catch (e: Exception) {
            // A failed call is logged as four entries and then rethrown, so the caller still gets
            // the original exception.
            log(
                "HTTP Request URL:",
                "====================================="
            )
            log("HTTP Request URL:", originalRequest.url.toString())
            log(
                "HTTP Request Headers:",
                redactHeaders(originalRequest.headers.toString())
            )
            log("HTTP Exception:", e.message.toString())
            throw e
        }

        val requestBody = originalRequest.body
        val responseBody = originalResponse.body
        val headers = originalResponse.headers
        // contentLength() is −1 when the length is unknown. Such a body passes both size checks
        // and is logged once the buffer check shows it is under 1 MiB.
        val contentLength = responseBody?.contentLength() ?: 0L
        // Responses with no body, such as those to HEAD, are returned without logging.
        if (originalResponse.promisesBody()) {
            val contentEncoding = originalResponse.headers["Content-Encoding"]
            // Only uncompressed or gzip bodies are examined; any other encoding is returned
            // unlogged.
            if (contentEncoding == null || contentEncoding.equals(
                    "identity",
                    ignoreCase = true
                ) ||
                contentEncoding.equals("gzip", ignoreCase = true)
            ) {
                val source = responseBody?.source()
                // Buffers at most 1 MiB so the buffer can be copied without consuming what the
                // caller reads; larger bodies are passed through unlogged.
                if (contentLength == 0L || contentLength >= 1048576L || source?.request(1048576L) == true) {
                    return originalResponse
                }
                // The bytes peeked by request() sit in the source's buffer, so reading copies of
                // them leaves the body intact for the caller.
                var buffer = source?.buffer
                if ("gzip".equals(
                        headers["Content-Encoding"],
                        ignoreCase = true
                    )
                ) {
                    // Decompresses a clone, so the compressed bytes stay in the real buffer.
                    val gzippedResponseBody = GzipSource(buffer!!.clone())
                    try {
                        buffer = Buffer2()
                        buffer.writeAll(gzippedResponseBody)
                    } finally {
                        gzippedResponseBody.close()
                    }
                }
                val contentType = responseBody?.contentType()
                val charset: Charset? = contentType?.charset(utf8) ?: utf8
                val responseBuffer = buffer!!
                // Skip bodies whose first code points contain non-whitespace control characters
                try {
                    val prefix = Buffer2()
                    // Checks at most 16 code points from the first 64 bytes. A body starting with
                    // a NUL byte is skipped, while tabs and newlines are allowed.
                    val byteCount = if (responseBuffer.size < 64L) responseBuffer.size else 64L
                    responseBuffer.copyTo(prefix, 0L, byteCount)
                    for (i in 0 until 16) {
                        if (prefix.exhausted()) {
                            break
                        }
                        val codePoint = prefix.readUtf8CodePoint()
                        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                            return originalResponse
                        }
                    }
                } catch (e: EOFException) {
                    // A code point cut off at the end of the prefix also returns the response
                    // unlogged.
                    return originalResponse
                }
                if (contentLength != 0L && contentLength < 1048576L) {
                    val recordDirectoryPath = requestBody?.contentType()?.type
                    // Requests whose body type is multipart are not logged.
                    if (recordDirectoryPath != MultipartBody.FORM.type) {
                        try {
                            val request = Buffer2()
                            requestBody?.writeTo(request)
                            // The request body is decoded with the response's charset, then passed
                            // through each redaction pattern in list order.
                            var postBodyString = request.readString(charset!!)
                            val iterator = redactionPatterns.iterator()
                            while (iterator.hasNext()) {
                                val (first, second) = iterator.next()
                                postBodyString = Pattern.compile(first)
                                    .matcher(postBodyString).replaceAll(second)
                            }
                            var message = "HTTP " +
                                    "=====================================\n" +
                                    "HTTP Request: " +
                                    "Method = " +
                                    originalRequest.method +
                                    " -- URL-->" +
                                    originalResponse.request.url +
                                    "\n"
                            if (postBodyString.isNotEmpty()) {
                                message += "HTTP Request Body: $postBodyString\n"
                            }
                            message += "HTTP Request Headers: " +
                                    redactHeaders(originalResponse.request.headers.toString()) + "\n"
                            message += "HTTP Status Code: " + originalResponse.code
                            // The message is sent with an empty tag.
                            log("", message)
                        } catch (e2: Exception) {
                            // Any failure while building the log is ignored, so the response is
                            // still returned to the caller.
                        }
                    }
                }
            }
        }
        return originalResponse
    }
}
