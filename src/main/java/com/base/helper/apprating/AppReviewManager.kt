/*
 * Shows a rate-us dialog for one page when the general settings allow it and local storage has no
 * earlier showing recorded for that page, then acts on the user's choice. rate subscribes to the
 * settings stream and builds a RateUsInformationDialog. It wires the dialog's action and comment
 * listeners to analytics events, LocalStorage writes and ContainerActivity helpers, then shows the
 * dialog and records the showing. The YES and NO answers write a per-page flag and a next-feedback
 * time. The comment listener sends the text through the activity's network service and reports the
 * outcome in a toast.
 */
package com.base.helper.apprating

import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.RateUsPages
import com.rallemex.rallemex.ui.ContainerActivity
import android.app.Activity
import app.local.LocalStorage

/**
 * The activity argument is used only through the ContainerActivity cast below: for the store link,
 * calls, toasts, loading dialogs, string lookup, the fragment manager and the network service.
 */
class AppReviewManager(
    activity: Activity,
    val localRepo: LocalStorage,
    private val appBehavior: AppBehaviour,
    private val segmentManager: SegmentManager,
) {

    /**
     * The activity passed in must be a ContainerActivity; any other activity makes this cast throw
     * when the manager is built.
     */
    val containerActivity = activity as ContainerActivity

    /** The analytics, under the names the rate-us dialog's listeners read. */
    val analyticsHelper: SegmentManager get() = segmentManager

    /**
     * Nothing happens until the settings source emits. Each emission leads to one dialog when its
     * settings are non-null, report canRateNow true, and no stored showing exists for this page.
     * Null settings fail the filter.
     */
    fun rate(page: RateUsPages) {
        //Check if user can rate app now?
        appBehavior.generalSettings
            .map { it.settings }
            .filter { settings ->
                settings?.canRateNow() == true && localRepo.getRateUsDialogShowed(page) != true
            }
            .subscribe {
                // The showing flag is read again inside the subscriber, and the dialog is built
                // only when it is still not true at this point.
                val isReviewDialogShowedForThisTarget =
                    localRepo.getRateUsDialogShowed(page) == true

                if (isReviewDialogShowedForThisTarget.not()) {//Bu sayfada daha önceden gösterilmediyse...
                    //Dialog'u göster...
                    RateUsInformationDialog.newInstance().apply {
                        this.segmentManager = this@AppReviewManager.segmentManager
                        // The ActionResult returned here goes back to the dialog. YES, NO,
                        // INFO_CALL, INFO_MAIL and INFO_HELP_CENTER fall through to
                        // ActionResult(true, false), INFO_CLICKED returns (false, true) and
                        // INFO_COMPLETED returns (false, false).
                        onActionListener = RateUsInformationDialogAction@{
                            when (it) {
                                RateUsDialogAction.YES -> {//Puan veriyorum
                                    //Segment log
                                    segmentManager.appRatingPrePopUpClickedEvent(page.getEventName(), "yes")

                                    //Segment log for mobile custom event
                                    segmentManager.logActionRate(
                                        "app rating",
                                        "yes"
                                    )

                                    //Google play store'u aç.
                                    containerActivity.openGooglePlayStore()

                                    //Kaydı yap, burada bir daha gösterme
                                    localRepo.setRateUsPopupVisible(page,false)

                                    // YES stores the current moment as the next feedback time,
                                    // unlike the 30-minute delay that NO stores below.
                                    localRepo.nextFeedbackDate = System.currentTimeMillis()
                                }
                                // NO logs the answer as "cancel" rather than "no" and pushes the
                                // next feedback time 30 × 60 × 1000 = 1,800,000 ms past now. Both
                                // answers are written on a click, after the true stored when the
                                // dialog was shown, so an answered page ends with false.
                                RateUsDialogAction.NO -> {//Gerek yok

                                    //Segment log
                                    segmentManager.appRatingPrePopUpClickedEvent(page.getEventName(), "cancel")

                                    //Segment log for mobile custom event
                                    segmentManager.logActionRate(
                                        "app rating",
                                        "cancel"
                                    )

                                    //Kaydı yap, burada bir daha gösterme
                                    localRepo.setRateUsPopupVisible(page,false)

                                    //30 dk sonraya ötele.
                                    localRepo.nextFeedbackDate = System.currentTimeMillis() + (30 * 60 * 1000)
                                }
                                // INFO_CLICKED only returns its own result, with no logging or
                                // storage write.
                                RateUsDialogAction.INFO_CLICKED -> {
                                    return@RateUsInformationDialogAction ActionResult(
                                        false,
                                        true
                                    )
                                }
                                // The company's phone from the general settings; with no settings
                                // yet, the call is made with an empty number.
                                RateUsDialogAction.INFO_CALL -> {
                                    containerActivity.doCall(
                                        appBehavior.generalSettings.value?.companyInformation?.defaultPhone
                                            ?: ""
                                    )
                                }
                                RateUsDialogAction.INFO_MAIL -> {
                                }
                                RateUsDialogAction.INFO_HELP_CENTER -> {
                                    //Bu işlem ilgili composable'a yönetiliyor.Burada gereksiz.
                                }
                                // INFO_COMPLETED logs the completion, shows a confirmation toast
                                // and returns early, so it never reaches the default result below.
                                RateUsDialogAction.INFO_COMPLETED -> {//Bilgilerim tamamlandı
                                    segmentManager.logAppCommentPopupCompleteClicked(
                                        page.getEventName()
                                    )

                                    //Segment log for mobile custom event
                                    segmentManager.logActionRate(
                                        action = "app comment",
                                        label = "complete"
                                    )

                                    containerActivity.showAppToast(
                                        textResource = R.string.app_review_info_completed,
                                    )
                                    return@RateUsInformationDialogAction ActionResult(false, false)
                                }
                            }
                            // Reached by every action except INFO_CLICKED and INFO_COMPLETED,
                            // which return above.
                            return@RateUsInformationDialogAction ActionResult(true, false)
                        }
                        // A submitted comment is always logged and sent with the score "0". The
                        // comment's type serves both as the analytics label and as the page sent
                        // to the server.
                        onCommentSubmitListener = onCommentSubmitListener@{ model ->
                            segmentManager.logAppCommentPopupSubmitClicked(
                                eventLabel = model.type,
                                score = "0"
                            )
                            // The loading dialog shown here is hidden in both the success and the
                            // error callbacks below.
                            containerActivity?.showLoadingDialog()
                            this@AppReviewManager.containerActivity.networkService
                                .sendAppComment(
                                    commentText = model.text,
                                    page = model.type,
                                    score = "0"
                                )
                                .subscribe({
                                    this@AppReviewManager.containerActivity?.hideLoading()
                                    /**
                                     * Yorum işlemi başarılı ise dialog'u kapatıyoruz.
                                     */
                                    if (it.isSuccess) {
                                        // On success, the toast text comes from the message's
                                        // resourceId(), or from the default sent text when that is
                                        // null, and the dialog is then closed.
                                        this@AppReviewManager.containerActivity.showAppToast(
                                            textResource = it.message.resourceId()
                                                ?: R.string.app_review_comment_send,
                                        )
                                        dismiss()
                                        // Returning here skips the failure toast below.
                                        return@subscribe
                                    }
                                    // A response that is not a success keeps the dialog open and
                                    // shows the server's message, or the error string when the
                                    // message is null.
                                    this@AppReviewManager.containerActivity.showAppToast(
                                        text = it.message
                                            ?: this@AppReviewManager.containerActivity.getString(
                                                R.string.app_review_comment_send_error
                                            ),
                                    )
                                }, {
                                    // A thrown error, unlike an unsuccessful response, closes the
                                    // dialog after the error toast.
                                    this@AppReviewManager.containerActivity?.hideLoading()
                                    this@AppReviewManager.containerActivity.showAppToast(
                                        textResource = R.string.app_review_comment_send_error,
                                    )
                                    dismiss()
                                })
                        }
                    }.show(
                        containerActivity.supportFragmentManager,
                        RateUsInformationDialog.TAG
                    )

                    //segment log
                    segmentManager.logAppRatePopupShown(page.getEventName())

                    //segment log for mobile custom event
                    segmentManager.logActionRate(
                        action = "app rating",
                        label = "show_popup"
                    )

                    //Kaydı yap.
                    localRepo.setRateUsPopupVisible(page,true)
                }
            }
    }
}
