/*
 * Extension helpers for back navigation. They can trigger the back dispatcher from a fragment
 * (through its activity) or from a K receiver. They can also register a fragment callback that
 * runs an action, which by default navigates up with the fragment's NavController, whenever its
 * condition returns true.
 */
package app.ui3

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.menu2.K

fun Fragment.triggerOnBackPressed() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
}

fun K.triggerOnBackPressed() {
    onBackPressedDispatcher.onBackPressed()
}

private fun Fragment.navigateUp() {
    NavHostFragment
        .findNavController(this)
        .navigateUp()
}

fun Fragment.addBackPressCallback(
    onBackPressedIntercepted: () -> Boolean = { shouldHandleBack() },
    action: () -> Unit = { navigateUp() }
) {
    // Tied to viewLifecycleOwner, so the callback goes away when the fragment's view is destroyed.
    // It is created enabled, so it takes the back event even when the condition returns false, and
    // in that case nothing happens.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (onBackPressedIntercepted()) {
                    action()
                }
            }
        }
    )
}

private fun shouldHandleBack(): Boolean = true
