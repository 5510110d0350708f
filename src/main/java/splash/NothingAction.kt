package splash

import android.app.Activity
import android.content.Intent
import app.ui.splash.SplashBase
import com.rallemex.rallemex.ui.ContainerActivity

/**
 * The splash action when the splash has no link of its own: it opens the home screen with the
 * splash's extras (a push's page as "deep_link", "From.Notification"), which the container opens.
 */
object NothingAction : SplashBase() {
    override fun invoke(activity: Activity) {
        activity.startActivity(Intent(activity, ContainerActivity::class.java).putExtras(activity.intent))
        activity.finish()
    }
}
