package splash

import android.app.Activity
import android.content.Intent
import app.ui.splash.SplashBase
import com.rallemex.rallemex.ui.ContainerActivity

/**
 * The splash action when there is nothing to open: the splash opens the home screen.
 */
object NothingAction : SplashBase() {
    override fun invoke(activity: Activity) {
        activity.startActivity(Intent(activity, ContainerActivity::class.java))
        activity.finish()
    }
}
