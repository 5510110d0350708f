/*
 * Converts each LoginType variant into the request body its login call sends, attaching the
 * LoginType's uuid as customer tracking data.
 */
package com.rallemex.rallemex.network.model


fun LoginType.EmailAndPassword.toLoginRequest(): LoginRequest {
    return LoginRequest(
        email = email,
        password = password,
        customerTracking = CustomerTrackingRequest(uuId = uuid),
        orderId = orderId,
        emailVerificationCode = emailVerificationCode
    )
}

/**
 * Facebook and Google both produce a plain SocialLoginRequest. The provider can therefore be told
 * only from the LoginType itself, which the two checks at the end test.
 */
fun LoginType.Facebook.toFacebookLoginRequest(): SocialLoginRequest {
    return SocialLoginRequest(
        token = token,
        customerTracking = CustomerTrackingRequest(uuId = uuid)
    )
}

fun LoginType.Google.toGoogleLoginRequest(): SocialLoginRequest {
    return SocialLoginRequest(
        token = token,
        customerTracking = CustomerTrackingRequest(uuId = uuid)
    )
}

val LoginType.isFacebookLogin get() = this is LoginType.Facebook
val LoginType.isGoogleLogin get() = this is LoginType.Google
