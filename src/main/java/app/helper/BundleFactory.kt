package app.helper

import com.facebook.appevents.AppEventStore
import com.facebook.appevents.PersistedEvents
import android.os.Bundle
import androidx.core.os.bundleOf as bundleOfPairs

/**
 * Builds the argument and result bundles that screens pass each other, from key-value pairs
 * (values of the types a Bundle holds).
 */
object BundleFactory {

    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = bundleOfPairs(*pairs)

    @JvmStatic
    fun createWith(vararg pairs: Pair<String, Any?>): Bundle = bundleOfPairs(*pairs)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = bundleOfPairs(*pairs)

    @JvmStatic
    fun emptyBundle(): Bundle = Bundle()

    /** The Facebook app events kept between sessions (read and cleared from the SDK's store). */
    @JvmStatic
    fun persistedEvents(): PersistedEvents = AppEventStore.readAndClearStore()

    @JvmStatic
    fun savePersistedEvents(events: PersistedEvents) = AppEventStore.saveEventsToDisk(events)
}
