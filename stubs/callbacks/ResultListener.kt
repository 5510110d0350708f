// Stand-in for an SDK's internal result listener: receives one value, then completes.
package callbacks

interface ResultListener {
    fun deliver(value: Any?)
    fun complete()
}
