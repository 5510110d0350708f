// Stand-in for the Facebook SDK's PKCE code challenge methods.
package com.facebook.login

enum class CodeChallengeMethod {
    S256,
    PLAIN,
}
