package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

/**
 * Base of the app's plain screens. The layout comes from the constructor or, for the older
 * screens, from [layout]; those screens set themselves up in the no-argument [onViewCreated],
 * which runs once the view stands. Every screen names itself for analytics with [screenName].
 */
abstract class BaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    abstract fun screenName(): String?

    /** The layout to inflate when none was given to the constructor. */
    open fun layout(): Int? = null

    /** Whether the screen's root fits inside the system bars. */
    open val resolveFitSystem: Boolean get() = true

    open fun onViewCreated() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = layout() ?: return super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (resolveFitSystem) view.fitsSystemWindows = true
        onViewCreated()
    }

    /** Observes [data] for as long as the screen's view lives. */
    fun <T> observe(data: LiveData<T>, block: (T) -> Unit) {
        data.observe(viewLifecycleOwner) { block(it) }
    }

    fun showError(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun setToolbarTitle(@StringRes titleId: Int) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(titleId)
    }

    /** Leaves the screen as the back button would. */
    open fun pressBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
