// Stand-in for AppCompat's AppCompatDelegateImpl (applyDayNight and its context); the real AppCompatDelegate applies the mode itself.
package nightmode

abstract class DelegateImpl : DelegateRegistry() {
    open val context: android.content.Context? get() = null

    abstract fun applyNightMode(allowRecreation: Boolean, isLocalNightMode: Boolean): Boolean
}
