// A stand-in for an SDK-internal subscription host (the object whose registry keeps the SDK's
// subscribers and their data); the SDK is not served by any registry. Holds only the registry one
// dispatcher branch reads.
package subscriptions

import android.util.ArrayMap

class SubscriptionHost(@JvmField val registry: Registry = Registry()) {
    class Registry {
        @JvmField val subscribers: Any = HashSet<Any?>()
        @JvmField val subscriberData: Any = ArrayMap<Any?, Any?>()
    }
}
