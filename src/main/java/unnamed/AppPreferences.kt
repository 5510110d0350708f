package unnamed

import filter.AppContainer
import tasks.CollectionUtils

/** The app's stored flag that the product page's share reads: whether the share-win dialog was shown once. */
class AppPreferences private constructor() {
    private val storage get() = (CollectionUtils.component() as AppContainer).localStorage

    fun isShareWinLinkDialogShown(): Boolean = storage.getOrDefault(Boolean::class, KEY, false) as Boolean

    fun setShareWinLinkDialogShown(shown: Boolean) = storage.putRaw(Boolean::class, KEY, shown)

    companion object {
        private const val KEY = "ShareWinLinkDialogShown"
        private val instance = AppPreferences()

        @JvmStatic
        fun getInstance(): AppPreferences = instance
    }
}
