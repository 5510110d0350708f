// Stand-in for the Facebook SDK's AccessTokenAppIdPair (the key its app events are queued and
// persisted under); sends nothing.
package com.facebook.appevents

data class AccessTokenAppIdPair(val accessTokenString: String?, val applicationId: String)
