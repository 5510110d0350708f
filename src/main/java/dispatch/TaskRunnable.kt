/*
 * Bundles many unrelated deferred actions into one Runnable, so a caller can post or schedule work
 * by passing a [kind] number and two untyped slots, target and argument. run casts both slots to
 * the types the chosen case expects, so a kind paired with the wrong objects throws
 * ClassCastException when it runs, not when it is built. Cases cover camera readiness, Crashlytics
 * keys, messaging and pending results, scrolling and keyboard focus, event queuing and retry, and
 * screen indexing. Several wrap SDK calls in CrashShield, skipping the work while the class is
 * reported as crashing and passing any throwable to handleThrowable. Kind 0 is posted by
 * CameraPreviewHolder.runWhenCameraReady, and kinds 25 and 26 share ScreenIndexer state.
 */
package dispatch

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.ArrayMap
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.K
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.rallemex.rallemex.dock.account.AccountItems

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustThirdPartySharing
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.rallemex.rallemex.R
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment
import app.solrorex.SellerAskAdapter
import com.rallemex.rallemex.dock.account.AccountFragment
import com.rallemex.rallemex.ui.comment.list.CommentListFragment
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabFragment
import com.rallemex.rallemex.ui.messages.seller.detail.BrareVanFragment
import com.rallemex.rallemex.ui.myreviews.MyReviewsPagerFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.seltavel.widget.RatingBar
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.firebase.messaging.FirebaseMessaging
import com.skydoves.balloon.Balloon

import com.rallemex.rallemex.ui.comment.list.CommentListViewModel

import completion.CompletionSource

import crashreporting.ReportingCore

import crashshield.CrashShield

import customkeys.CustomKeyStore


import reporting.ErrorReporter

import eventqueue.EventLogger
import eventqueue.EventQueue
import eventqueue.EventQueueWorker
import eventqueue.EventsSupport
import eventqueue.QueuedEvent

import eventretry.EventRetryStore

import indexing.IndexingEventReporter
import indexing.IndexingTask
import indexing.ScreenIndexer

import indexrequests.IndexingRequests

import inputwatch.EditTextWatcher

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Timer
import java.util.concurrent.Callable

import kotlin.jvm.internal.Ref

import loginlogging.LoginEventLogger

import app.events.LoyaltyTabState

import ondevice.OnDeviceEventDispatcher
import ondevice.RemoteEventSender

import pending.PendingResult

import processing.Processor

import app.dispatch.DispatchRunnable

import sdk.SdkContext

import subscribers.Subscriber

import subscriptions.SubscriptionHost

import androidx.constraintlayout.motion.widget.MotionScene.Transition as SceneTransition

import workitems.WorkItem

/** Runs one of several deferred actions, chosen by [kind], on [target] and [argument]. */
class TaskRunnable(val kind: kotlin.Int, val target: kotlin.Any?, val argument: kotlin.Any?) : Runnable {
    override fun run() {
        // Read on every run but used only by kind 16.
        val eventSender = RemoteEventSender
        when (kind) {
            0 -> {
                val holder = target as CameraPreviewHolder
                val task = argument as () -> Unit
                // Posted from runWhenCameraReady when the camera tag was still missing; the tag is
                // checked again when the post runs and, if still absent, the task is dropped with
                // only a log line and is not retried.
                if (holder.previewView.getTag(R.id.camera_tag) != null) {
                    task.invoke()
                } else {
                    Log.i("CameraXController", "Camera not initialized")
                }
            }
            1 -> {
                val queue = target as K
                val runnable = argument as Runnable
                // A rejected offer throws instead of losing the runnable; queue.a() is only called
                // once the runnable is in queue.d.
                if (!queue.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.a()
            }
            2 -> {
                val core = target as ReportingCore
                val settings = argument as com.google.firebase.crashlytics.internal.settings.A
                core.applySettings(settings)
            }
            3 -> {
                val core = target as ReportingCore
                val productLink = argument as String
                val controller = core.controller
                try {
                    // Stores the link under the PRODUCT_LINK key in the controller's
                    // CustomKeyStore.
                    val keyStore = controller.d.d as CustomKeyStore
                    keyStore.setValue("PRODUCT_LINK", productLink)
                } catch (exception: IllegalArgumentException) {
                    val context = controller.a
                    // Bit 2 of ApplicationInfo.flags is FLAG_DEBUGGABLE: a debuggable build
                    // rethrows the IllegalArgumentException, while any other build, or a null
                    // context, only logs it.
                    if (context != null && (context.getApplicationInfo().flags and 2) != 0) {
                        throw exception
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            4 -> {
                target as CommentListViewModel.TagsState
                val fragment = argument as CommentListFragment
                // A new tags answer comes with the comments' first page (reloadTags reloads them),
                // so the list goes back to its top.
                fragment.binding.commentsRv.scrollToPosition(0)
            }
            5 -> {
                val handler = target as ActivityHandler
                val thirdPartySharing = argument as AdjustThirdPartySharing
                ActivityHandler.au(thirdPartySharing, handler)
            }
            6 -> {
                val messaging = target as FirebaseMessaging
                val source = argument as CompletionSource
                FirebaseMessaging.l(messaging, source)
            }
            7 -> {
                val messagingTask = target as com.google.firebase.messaging.U
                val source = argument as CompletionSource
                // Whatever a() returns or throws completes the source; only Exception is caught,
                // so an Error escapes run and the source gets no result.
                try {
                    source.setResult(messagingTask.a())
                } catch (exception: Exception) {
                    source.setException(exception)
                }
            }
            8 -> {
                val balloon = target as Balloon
                val anchor = argument as View
                // Shows the balloon below its anchor, the way the app's tooltips show.
                balloon.showAlignBottom(anchor, 0, 0)
            }
            9 -> {
                val view = target as View?
                val fragment = argument as Fragment
                // A null view only skips the focus request; the keyboard is asked for only when
                // the fragment still has a context and the service is an InputMethodManager.
                if (view != null) {
                    view.requestFocus()
                }
                val context = fragment.getContext()
                if (context != null) {
                    val systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    if (systemService != null) {
                        if (systemService is InputMethodManager) {
                            systemService.showSoftInput(view, 0)
                        }
                    }
                }
            }
            10 -> {
                val view = target as View
                val context = argument as Context
                // Focus is requested only when the view lacks it; flag 1 is
                // InputMethodManager.SHOW_IMPLICIT, whereas kind 9 passes 0.
                if (!view.hasFocus()) {
                    view.requestFocus()
                }
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, 1)
            }
            11 -> {
                val recyclerView = target as RecyclerView
                val fragment = argument as DalveVoFragment
                // Scrolls toward the end of the chat, using the size of the adapter's current list
                // as the target position.
                val currentList = (fragment.chatAdapter.value as SellerAskAdapter).currentList
                recyclerView.smoothScrollToPosition(currentList.size)
            }
            12 -> {
                val bar = target as RatingBar
                val params = argument as LinearLayout.LayoutParams
                // The row is rebuilt from scratch, so the views and the stars list always
                // hold the same items in the same order.
                bar.removeAllViews()
                val list = bar.stars
                list.clear()
                // With maxRating 5 the loop adds five views labelled 0 to 4, since each label is
                // index minus one; a maxRating below 1 leaves the row empty.
                val max = bar.maxRating
                if (1 <= max) {
                    var index = 1
                    while (true) {
                        val view = CheckedTextView(bar.getContext())
                        view.setBackground(bar.uncheckedDrawable)
                        view.setCheckMarkDrawable(null)
                        view.setLayoutParams(params)
                        view.setGravity(Gravity.CENTER)
                        view.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
                        view.setText((index - 1).toString())
                        view.setTextColor(Color.WHITE)
                        // Sizes come from the bar's measured height, so this needs a measured bar:
                        // a height of 100 px gives 40 px text and a top padding of (100 - 40) *
                        // 0.15 = 9 px.
                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, (bar.getMeasuredHeight() * 0.4f))
                        view.setPadding(0, ((bar.getMeasuredHeight() - view.getTextSize()) * 0.15).toInt(), 0, 0)
                        view.setIncludeFontPadding(false)
                        list.add(view)
                        bar.addView(view)
                        if (index == max) {
                            break
                        }
                        index++
                    }
                }
            }
            13 -> {
                val processor = target as Processor
                val item = argument as WorkItem
                processor.process(item)
            }
            14 -> {
                val logger = target as LoginEventLogger
                val bundle = argument as Bundle
                // Logs the bundle as the login heartbeat event through the logger's own
                // eventsLogger.
                if (!CrashShield.isObjectCrashing(LoginEventLogger::class.java)) {
                    try {
                        logger.eventsLogger.logEvent(bundle, "fb_mobile_login_heartbeat")
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(LoginEventLogger::class.java, e)
                    }
                }
            }
            15 -> {
                val state = target as LoyaltyTabState
                val loyaltyTabFragment = argument as LoyaltyTabFragment
                if (state.isReady) {
                    // Posts to the fragment's root view so the follow-up runs in a later pass of
                    // the main loop; this 16 is a DispatchRunnable kind, not kind 16 of this
                    // class, and nothing is posted while the state is not ready.
                    loyaltyTabFragment.binding.root.post(DispatchRunnable(16, loyaltyTabFragment))
                }
            }
            16 -> {
                val applicationId = target as String
                val event = argument as AppEvent
                // The outer guard covers building the one-event list and the inner one covers the
                // send, so a failure in sendEvents is charged to RemoteEventSender and any other
                // failure to OnDeviceEventDispatcher.
                if (!CrashShield.isObjectCrashing(OnDeviceEventDispatcher::class.java)) {
                    try {
                        val events = listOf(event)
                        if (!CrashShield.isObjectCrashing(RemoteEventSender::class.java)) {
                            try {
                                eventSender.sendEvents(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, applicationId, events)
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(RemoteEventSender::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(OnDeviceEventDispatcher::class.java, e)
                    }
                }
            }
            17 -> {
                val productListFragment = target as ProductListFragment
                val offset = argument as Ref.IntRef
                // The list is shown and reset to its top before the motion layout is touched, so a
                // failure in the block below does not undo these two steps.
                productListFragment.binding.productsRv.setVisibility(View.VISIBLE)
                productListFragment.binding.productsRv.scrollToPosition(0)
                val result = runCatching {
                    val motionLayout = productListFragment.binding.motionLayout
                    val scene = motionLayout.getScene()
                    if (scene != null) {
                        val transitions = scene.definedTransitions
                        if (transitions != null) {
                            val transition = transitions.firstOrNull() as SceneTransition?
                            if (transition != null) {
                                // The first defined transition is enabled only while the offset is
                                // at most the layout width: with a width of 1080, an offset of
                                // 1080 enables it and 1200 disables it.
                                transition.isEnabled = !(offset.element > motionLayout.getWidth())
                            }
                        }
                    }
                }
                val exception = result.exceptionOrNull()
                // Any exception from the scene lookup is reported through ErrorReporter instead of
                // escaping run.
                if (exception != null) {
                    ErrorReporter.getInstance().report(exception)
                }
            }
            18 -> {
                val wrapper = target as DefaultInAppMessageViewWrapper
                val parent = argument as ViewGroup
                DefaultInAppMessageViewWrapper.b(wrapper)
            }
            19 -> {
                val accessTokenAppId = target as AccessTokenAppIdPair
                val event = argument as QueuedEvent
                if (!CrashShield.isObjectCrashing(EventQueue::class.java)) {
                    try {
                        // Queues the event under its access token and app id pair, with failures
                        // charged to EventQueue.
                        EventQueueWorker.enqueue(accessTokenAppId, event)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EventQueue::class.java, e)
                    }
                }
            }
            20 -> {
                val callable = target as Callable<*>
                val result = argument as PendingResult
                try {
                    // As in kind 7, the callable's value or its Exception completes the
                    // PendingResult, and an Error escapes run.
                    result.setResult(callable.call())
                } catch (exception: Exception) {
                    result.setException(exception)
                }
            }
            21 -> {
                val fragment = target as AccountFragment
                val state = argument as AccountItems
                val wasLoggedIn = fragment.wasLoggedIn
                val isLoggedIn = state.accountState
                // Scrolls to the top only when the login state flips; repeated updates with the
                // same state leave the scroll position alone, and the new state is recorded before
                // scrolling.
                if (wasLoggedIn != isLoggedIn) {
                    fragment.wasLoggedIn = isLoggedIn
                    fragment.binding.accountRecyclerView.scrollToPosition(0)
                }
            }
            22 -> {
                val view = target as View
                val watcher = argument as EditTextWatcher
                if (!CrashShield.isObjectCrashing(EditTextWatcher::class.java)) {
                    try {
                        // Views that are not EditText are ignored without error.
                        if (view is EditText) {
                            watcher.watch(view)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(EditTextWatcher::class.java, e)
                    }
                }
            }
            23 -> {
                val code = target as Int
                val processedEvents = argument as List<Any?>
                // Only codes in the retryable set and not in the non-retryable set count. Below
                // five retries the failed batch goes back to the front of pendingEvents and the
                // count rises; at a count of 5 the pending events are cleared and the count reset,
                // so five retries pass and the sixth such failure drops everything.
                if (code !in EventRetryStore.nonRetryableCodes && code in EventRetryStore.retryableCodes) {
                    if (EventRetryStore.retryCount >= 5) {
                        EventRetryStore.pendingEvents.clear()
                        EventRetryStore.retryCount = 0
                    } else {
                        EventRetryStore.pendingEvents.addAll(0, processedEvents)
                        EventRetryStore.retryCount += 1
                    }
                }
            }
            24 -> {
                val eventName = target as String
                val bundle = argument as Bundle
                if (!CrashShield.isObjectCrashing(IndexingEventReporter::class.java)) {
                    try {
                        val context = SdkContext.getApplicationContext()
                        // A new EventLogger is built on the SDK's application context for each
                        // call, and the bundle is logged under the name held in target.
                        EventLogger(context, null).logEvent(bundle, eventName)
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(IndexingEventReporter::class.java, e)
                    }
                }
            }
            25 -> {
                val indexer = target as ScreenIndexer
                val task = argument as IndexingTask
                if (!CrashShield.isObjectCrashing(ScreenIndexer::class.java)) {
                    try {
                        try {
                            val indexingTimer = indexer.indexingTimer
                            // Cancelling any running timer first keeps one indexing schedule
                            // alive; clearing lastDigest lets kind 26 send the next tree even if
                            // it matches the last digest.
                            indexingTimer?.cancel()
                            indexer.lastDigest = null
                            val timer = Timer()
                            // Runs the task at once and then every 1000 ms on the new timer's own
                            // thread.
                            timer.scheduleAtFixedRate(task, 0L, 1000L)
                            indexer.indexingTimer = timer
                        } catch (exception: Exception) {
                            Log.e(ScreenIndexer.TAG, "Error scheduling indexing job", exception)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ScreenIndexer::class.java, e)
                    }
                }
            }
            26 -> {
                val tree = target as String
                val indexer = argument as ScreenIndexer
                if (!CrashShield.isObjectCrashing(ScreenIndexer::class.java)) {
                    try {
                        // Hashes the UTF-8 bytes of the tree with MD5 so an unchanged tree can be
                        // recognised.
                        val bytes = tree.toByteArray(Charsets.UTF_8)
                        var md5: String? = null
                        val messageDigest = try {
                            MessageDigest.getInstance("MD5")
                        } catch (e: NoSuchAlgorithmException) {
                            null
                        }
                        if (messageDigest != null) {
                            messageDigest.update(bytes)
                            val digest = messageDigest.digest()
                            val sb = StringBuilder()
                            for (value in digest) {
                                val byteValue = value.toInt()
                                // Each byte becomes two hex digits, high nibble then low, so a
                                // byte of -1 gives "ff" and 0x0a gives "0a"; the 16-byte digest
                                // yields 32 characters.
                                sb.append(Integer.toHexString((byteValue shr 4) and 0xf))
                                sb.append(Integer.toHexString(byteValue and 0xf))
                            }
                            md5 = sb.toString()
                        }
                        val credential = EventsSupport.currentCredential()
                        // The request is sent when the digest differs from lastDigest or when no
                        // digest could be computed, so without an MD5 provider every tree is sent;
                        // md5 is passed along with the request.
                        if (md5 == null || md5 != indexer.lastDigest) {
                            indexer.sendRequest(IndexingRequests.build(tree, credential, SdkContext.getApplicationId()), md5)
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ScreenIndexer::class.java, e)
                    }
                }
            }
            27 -> {
                val isKeyboardOpen = target as Boolean
                val brareVanFragment = argument as BrareVanFragment
                if (isKeyboardOpen) {
                    // Only an opening keyboard schedules the scroll to the last message, 250 ms
                    // later.
                    val chats = brareVanFragment.binding.chats
                    // The adapter is read when the delayed action runs, so the scroll targets
                    // whatever is the last item at that time, and nothing happens if no adapter is
                    // set.
                    chats.postDelayed({ chats.adapter?.let { chats.scrollToPosition(it.itemCount - 1) } }, 250)
                }
            }
            28 -> {
                val viewPager = target as ViewPager2
                val myReviewsPagerFragment = argument as MyReviewsPagerFragment
                // Switches the pager to its second page and records on the fragment that this was
                // done.
                viewPager.setCurrentItem(1)
                myReviewsPagerFragment.pagerScrolled = true
            }
            else -> {
                val host = target as SubscriptionHost
                val subscriber = argument as Subscriber
                // Any other kind unsubscribes: the subscriber is removed from both the registry's
                // subscriber set and its per-subscriber data map, and an absent subscriber leaves
                // both unchanged.
                val registry = host.registry
                (registry.subscribers as HashSet<Any?>).remove(subscriber)
                (registry.subscriberData as ArrayMap<Any?, Any?>).remove(subscriber)
            }
        }
    }
}
