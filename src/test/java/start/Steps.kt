package start

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import com.rallemex.rallemex.R
import java.io.File

// Steps that the start tests share: the app opened on a route, its screen's views and texts.

/** The main looper run for about two seconds, with the app's background answers. */
fun idle() = Launcher.idle()

/** The app started on a route of its router (`storefront://appUrl/<route>`), settled. */
fun open(route: String): FragmentActivity {
    val activity = Launcher.launch("storefront://appUrl/$route", outDir = File("target/start-test")).last().activity as FragmentActivity
    idle()
    return activity
}

fun texts(activity: Activity) = Launcher.visibleTexts(activity.window.decorView)

fun destination(activity: Activity) = Navigation.findNavController(activity, R.id.fragmentContainer).currentDestination?.id

fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()
