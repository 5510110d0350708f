/*
 * Runs one of many small UI, playback and startup actions picked by an integer kind, casting the
 * single target to the type that kind expects. An instance holds only these two values, so the
 * code that builds it must pair each kind with the matching target type, or run fails with a
 * ClassCastException. Kinds 0 through 21 each have their own branch, and any other value falls to
 * the last branch, which clicks the payment fragment's complete button.
 */
package app.actions2

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.base.views.CSStepView
import com.base.widget.CsSwipeRefreshLayout
import com.base.widget.PriceView
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment
import by.kirich1409.viewbindingdelegate.ViewBindingProperty
import compactset.CompactSetIterator
import databinding.LoadingViewBinding
import databinding.TextItemBinding
import dispatch.PlayerEvent
import app.ui3.ViewExtensions
import holders.BindingHolder
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import app.additionalproduct.DisposableLifecycleObserver
import app.additionalproduct.EndlessScrollListener
import android.app.LocaleManager
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import model.ActionCallback
import player.PlayerListener
import render.OutputCallback2
import render.QueueProcessor
import render.RenderState
import surface.TextureSurfaceManager
import tasks.PendingTracker
import util.ListenerSet
import viewholders.TextItemHolder
import widget.ViewController
import nightmode.DelegateImpl
import nightmode.DelegateRegistry

/**
 * kind picks the branch in run and target is its only input. Nothing else is kept between runs, so
 * each run acts afresh on whatever state the target holds at that moment.
 */
class UiRunnable(val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ListenerSet).send(-1, PlayerEvent(10))
            1 -> {
                // At or above the threshold the session is flagged expired and the elapsed counter
                // goes back to zero, so the next expiry needs another full interval. Below the
                // threshold the run changes nothing.
                val dialogView = target as DialogView
                // 300000 ms is five minutes.
                if (dialogView.elapsedMillis >= 300000L) {
                    (dialogView.sessionHolder.session as SessionState).expired = true
                    dialogView.elapsedMillis = 0L
                }
            }
            2 -> {
                val tracker = target as PendingTracker
                // The decrement and the check happen under the tracker's lock, so two concurrent
                // runs cannot both see the same count. Once the tracker is released, runs leave it
                // untouched.
                synchronized(tracker.lock) {
                    if (!tracker.released) {
                        tracker.pendingCount -= 1L
                        val remaining = tracker.pendingCount
                        // Reaching exactly zero calls onDrained. Going below zero records an
                        // IllegalStateException instead of draining a second time; for example, a
                        // decrement from 0 to -1 stores the error.
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                // This lock is already held by the enclosing block. JVM monitors
                                // are reentrant, so taking it again here does not deadlock.
                                synchronized(tracker.lock) {
                                    tracker.error = error
                                }
                            } else {
                                tracker.onDrained()
                            }
                        }
                    }
                }
            }
            3 -> (target as OutputCallback2).eventHandler.onIdle()
            4 -> (target as RenderState).pendingCount--
            5 -> QueueProcessor.drain(target as QueueProcessor)
            6 -> {
                val manager = target as TextureSurfaceManager
                // Every listener's player is detached from the surface before the texture and
                // surface are released, so no player keeps rendering into a released surface.
                // Listeners are only touched when a surface exists.
                val surface = manager.surface
                if (surface != null) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or
                    // removed during the loop do not disturb it.
                    for (listener in manager.listeners as CopyOnWriteArrayList<PlayerListener>) {
                        listener.player.setVideoSurface(null)
                    }
                }
                val texture = manager.texture
                texture?.release()
                surface?.release()
                // Clearing both fields makes a repeated run find nothing to detach or release.
                manager.texture = null
                manager.surface = null
            }
            7 -> {
                val fragment = target as CollectionDetailFragment
                // -1 means no item is fully visible and 0 means the first item is. Any other
                // position means the list is scrolled, so the swipe layout is flagged and shown
                // spinning. At the top, or with nothing fully visible, the list jumps to 0 and the
                // collection reloads with true.
                if ((fragment.gridLayoutManager.value as GridLayoutManager).findFirstCompletelyVisibleItemPosition() != 0
                    && (fragment.gridLayoutManager.value as GridLayoutManager).findFirstCompletelyVisibleItemPosition() != -1
                ) {
                    val swipeRefresh: CsSwipeRefreshLayout = fragment.requireBinding().swipeRefresh
                    swipeRefresh.refreshRequested = true
                    swipeRefresh.setRefreshing(true)
                } else {
                    fragment.requireBinding().recyclerView.scrollToPosition(0)
                    fragment.viewModel.refreshCollection(true)
                }
            }
            8 -> (target as DefaultTimeBar).stopScrubbing(false)
            9 -> (target as ViewController).update()
            10 -> (target as PlayerView).invalidate()
            11 -> (target as SwipeRefreshLayout).isRefreshing = false
            12 -> (target as ProductDetailFragment).refreshProduct(false, false, false)
            13 -> (target as ViewBindingProperty<*, *>).clear()
            14 -> {
                val context = target as Context
                val sdkInt = Build.VERSION.SDK_INT
                // On API 33+, hand the app's stored locales to the system locale service once.
                if (sdkInt >= 33) {
                    // The enabled state of this component marks that the work has been done. It is
                    // set to enabled (1) at the end of the branch, so later runs on API 33+ skip
                    // the locale hand-off.
                    val name = ComponentName(context, "y.AI")
                    if (context.packageManager.getComponentEnabledSetting(name) != 1) {
                        val locales: LocaleListCompat
                        if (sdkInt >= 33) {
                            var localeService: Any? = null
                            // Takes the first registered delegate whose weak reference is still
                            // alive and whose context is non-null, and uses that context's locale
                            // service. Cleared references and delegates without a context are
                            // skipped.
                            val iterator = CompactSetIterator(DelegateRegistry.activeDelegates)
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as DelegateRegistry?
                                    ?: continue
                                val delegateContext = (delegate as DelegateImpl).context
                                if (delegateContext != null) {
                                    localeService = delegateContext.getSystemService(Context.LOCALE_SERVICE)
                                    break
                                }
                            }
                            // With no usable delegate the list is treated as empty, which leads to
                            // the stored locale tags being written below.
                            locales = if (localeService != null) {
                                val list = (localeService as LocaleManager).applicationLocales
                                LocaleListCompat.wrap(list)
                            } else {
                                LocaleListCompat.getEmptyLocaleList()
                            }
                        } else {
                            locales = DelegateRegistry.requestedLocales ?: LocaleListCompat.getEmptyLocaleList()
                        }
                        // Stored locales are written only when the system holds none for the app,
                        // so a choice already held by the system is not overwritten.
                        if (locales.isEmpty) {
                            val tags = androidx.core.app.AppLocalesStorageHelper.readLocales(context)
                            val systemService = context.getSystemService(Context.LOCALE_SERVICE)
                            if (systemService != null) {
                                (systemService as LocaleManager).applicationLocales = LocaleList.forLanguageTags(tags)
                            }
                        }
                        // The second 1 is the DONT_KILL_APP flag, which keeps the process running
                        // while the component's state changes.
                        context.packageManager.setComponentEnabledSetting(name, 1, 1)
                    }
                }
                // Set on every run, whatever the API level and whether or not the locale hand-off
                // ran.
                DelegateRegistry.syncChecked = true
            }
            // Kinds 15 and 16 do the same thing: they start the loading animation on the holder's
            // LoadingViewBinding.
            15 -> ((target as BindingHolder).binding as LoadingViewBinding).animationView.playAnimation()
            16 -> ((target as BindingHolder).binding as LoadingViewBinding).animationView.playAnimation()
            17 -> {
                val holder = target as TextItemHolder
                // The text is made selectable first. Then an ActionCallback with kind 17 and this
                // holder is registered to run on the view's next layout.
                val binding = holder.binding as TextItemBinding
                (binding.textView as AppCompatTextView).setTextIsSelectable(true)
                ViewExtensions.onNextLayout(binding.textView as AppCompatTextView, ActionCallback(17, holder))
            }
            18 -> (target as CSStepView).showCardMessageTooltip()
            19 -> {
                // A null disposable is skipped. Otherwise it is disposed.
                val disposable = (target as DisposableLifecycleObserver).disposable
                disposable?.dispose()
            }
            20 -> {
                val listener = target as EndlessScrollListener
                // onLoadMore receives the listener's current loadCount as it stands at the time of
                // the run.
                listener.onLoadMore(listener.loadCount)
            }
            21 -> {
                val view: View = target as PriceView
                // The view is re-measured at its current size
                // and laid out in its current bounds, forcing a layout pass without resizing it.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.measuredHeight, View.MeasureSpec.EXACTLY)
                )
                view.layout(view.left, view.top, view.right, view.bottom)
            }
            else -> (target as PaymentFragment).binding.complete.performClick()
        }
    }
}
