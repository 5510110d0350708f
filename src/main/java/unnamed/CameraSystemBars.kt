package unnamed

import android.os.Build
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.base.extensions.applySystemBarsOverlay
import screen.enterFullScreen

/** Whether the app draws edge to edge: Android 15 and later make every window do so. */
object Platform {
    fun isEdgeToEdge(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
}

/** The camera screen's insets: edge to edge, only its controller is padded by the system bars. */
object CameraLayoutConfig {
    fun useControllerInsets(): Boolean = Platform.isEdgeToEdge()
}

/** Leaves full screen: the screen fits inside the system bars again and they show. */
fun Fragment.exitFullScreen() {
    val window = requireActivity().window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, true)
    WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
}

fun Fragment.hideSystemBars() = enterFullScreen()

fun Fragment.showSystemBars() = exitFullScreen()

/** The camera screens' dark bars. */
fun Fragment.applySystemBarStyle() = applySystemBarsOverlay()

/** A view-binding delegate's callback that does nothing when the binding is dropped. */
fun <T> emptyViewBindingCallback(): (T) -> Unit = {}

/** The video preview's insets: edge to edge, only its button row is lifted above the navigation bar. */
object InsetsConfig {
    fun padButtonsOnly(): Boolean = Platform.isEdgeToEdge()
}

/** The video preview's dark bars. */
fun setUpFragmentView(fragment: Fragment) = fragment.applySystemBarsOverlay()

fun applyScreenMode(fragment: Fragment) = fragment.enterFullScreen()

fun resetScreenMode(fragment: Fragment) = fragment.exitFullScreen()
