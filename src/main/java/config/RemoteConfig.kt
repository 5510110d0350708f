package config

/** The remote config switches the screens read by name. */
object RemoteConfig {

    /** Whether a stored card's expiry month and year may be edited on the card edit screen. */
    @JvmStatic
    fun isCardExpiryEditEnabled(): Boolean =
        NavigationHelper.getRemoteConfig().getBoolean("card_expiry_edit_enabled")

    /** Whether the calendar sheet's date selection is locked (its empty-state check then does nothing). */
    @JvmStatic
    fun isMultiSelectionFeatureLocked(): Boolean =
        NavigationHelper.getRemoteConfig().getBoolean("multi_selection_feature_locked")
}
