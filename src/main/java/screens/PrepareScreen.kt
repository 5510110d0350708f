package screens

import androidx.activity.addCallback
import com.rallemex.corev2.ui.CoreV1ToV2Fragment

/**
 * Readies a screen as its view is made: a screen that does not allow going back
 * ([CoreV1ToV2Fragment.isBackEnabled] false) takes the back press while its view lives.
 */
fun prepareScreen(fragment: CoreV1ToV2Fragment) {
    if (!fragment.isBackEnabled()) {
        fragment.requireActivity().onBackPressedDispatcher.addCallback(fragment.viewLifecycleOwner) { }
    }
}
