package config

import java.util.Locale

/**
 * The app's fixed configuration: it runs in Turkish for Turkey whatever the device's locale.
 */
object AppConfig {

    @JvmField
    val LOCAL: Locale = Locale("tr", "TR")
}
