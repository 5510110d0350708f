package app.ui3

import androidx.fragment.app.Fragment
import cp.B
import app.activity.Q
import app.menu2.K

fun Fragment.triggerOnBackPressed() {
    requireActivity().onBackPressedDispatcher.b()
}

fun K.triggerOnBackPressed() {
    onBackPressedDispatcher.b()
}

private fun Fragment.navigateUp() {
    B
        .i(this)
        .i()
}

/**
 * By default every back press runs navigateUp, since shouldHandleBack always returns true.
 */
fun Fragment.addBackPressCallback(
    onBackPressedIntercepted: () -> Boolean = { shouldHandleBack() },
    action: () -> Unit = { navigateUp() }
) {
    requireActivity().onBackPressedDispatcher.a(
        viewLifecycleOwner,
        object : Q(true) {
            override fun d() {
                // When the predicate returns false, no action runs.
                if (onBackPressedIntercepted()) {
                    action()
                }
            }
        }
    )
}

private fun shouldHandleBack(): Boolean = true
