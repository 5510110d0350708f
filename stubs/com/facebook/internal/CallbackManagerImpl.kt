// Stand-in for the Facebook SDK's CallbackManagerImpl request codes: the login request code the
// app's login helper registers its result callback under.
package com.facebook.internal

class CallbackManagerImpl {
    enum class RequestCodeOffset(private val offset: Int) {
        Login(0);

        fun toRequestCode(): Int = 0xface + offset
    }
}
