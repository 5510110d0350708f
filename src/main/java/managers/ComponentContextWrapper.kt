package managers

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The context an injected fragment hands out: the host's context, with a layout inflater bound to
 * this wrapper. It keeps the fragment until the fragment is destroyed, so views inflated with it
 * can reach the fragment's component.
 */
class ComponentContextWrapper(base: Context?, fragment: Fragment) : ContextWrapper(base) {

    var fragment: Fragment? = fragment
        private set

    private var baseInflater: LayoutInflater? = null
    private var inflater: LayoutInflater? = null

    /** Wraps the inflater's context; that inflater is the one cloned for this fragment's views. */
    constructor(baseInflater: LayoutInflater, fragment: Fragment) : this(baseInflater.context, fragment) {
        this.baseInflater = baseInflater
    }

    init {
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this@ComponentContextWrapper.fragment = null
                    baseInflater = null
                    inflater = null
                }
            }
        })
    }

    override fun getSystemService(name: String): Any? {
        if (LAYOUT_INFLATER_SERVICE != name) {
            return baseContext.getSystemService(name)
        }
        if (inflater == null) {
            if (baseInflater == null) {
                baseInflater = baseContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            }
            inflater = baseInflater!!.cloneInContext(this)
        }
        return inflater
    }
}
