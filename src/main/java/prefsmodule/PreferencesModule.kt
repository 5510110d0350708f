package prefsmodule

import android.content.Context

/**
 * Hilt's application-context module: holds the application's context, which the singleton
 * component hands to everything it builds.
 */
class PreferencesModule(@JvmField val context: Context)
