package config

/** The remote config switches the screens read by name. */
object RemoteConfig {

    /** Whether a stored card's expiry month and year may be edited on the card edit screen. */
    @JvmStatic
    fun isCardExpiryEditEnabled(): Boolean =
        NavigationHelper.getRemoteConfig().getBoolean("card_expiry_edit_enabled")
}
