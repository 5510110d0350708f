// Stand-in for viewpager2's FragmentStateAdapter page bookkeeping (internal, named by the app's
// merged home callback under this package): the pages added so far by tag, and the observer that
// attaches a page's view once its lifecycle is created. The app's own pagers do not go through it.
package app.fragmenthost

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import app.fragmentstate.FragmentEntry

open class TaggedFragmentHost {
    val fragments = mutableListOf<Pair<String?, Fragment>>()

    open fun observerFactory(entry: FragmentEntry?): LifecycleObserver = object : DefaultLifecycleObserver {}
}
