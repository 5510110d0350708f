// Stand-in for the Facebook SDK's AppEventCollection (the pending app events per access token and
// app id), as the app's copy of the SDK's event store names it; sends nothing.
package app.events

import app.helper.CouponsInfoGetUseCase
import com.facebook.appevents.AccessTokenAppIdPair

class KeyCallback {
    private val states = HashMap<AccessTokenAppIdPair, CouponsInfoGetUseCase>()

    fun keys(): Set<AccessTokenAppIdPair> = states.keys

    fun get(key: AccessTokenAppIdPair): CouponsInfoGetUseCase? = states[key]
}
