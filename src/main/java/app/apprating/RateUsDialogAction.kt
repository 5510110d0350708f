/*
 * Builds the rate-us prompt flow as a function object whose behaviour depends on dialogType. Type
 * 1 checks the page against Settings2 and the stored shown time, and returns a Boolean saying
 * whether the prompt may appear. Type 2 stores that no action has been taken and when the prompt
 * was shown, then shows a dialog configured by a fresh type 3 instance. Type 0 configures the
 * dislike dialog. Any other type configures the pre-rate dialog, whose buttons go to
 * RateUsDialogClickListener with types 1 and 2.
 */
package app.apprating

import com.base.helper.apprating.AppReviewManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import bindingDelegate.DialogHelper
import app.model6.Settings2
import java.util.concurrent.TimeUnit

/**
 * The argument must be a Settings2 for types 1 and 2 and a CSMaterialAlertDialogBuilder for every
 * other type, or the cast throws ClassCastException.
 */
class RateUsDialogAction : (Any?) -> Any {

    // 0 = dislike dialog, 1 = whether the rate us dialog can be shown, 2 = save visibility state and show the pre-rate dialog, other = pre-rate dialog
    private var dialogType = 1
    private lateinit var rateUsPages: RateUsPages
    private lateinit var helper: AppReviewManager

    override fun invoke(manager: Any?): Any {
        when (dialogType) {
            2 -> {
                manager as Settings2
                val localRepo = helper.localRepo
                // Type 1 later reads both keys to choose how long to wait before showing the
                // prompt again.
                localRepo.putRaw(Boolean::class, "RateUsAction", false)
                localRepo.putRaw(Long::class, "RateUsVisibleTime", System.currentTimeMillis())
                // Type 3 matches no numbered branch, so the new instance falls to else and builds
                // the pre-rate dialog.
                DialogHelper.show(
                    helper.containerActivity,
                    true,
                    true,
                    { builder: CSMaterialAlertDialogBuilder -> RateUsDialogAction(helper = helper, dialogType = 3, rateUsPages = rateUsPages).invoke(builder) }
                )
            }

            1 -> {
                manager as Settings2
                val rateUsPopupPages = manager.rateUsPages
                // A null page list is treated as empty, so the prompt is refused on every page.
                if (!(rateUsPopupPages ?: emptyList()).contains(rateUsPages.status)) {
                    return false
                }
                val appRatingAfterActionVisibilityCount =
                    manager.rateUsPopupDayAfterActionCustomer
                val appRatingAfterNotActionVisibilityCount =
                    manager.rateUsPopupDayAfterNotActionCustomer
                val localRepo = helper.localRepo
                val rateUsVisibleTime = localRepo.getOrDefault(Long::class, "RateUsVisibleTime", -1L) as Long
                // -1 means the prompt has never been stamped as shown, so it may appear at once.
                if (rateUsVisibleTime != -1L) {
                    val isActionRated =
                        localRepo.getOrDefault(Boolean::class, "RateUsAction", false) as Boolean
                    // A user who tapped a button waits the after-action day count, and any other
                    // user waits the not-action count.
                    val count =
                        if (!isActionRated) appRatingAfterNotActionVisibilityCount else appRatingAfterActionVisibilityCount
                    val currentTime = System.currentTimeMillis()
                    // toDays truncates. A prompt shown 36 hours ago gives 1 day, so with a count
                    // of 2 this returns false until 48 hours have passed.
                    val diffInDays =
                        TimeUnit.MILLISECONDS.toDays(currentTime - rateUsVisibleTime)
                    return diffInDays >= count

                } else {
                    return true
                }
            }


            // The positive button of this dislike dialog comes back to the click listener as type
            // 0, which opens the live chat link.
            0 -> {
                (manager as CSMaterialAlertDialogBuilder).apply {
                    setIcon(R.drawable.vc_sad_face)
                    setTitle(R.string.app_pre_rating_neg_title)
                    setMessage(R.string.app_pre_rating_neg_message)
                    setPositiveButton(
                        R.string.app_pre_rating_neg_positive,
                        RateUsDialogClickListener(
                            rateUsPages = rateUsPages,
                            helper = helper,
                            dialogType = 0
                        )
                    )
                    setOnCancelListener(
                        RateUsCancelListener(helper, rateUsPages, 0)
                    )
                    setCancelable(true)
                }
            }

            else -> {
                (manager as CSMaterialAlertDialogBuilder).apply {
                    setIcon(R.drawable.vc_app_pre_rate)
                    setMessage(R.string.app_pre_rating_title)
                    setPositiveButton(
                        R.string.app_pre_rating_positive,
                        RateUsDialogClickListener(
                            rateUsPages = rateUsPages,
                            helper = helper,
                            dialogType = 1
                        )
                    )
                    setNegativeButton(
                        R.string.app_pre_rating_negative,
                        RateUsDialogClickListener(
                            rateUsPages = rateUsPages,
                            helper = helper,
                            dialogType = 2
                        )
                    )
                    setOnCancelListener(
                        RateUsCancelListener(helper, rateUsPages, 1)
                    )
                    setCancelable(true)
                }
            }
        }
        // Only type 1 returns a Boolean; the dialog branches return Unit.
        return Unit
    }

    /**
     * This constructor leaves dialogType at 1, so the instance performs the eligibility check.
     */
    constructor(rateUsPages: RateUsPages, helper: AppReviewManager) {
        this.rateUsPages = rateUsPages
        this.helper = helper
    }

    constructor(helper: AppReviewManager, rateUsPages: RateUsPages, dialogType: Int) {
        this.rateUsPages = rateUsPages
        this.helper = helper
        this.dialogType = dialogType
    }

}
