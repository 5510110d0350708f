/*
 * Bundles many unrelated deferred UI and bookkeeping tasks into one Runnable whose run method
 * switches on the integer kind and casts target to the type that task needs. A caller creates an
 * instance with a matching kind and target pair and runs it later. No state is shared between
 * cases; each reads and writes only what is reachable from its own target. Three cases guard their
 * work with CrashShield, so a class flagged as crashing is skipped and its throwables are reported
 * rather than propagated.
 */
package app.dispatch

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import callbackrunnables.CallbackRunnable
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView
import com.rallemex.rallemex.credit.CreditFragment
import com.rallemex.rallemex.ui.address.list.AddressListFragment
import com.rallemex.rallemex.ui.address.select.AddressSelectSheet
import com.rallemex.rallemex.ui.comment.preview.CommentImagePreviewFragment
import com.rallemex.rallemex.ui.valletix.ValleTixFragment
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabFragment
import com.rallemex.rallemex.ui.messages.MessagesPagerFragment
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment
import com.rallemex.rallemex.ui.order.pager.OrdersPagerFragment
import com.rallemex.rallemex.ui.support.SupportFragment
import com.rallemex.rallemex.ui.userinfo.UserInfoFragment
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.library.camera.component.VideoThumbnailView
import com.google.android.material.button.MaterialButton
import com.google.android.material.carousel.CarouselLayoutManager
import sheetsettling.SideSheetBehavior
import crashshield.CrashShield
import app.ui.actions.DeferredAction
import eventutils.EventViewUtils
import fbutils.DeferredWork
import fbutils.JsonUtility
import app.gallery.media.EndlessScrollListener
import kotlin.jvm.internal.Ref
import layouthost.LayoutHost
import pending.PendingDispatcher
import prefsqueue.PreferencesQueue
import sensitivedata.SensitiveDataUtils
import sheetsettling.SettlingTracker
import shieldedtasks.ShieldedTask
import suggestedevents.ClickListenerAttacher
import suggestedevents.ClickViewObserver
import suggestedevents.ViewHierarchyUtils
import userdata.HashedUserDataStore
import videocontrols.ControlsAnimator
import videocontrols.ControlsVisibility
import viewutils.ViewUtils

/**
 * Runs one of several posted tasks against [target]; [kind] selects which task.
 */
class DispatchRunnable(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    /**
     * The cast in each branch must match kind: a target of another type throws ClassCastException
     * from run. Kinds 0 through 28 each have their own branch, and every other value, negatives
     * included, reaches the AddressSelectSheet branch.
     */
    override fun run() {
        when (kind) {
            // Kinds 0 and 28 forward to static runPosted helpers on the library classes and pass
            // the target through unchanged.
            0 -> BrazeFeedFragment.runPosted(target as BrazeFeedFragment)
            1 -> {
                val fragment = target as AllOrdersPageFragment
                // The banners' bottom margin and the content's minimum height both follow the
                // bottom container's height as read when this task runs. For example, a 120 px
                // container gives a 120 px margin and a 120 px minimum height.
                val banners = fragment.binding.banners
                // The params are edited in place and then assigned back, because setting
                // layoutParams is what makes the view request a new layout.
                val params = banners.layoutParams as FrameLayout.LayoutParams
                params.bottomMargin = fragment.binding.bottomContainer.height
                banners.layoutParams = params
                fragment.binding.ordersContent.minimumHeight = fragment.binding.bottomContainer.height
            }
            2 -> {
                val dispatcher = target as PendingDispatcher
                dispatcher.dispatch(dispatcher.pendingValue)
            }
            3 -> {
                val fragment = (target as EndlessScrollListener).fragment
                val viewModel = fragment.viewModel
                val pagingState = viewModel.mediaView.value
                if (pagingState.hasMore) {
                    // The next page is requested only while hasMore is true, for example page
                    // 3 leads to loading page 4.
                    viewModel.fetchMedias(pagingState.page + 1)
                }
            }
            // androidx's ActivityRecreator (package-private) relaunches the activity; its public
            // entry point does the same job.
            4 -> ActivityCompat.recreate(target as Activity)
            5 -> {
                val fragment = target as OrdersPagerFragment
                // Assigning currentItem selects the tab named by starterTab in appSwitchPopup's
                // current value.
                fragment.binding.ordersPager.currentItem = fragment.appSwitchPopup.value.starterTab
            }
            6 -> (target as CSTextInputLayout).updateCollapsingTextColors()
            7 -> {
                val queue = target as PreferencesQueue
                // Holding the lock on internalQueue keeps other code that locks the same queue
                // from changing it while it is joined and written.
                synchronized(queue.internalQueue) {
                    val editor = queue.sharedPreferences.edit()
                    val queueName = queue.queueName
                    val builder = StringBuilder()
                    // Every item is followed by the separator, the last one included. Items a and
                    // b with separator ; are stored as a;b; and an empty queue stores an empty
                    // string.
                    for (item in queue.internalQueue) {
                        builder.append(item)
                        builder.append(queue.itemSeparator)
                    }
                    // commit writes synchronously, so the string is persisted before the lock is
                    // released.
                    editor.putString(queueName, builder.toString()).commit()
                }
            }
            8 -> {
                val fragment = target as CreditFragment
                ViewUtils.focusInput(fragment.viewBinding.creditInput)
            }
            9 -> {
                val fragment = target as ValleTixFragment
                // The y argument is the scroll view's own bottom edge coordinate, not its content
                // height.
                fragment.binding.scrollView.scrollTo(0, fragment.binding.scrollView.bottom)
            }
            10 -> {
                val fragment = target as SupportFragment
                fragment.binding.leftIcon.smoothScrollToPosition(0)
            }
            11 -> (target as MaterialButton).requestLayout()
            12 -> {
                val fragment = target as CommentImagePreviewFragment
                // Releases the enter transition the fragment postponed, so the transition starts
                // only when this task runs.
                fragment.startPostponedEnterTransition()
            }
            13 -> {
                val fragment = target as UserInfoFragment
                // Simulates a tap, so the save button's click listener runs just as it would for a
                // user tap.
                fragment.binding.userinfoBtnSave.performClick()
            }
            14 -> (target as LayoutHost).refreshLayout()
            // Re-setting the alignment refreshes the carousel's keylines, as its posted task does.
            15 -> (target as CarouselLayoutManager).let { it.setCarouselAlignment(it.carouselAlignment) }
            16 -> {
                val fragment = target as LoyaltyTabFragment
                // stopScroll ends any fling in progress first, so continued scrolling does not
                // undo the jump to position 0.
                fragment.binding.recyclerView.stopScroll()
                fragment.binding.recyclerView.scrollToPosition(0)
            }
            17 -> {
                val fragment = target as MessagesPagerFragment
                fragment.binding.messagesPager.currentItem = fragment.args.tab
            }
            18 -> (target as DeferredAction).invoke()
            19 -> {
                val thumbnailView = target as VideoThumbnailView
                // The overlay is added full width and as tall as the thumbnail image is at this
                // moment, centered vertically. If the image has not been measured yet, its height
                // is 0.
                val overlay = thumbnailView.playOverlay
                val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    thumbnailView.thumbnailImage.height
                )
                params.gravity = Gravity.CENTER_VERTICAL
                thumbnailView.addView(overlay, params)
            }
            20 -> {
                val userData = target as Bundle
                // The whole update is skipped once CrashShield has flagged the store's class, and
                // any throwable from the block goes to CrashShield instead of propagating.
                if (!CrashShield.isObjectCrashing(HashedUserDataStore::class.java)) {
                    try {
                        // If the store is not initialized yet, a warning is logged and initAndWait
                        // runs first, so the update below works on a ready store.
                        if (!HashedUserDataStore.initialized.get()) {
                            Log.w("M", "initStore should have been called before calling setUserData")
                            HashedUserDataStore.initAndWait()
                        }
                        HashedUserDataStore.updateHashUserData(userData)
                        // After the bundle is merged, the external and internal hashed maps are
                        // each serialized to JSON and written under separate cache keys.
                        HashedUserDataStore.writeDataIntoCache(
                            "com.facebook.appevents.UserDataStore.userData",
                            JsonUtility.mapToJsonStr(HashedUserDataStore.externalHashedUserData)
                        )
                        HashedUserDataStore.writeDataIntoCache(
                            "com.facebook.appevents.UserDataStore.internalUserData",
                            JsonUtility.mapToJsonStr(HashedUserDataStore.internalHashedUserData)
                        )
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(HashedUserDataStore::class.java, e)
                    }
                }
            }
            21 -> {
                val observer = target as ClickViewObserver
                if (!CrashShield.isObjectCrashing(ClickViewObserver::class.java)) {
                    try {
                        // Listeners are attached only when both the root view and the activity are
                        // non-null; otherwise the branch ends without doing anything.
                        val activityReference = observer.activityReference
                        val rootView = EventViewUtils.getRootView(activityReference.get() as Activity?)
                        val activity = activityReference.get() as Activity?
                        if (rootView != null && activity != null) {
                            for (view in ViewHierarchyUtils.getAllClickableViews(rootView)) {
                                // Views judged to hold sensitive user data are skipped before
                                // their text is read.
                                if (SensitiveDataUtils.isSensitiveUserData(view)) {
                                    continue
                                }
                                val text = ViewHierarchyUtils.getTextOfView(view)
                                // Only text of 1 to 300 characters qualifies, so an empty label or
                                // one of 301 characters gets no listener.
                                if (text.length > 0 && text.length <= 300) {
                                    ClickListenerAttacher.attachListener(view, rootView, activity.localClassName)
                                }
                            }
                            return
                        }
                    } catch (e: Exception) {
                        // Failures while scanning the view tree are ignored.
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ClickViewObserver::class.java, e)
                    }
                }
            }
            22 -> {
                val tracker = target as SettlingTracker
                // The posted flag is cleared first, so a later call may post this task again.
                tracker.settlingRunnablePosted = false
                val behavior = tracker.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.viewDragHelper
                // While the drag helper reports it is still settling, settling continues toward
                // targetState. Once it stops, a behavior whose state equals 2 is moved to
                // targetState, and any other state is left unchanged.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    tracker.continueSettlingToState(tracker.targetState)
                } else if (behavior.state == 2) {
                    behavior.setStateInternal(tracker.targetState)
                }
            }
            23 -> {
                val fragment = target as AddressListFragment
                fragment.binding.addressList.smoothScrollToPosition(0)
            }
            24 -> {
                val animator = target as ControlsAnimator
                // The state is marked HIDDEN before the fade begins, so it already reads as hidden
                // while alpha animates from 1 to 0. A CallbackRunnable built from kind 29, the
                // fragment and the animator is passed as the animation's last argument.
                animator.visibilityState = ControlsVisibility.HIDDEN
                val fragment = animator.fragment
                animator.animateAlpha(1.0f, 0.0f, CallbackRunnable(29, fragment, animator))
            }
            // Sets the shared flag to true, so code holding the same Ref can tell that this task
            // has run.
            25 -> (target as Ref.BooleanRef).element = true
            26 -> {
                val task = target as ShieldedTask
                // As in kinds 20 and 21, execution is skipped once CrashShield has flagged
                // ShieldedTask, and any throwable is handed to CrashShield.
                if (!CrashShield.isObjectCrashing(ShieldedTask::class.java)) {
                    try {
                        task.execute()
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ShieldedTask::class.java, e)
                    }
                }
            }
            27 -> DeferredWork.process(target as DeferredWork)
            28 -> InAppMessageHtmlBaseView.runPosted(target as WebView)
            else -> {
                val sheet = target as AddressSelectSheet
                // The list scrolls to the first position whose id matches selectedAddressId, or to
                // 0 when none matches. With ids 5, 8 and 9, selection 8 scrolls to position 1 and
                // selection 7 scrolls to 0.
                var selectedIndex = -1
                val addresses = sheet.args.addresses
                for (index in addresses.indices) {
                    if (addresses[index].id == sheet.args.selectedAddressId) {
                        selectedIndex = index
                        break
                    }
                }
                val position = if (selectedIndex < 0) 0 else selectedIndex
                sheet.viewBinding.addressList.scrollToPosition(position)
            }
        }
    }
}
