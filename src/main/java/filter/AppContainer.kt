package filter

import app.local.LocalStorage

/**
 * The application component seen as the holder of the app's single [LocalStorage].
 */
interface AppContainer {
    val localStorage: LocalStorage
}
