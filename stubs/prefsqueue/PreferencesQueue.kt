// Stand-in for Firebase Messaging's internal SharedPreferencesQueue (a queue of strings saved
// under one preferences key; package-private in the SDK). Only the fields the app's copy of its
// sync task reads.
package prefsqueue

import android.content.SharedPreferences
import java.util.ArrayDeque

open class PreferencesQueue(
    @JvmField val sharedPreferences: SharedPreferences,
    @JvmField val queueName: String,
    @JvmField val itemSeparator: String
) {
    @JvmField val internalQueue = ArrayDeque<String>()
}
