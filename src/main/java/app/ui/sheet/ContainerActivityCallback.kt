/*
 * Runs one of five ContainerActivity actions through a single function object, chosen by the id
 * given at construction. Id 0 stores app version data on the update helper and may prompt an
 * update, 1 inflates and returns the activity's layout binding, 2 resets navigation to the root
 * back stack, 3 shows an error dialog, and any other id updates the basket badge. Every case
 * except 1 returns Unit.
 */
package app.ui.sheet

import android.util.Log
import android.view.LayoutInflater
import api.error.ApiError
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.databinding.SingleFragmentActivityBinding
import dialogs.showErrorDialog
import app.ui3.DimensionUtils.dpToPx
import app.text2.PlayServicesUtil.isPlayServicesAvailable
import app.model6.AppVersionModel

/**
 * Callbacks of [ContainerActivity]; [id] selects which one runs.
 */
class ContainerActivityCallback(
    private val activity: ContainerActivity,
    private val id: Int,
) : (Any?) -> Any {

    /**
     * The caller must pass the value type its id expects; in case 3 and the default case, a null
     * or differently typed value throws at the cast.
     */
    override fun invoke(value: Any?): Any {
        when (id) {
            0 -> {
                val appVersionModel = value as AppVersionModel?
                if (appVersionModel != null) {
                    val appHelper = activity.appUpdateHelper
                    appHelper.updateInfo = appVersionModel
                    val context = appHelper.activity
                    // The update check is skipped only when a deep link is pending and no update
                    // is required.
                    if (!context.hasDeepLink() || appHelper.isUpdateRequired) {
                        if (!isPlayServicesAvailable(context)) {
                            Log.d("AppUpdate", "Google Play Services not available")
                            appHelper.showUpdateDialog(appVersionModel)
                        } else {
                            // On success the fetched info goes to onUpdateInfo; on failure the
                            // same dialog as the no Play Services path is shown.
                            val updateInfoTask = appHelper.appUpdateManager.appUpdateInfo
                            updateInfoTask.addOnSuccessListener { info ->
                                appHelper.onUpdateInfo(info, appVersionModel)
                            }
                            updateInfoTask.addOnFailureListener {
                                appHelper.showUpdateDialog(appVersionModel)
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                return SingleFragmentActivityBinding.inflate(LayoutInflater.from(activity))
            }
            2 -> {
                activity.navigateToRootBackstack(false)
                return Unit
            }
            3 -> {
                val error = value as ApiError
                showErrorDialog(activity, true) { activity.handleApiError(error) }
                return Unit
            }
            else -> {
                val badgeCount = value as Int
                val badge = activity.binding.bottomNavMenu.getOrCreateBadge(R.id.bottomBarBasket)
                badge.verticalOffset = dpToPx(4)
                badge.horizontalOffset = dpToPx(4)
                // A count of 0 hides the badge, though its number is still set; a count of 3 shows
                // it with the number 3, offset by 4 dp.
                badge.setVisible(badgeCount > 0)
                badge.number = badgeCount
                return Unit
            }
        }
    }
}
