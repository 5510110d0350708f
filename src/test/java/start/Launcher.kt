package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Starts the app the way Android does, under Robolectric: the application from the manifest (the
 * test environment has created it), then the manifest's launcher activity with the launcher
 * intent, optionally carrying a link. Each activity the app then starts is followed in turn.
 * For every screen it notes the visible texts and saves a screenshot.
 */
object Launcher {
    class Screen(val activity: Activity, val texts: List<String>, val screenshot: File)

    /** The system property naming the app's API base URL (read by apifactory.ApiServiceFactory). */
    const val BASE_URL_PROPERTY = "rallemex.api.baseUrl"

    /** [start], when given, is the intent that starts the app instead of the launcher's (e.g. a push's). */
    fun launch(link: String?, maxScreens: Int = 4, outDir: File = File("target/start"), start: Intent? = null): List<Screen> {
        val app = RuntimeEnvironment.getApplication()
        var intent = start ?: checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "The manifest names no launcher activity"
        }
        if (!link.isNullOrBlank()) intent.data = Uri.parse(link)
        // A web link comes as Android sends it: a VIEW intent to the activity whose manifest filter takes it.
        if (link?.startsWith("http") == true) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
            val taker = checkNotNull(app.packageManager.resolveActivity(view, 0)) { "No activity of the manifest takes $link" }
            intent = view.setClassName(taker.activityInfo.packageName, taker.activityInfo.name)
        }
        outDir.mkdirs()
        val screens = ArrayList<Screen>()
        while (screens.size < maxScreens) {
            val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            settle(activity)
            screens += capture(activity, screens.size + 1, outDir)
            intent = shadowOf(activity).nextStartedActivity ?: break
            if (intent.component == null) break
        }
        return screens
    }

    /**
     * Runs the main looper until the activity starts another one or about five seconds pass; the
     * launcher's splash, which hands on once its background answers come (slower on a busy
     * machine), gets up to 15 s more of real time, unless it finishes first.
     */
    private fun settle(activity: Activity) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(50) {
            looper.idleFor(Duration.ofMillis(100))
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                looper.idle()
                return
            }
            Thread.sleep(20)
        }
        if (activity.componentName != activity.packageManager.getLaunchIntentForPackage(activity.packageName)?.component) return
        start.settle(0) { shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing }
        looper.idle()
    }

    /** Runs the main looper (and the app's background answers it waits for) for about two seconds. */
    fun idle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(20) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** The shown views of the activity and of its dialogs and sheets. */
    fun allViews(activity: Activity): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { views(it.window!!.decorView) } + views(activity.window.decorView)

    /** A user's tap: the app's clicks are debounced by a second of wall-clock time. */
    fun click(v: View) {
        Thread.sleep(1000)
        v.performClick()
        idle()
    }

    fun visibleTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView) v.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { out += it }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun capture(activity: Activity, index: Int, outDir: File): Screen {
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        root.draw(canvas)
        val file = File(outDir, "screen-$index-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Screen(activity, visibleTexts(root), file)
    }
}
