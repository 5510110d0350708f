// Stand-in for the Facebook SDK's access-token manager under the obfuscated name the app calls
// (b.f.e().i(): the manager's instance, then its current token). No one signs in to Facebook here,
// so there is no current token.
package com.facebook

class b private constructor() {
    fun i(): AccessToken? = null

    companion object f {
        private val instance = b()
        fun e(): b = instance
    }
}
