// Stand-in for the Facebook SDK's LoginClient: only its login result codes.
package com.facebook.login

class LoginClient {
    class Result {
        enum class Code {
            SUCCESS,
            CANCEL,
            ERROR,
        }
    }
}
