// Stand-in for the Facebook SDK's AppEvent (one logged app event); sends nothing.
package com.facebook.appevents

class AppEvent(@JvmField val name: String? = null)
