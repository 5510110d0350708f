// Stand-in for the Facebook SDK's AccessTokenAppIdPair (the token and app id events are queued
// under).
package com.facebook.appevents

class AccessTokenAppIdPair(@JvmField val accessTokenString: String?, @JvmField val applicationId: String)
