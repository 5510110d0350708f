package app.security

/**
 * One root-detection check; detect returns true when its check finds root.
 */
interface SecurityCheck {
    fun detect(): Boolean
}
