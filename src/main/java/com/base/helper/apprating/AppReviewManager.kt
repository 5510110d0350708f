package com.base.helper.apprating

import android.app.Activity
import app.apprating.RateUsDialogAction
import app.local.LocalStorage
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.rallemex.ui.ContainerActivity

/**
 * The rate-us prompt of the container activity. The prompt itself (visibility check, pre-rate,
 * like and dislike dialogs) is RateUsDialogAction with its click and cancel listeners, which read
 * the stored state, the activity and the analytics through this manager.
 */
class AppReviewManager(
    activity: Activity,
    val localRepo: LocalStorage,
    private val appBehavior: AppBehaviour,
    val analyticsHelper: SegmentManager,
) {

    /**
     * The activity passed in must be a ContainerActivity; any other activity makes this cast
     * throw when the manager is built.
     */
    val containerActivity = activity as ContainerActivity

    /** The analytics under the name the cancel listener reads. */
    val analytics: SegmentManager get() = analyticsHelper

    /**
     * Shows the pre-rate dialog for a page when the settings list the page and enough days have
     * passed since the prompt was last shown (RateUsDialogAction mode 1); showing it (mode 2)
     * records the time.
     */
    fun rate(page: RateUsPages) {
        appBehavior.generalSettings
            .map { it.settings }
            .filter { settings -> RateUsDialogAction(page, this).invoke(settings) as Boolean }
            .subscribe { settings -> RateUsDialogAction(this, page, 2).invoke(settings) }
    }
}
