/*
 * Fragment helpers that attach a menu provider, recolour the system bars and observe window
 * insets. Each one goes through the fragment's host activity. addMenuProviderSafely and
 * windowInsetsFlow wrap requireActivity in runCatching and send any failure to ErrorReporter
 * instead of throwing. The two system-bar functions call requireActivity and requireView directly,
 * so the fragment must be attached and must have a view. Those functions set bar colours and icon
 * contrast together so the icons stay readable on the chosen background.
 */
package com.base.extensions

import android.graphics.Color
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.ui3.getColor
import app.ui3.isNull
import com.rallemex.rallemex.R
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import reporting.ErrorReporter

fun Fragment.addMenuProviderSafely(menuProvider: MenuProvider) {
    val result = runCatching {
        requireActivity()
    }
    val hostActivity = result.getOrNull()
    if (!isNull(hostActivity)) {
        // Because the menu is tied to viewLifecycleOwner with RESUMED, it is shown only while the
        // view is resumed and is removed when the view is destroyed, so the fragment's view must
        // already exist here.
        hostActivity!!.addMenuProvider(
            menuProvider,
            viewLifecycleOwner,
            Lifecycle.State.RESUMED
        )
        return
    }
    // If the activity is null but no exception was captured, a new IllegalStateException is
    // reported, so the failure still reaches ErrorReporter.
    val error = result.exceptionOrNull()
        ?: IllegalStateException("safeCatching unknown error " + FragmentActivity::class.simpleName)
    ErrorReporter.getInstance().report(error)
}

// region System Bars
fun Fragment.applySystemBarsOverlay(statusBar: Boolean = true) {
    val window = requireActivity().window ?: return
    val ctx = requireContext()
    val color = ctx.getColor(R.color.systemBarsOverlay)

    if (statusBar) {
        @Suppress("DEPRECATION")
        window.statusBarColor = color
    }
    @Suppress("DEPRECATION")
    window.navigationBarColor = color

    // Pairing the dark overlay colour with false appearance flags gives light icons. When
    // statusBar is false, the status bar keeps both its colour and its icon style.
    val controller = WindowInsetsControllerCompat(window, requireView())
    if (statusBar) {
        controller.isAppearanceLightStatusBars = false
    }
    controller.isAppearanceLightNavigationBars = false
}

fun Fragment.applyLightSystemBars(statusBar: Boolean = true) {
    val window = requireActivity().window ?: return

    if (statusBar) {
        @Suppress("DEPRECATION")
        window.statusBarColor = Color.TRANSPARENT
    }
    @Suppress("DEPRECATION")
    window.navigationBarColor = Color.WHITE

    // This mirrors applySystemBarsOverlay: a white navigation bar and a transparent status bar
    // need dark icons, hence the true flags.
    val controller = WindowInsetsControllerCompat(window, requireView())
    if (statusBar) {
        controller.isAppearanceLightStatusBars = true
    }
    controller.isAppearanceLightNavigationBars = true
}
// endregion

// region Insets
fun Fragment.windowInsetsFlow() = callbackFlow<WindowInsetsCompat> {
    val result = runCatching {
        requireActivity().findViewById<View>(R.id.parent)
    }
    val parent = result.getOrNull()
    // Without the root view, the flow reports the error and closes at once, so collectors complete
    // without receiving any value.
    if (parent == null) {
        val error = result.exceptionOrNull()
            ?: IllegalStateException("safeCatching unknown error " + View::class.simpleName)
        ErrorReporter.getInstance().report(error)
        close()
        return@callbackFlow
    }
    // Forward every insets change of the root view into the flow
    ViewCompat.setOnApplyWindowInsetsListener(parent) { _, insets ->
        trySend(insets)
        // Insets are returned unconsumed, so the view's own handling still sees them. trySend
        // never suspends inside the listener, and its result is ignored.
        insets
    }
    // Clearing the listener when the collector cancels stops the view from feeding insets into a
    // closed flow.
    awaitClose { ViewCompat.setOnApplyWindowInsetsListener(parent, null) }
}
// endregion
