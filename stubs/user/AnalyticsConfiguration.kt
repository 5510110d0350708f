// Stand-in for the settings object of the analytics SDK's Android entry point (see
// com.segment.analytics.kotlin.android.Analytics); the values set are kept, nothing reads them.
package user

class AnalyticsConfiguration {
    var isStateSavingEnabled: Boolean = false
    var isClickEventsEnabled: Boolean = false
    var isOverlaysEnabled: Boolean = false
    var maxNumberOfSnapshots: Int = 0
    var maxStateKeepDepth: Int = 0
    var errorHandler: ((Throwable) -> Any?)? = null
}
