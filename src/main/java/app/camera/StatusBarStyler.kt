/*
 * Paints the status and navigation bars black with light icons while the fragment is resumed. On
 * destroy it sets a transparent status bar and a white navigation bar with dark icons. It runs as
 * a lifecycle observer, and both callbacks call requireActivity and requireView, which throw
 * unless the fragment is attached and has a view.
 */
package app.camera

import android.graphics.Color
import android.os.Build
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rallemex.rallemex.R
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarStyler(val fragment: Fragment) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // requireActivity already throws when the fragment is detached; the elvis return covers
        // only a null window.
        val window: Window = fragment.requireActivity().window ?: return

        val color: Int =
            fragment.requireContext().getColor(R.color.black)
        window.statusBarColor = color
        window.navigationBarColor = color

        // The compat controller picks its implementation from the API level; it wraps the fragment
        // view.
        val controller = WindowInsetsControllerCompat(window, fragment.requireView())

        // Setting light appearance to false makes the system draw light icons, which stay readable
        // on the black bars.
        controller.isAppearanceLightNavigationBars = false
        controller.isAppearanceLightStatusBars = false
    }

    /**
     * The values set here are fixed constants, not the colors that were in place before onResume.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val window: Window = fragment.requireActivity().window ?: return
        val color: Int = Color.TRANSPARENT
        window.statusBarColor = color
        window.navigationBarColor = Color.WHITE

        val controller = WindowInsetsControllerCompat(window, fragment.requireView())

        controller.isAppearanceLightNavigationBars = true
        controller.isAppearanceLightStatusBars = true
    }
}
