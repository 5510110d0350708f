// Stand-in for the Ani analytics SDK's HTTP client (not served by any registry); it keeps the
// identity mapper and interceptors and sends nothing anywhere: the payloads handed to it are only
// kept in memory (the last 100).
package network

import com.google.firebase.messaging.AC

class AniApiClient(val mapper: AC, val interceptors: List<Any>) {
    val sent: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    fun send(payload: String) {
        if (sent.size >= 100) sent.removeAt(0)
        sent.add(payload)
    }
}
