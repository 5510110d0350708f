package com.rallemex.rallemex.network.model

/**
 * What a verification code sheet verifies: a registration, a login, the phone number, or the
 * e-mail from the user info screen.
 */
enum class EmailVerificationType {
    Register,
    Login,
    Phone,
    UserInfo
}
