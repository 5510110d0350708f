/*
 * Handles button taps on the rate-us dialogs, choosing behaviour from the dialogType fixed at
 * construction. Type 1 (like) logs analytics, records that the user acted and starts the Play
 * in-app review when Play services are available; otherwise it fires an app market comment intent.
 * Type 0 logs and navigates to the live chat link. Any other type (dislike) logs, records the
 * action and shows the dislike dialog through a type 0 RateUsDialogAction.
 */
package app.apprating

import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import app.text2.PlayServicesUtil
import androidx.navigation.Navigation
import links.navigateToLink
import bindingDelegate.DialogHelper
import com.base.helper.apprating.AppReviewManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.RateUsPages
import com.google.android.play.core.review.ReviewManagerFactory

class RateUsDialogClickListener : DialogInterface.OnClickListener {

    private var dialogType: Int = 1
    private var rateUsPages: RateUsPages
    private var helper: AppReviewManager

    /**
     * The pressed button id is ignored; only dialogType decides what happens.
     */
    override fun onClick(click: DialogInterface?, id: Int) {
        when (dialogType) {
            1 -> {
                helper.analyticsHelper.appRatingPrePopUpClickedEvent(rateUsPages.getEventName(), "like")
                // Setting RateUsAction to true makes later eligibility checks use the after-action
                // wait.
                helper.localRepo.putRaw(Boolean::class, "RateUsAction", true)
                val context = helper.containerActivity
                if (PlayServicesUtil.isPlayServicesAvailable(context)) {
                    val manager = ReviewManagerFactory.create(context)
                    val request = manager.requestReviewFlow()
                    // The review flow launches only when the request succeeds, and a failed
                    // request ends here. launchReviewFlow needs an Activity, so the cast throws if
                    // containerActivity is not one.
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            manager.launchReviewFlow(context as Activity, task.result)
                        }
                    }
                } else {
                    Intent("com.huawei.appmarket.intent.action.guidecomment").apply {
                        setPackage("com.huawei.appmarket")
                        context.startActivity(this)
                    }
                }
            }
            0 -> {
                helper.analyticsHelper.appRatingDislikePopUpClickedEvent(rateUsPages.getEventName(), "live_chat")
                Navigation.findNavController(helper.containerActivity, R.id.fragmentContainer)
                    .navigateToLink("visual-ivr")
            }
            else -> {
                helper.analyticsHelper.appRatingPrePopUpClickedEvent(rateUsPages.getEventName(), "dislike")
                helper.localRepo.putRaw(Boolean::class, "RateUsAction", true)
                // The dialog shown here gets its positive button wired back to this class with
                // type 0.
                DialogHelper.show(
                    helper.containerActivity,
                    true,
                    true,
                    { builder: CSMaterialAlertDialogBuilder -> RateUsDialogAction(helper, rateUsPages, 0).invoke(builder) }
                )
            }
        }
    }

    constructor(helper: AppReviewManager, rateUsPages: RateUsPages, dialogType: Int) {
        this.helper = helper
        this.rateUsPages = rateUsPages
        this.dialogType = dialogType
    }

}
