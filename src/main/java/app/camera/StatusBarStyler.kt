package app.camera

import android.graphics.Color
import android.os.Build
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.rallemex.rallemex.R
import jalnerel.N
import sh.CB
import sh.CC
import sh.CD
import sh.CF

/**
 * Black bars are set on resume. On destroy, fixed colors are set: a transparent status bar and a
 * white navigation bar. The colors found before are not saved and restored.
 */
class StatusBarStyler(val fragment: Fragment) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // requireActivity throws if the fragment is detached; a missing window just skips styling.
        val window: Window = fragment.requireActivity().window ?: return

        val color: Int =
            fragment.requireContext().getColor(R.color.black)
        window.statusBarColor = color
        window.navigationBarColor = color

        // The controller class follows the API level, so each branch must stay in descending
        // order. Every branch wraps the same fragment view.
        val controller = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> CF(
                window,
                N(fragment.requireView())
            )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> CD(
                window,
                N(fragment.requireView())
            )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> CC(
                window,
                N(fragment.requireView())
            )

            else -> CB(
                window,
                N(fragment.requireView())
            )
        }

        // Both flags stay false while the bars are black; onDestroy sets them back to true.
        controller.aa(false)
        controller.z(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // requireView() below throws unless the fragment still has its view when this runs.
        val window: Window = fragment.requireActivity().window ?: return
        val color: Int = Color.TRANSPARENT
        window.statusBarColor = color
        window.navigationBarColor = Color.WHITE

        // The same API-level ordering as in onResume applies here.
        val controller = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> CF(
                window,
                N(fragment.requireView())
            )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> CD(
                window,
                N(fragment.requireView())
            )

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> CC(
                window,
                N(fragment.requireView())
            )

            else -> CB(
                window,
                N(fragment.requireView())
            )
        }

        controller.aa(true)
        controller.z(true)
    }
}
