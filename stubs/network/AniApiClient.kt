// Stand-in for the Ani analytics SDK's HTTP client (not served by any registry); it keeps the
// identity mapper and interceptors and sends nothing anywhere.
package network

import com.google.firebase.messaging.AC

class AniApiClient(val mapper: AC, val interceptors: List<Any>)
