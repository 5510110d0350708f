package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job

/** Jobs of views that live inside a lifecycle owner's scope. */
object ViewScopes {
    /** A job that ends with the owner's scope, or earlier when cancelled by the view. */
    @JvmStatic
    fun jobOf(owner: LifecycleOwner): Job = Job(owner.lifecycleScope.coroutineContext[Job])
}
