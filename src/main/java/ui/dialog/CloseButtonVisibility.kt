package ui.dialog

/**
 * Maps the settings' list of platforms that show the close-account button to whether this app
 * (platform 2) shows it; no list means hidden.
 */
class CloseButtonVisibility : (Any?) -> Boolean {
    override fun invoke(platforms: Any?): Boolean = (platforms as List<*>?)?.contains(2) == true
}
