package binding

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.FragmentViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import com.seltavel.ani.Ani

/**
 * Shared settings of injected fragments and of the analytics client's logging, and the
 * fragments' view-binding delegate in its called-with-the-fragment form.
 */
object BindingDelegateFactory {
    @JvmStatic
    var logLevel: Ani.LogLevel = Ani.LogLevel.None

    /**
     * Hilt's getContext fix: a fragment keeps returning its context after detach only when the
     * fix is turned off, which this app does not do.
     */
    @JvmStatic
    fun shouldKeepContext(context: Context?): Boolean = false

    /**
     * The fragment's binding, made by [viewBinder] on first read and dropped (after
     * [onViewDestroyed]) when the fragment's view is destroyed.
     */
    @JvmStatic
    fun <F : Fragment, T : ViewBinding> viewBinding(
        fragment: F,
        viewBinder: (F) -> T,
        onViewDestroyed: (T) -> Unit = {},
    ): ViewBindingProperty<F, T> = FragmentViewBindingProperty(viewBinder, onViewDestroyed)
}
