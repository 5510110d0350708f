// Stand-in for AppCompat's AppCompatDelegateImpl (applyDayNight); the real AppCompatDelegate applies the mode itself.
package nightmode

abstract class DelegateImpl : DelegateRegistry() {
    abstract fun applyNightMode(allowRecreation: Boolean, isLocalNightMode: Boolean): Boolean
}
