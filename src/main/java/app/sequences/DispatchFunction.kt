/*
 * Packs many unrelated one-argument functions into one Function1, and the integer kind fixed at
 * construction picks which one runs. Each invoke casts p1 to the type its kind expects and returns
 * that branch's result, or Unit for branches that only have side effects. An argument of the wrong
 * type for the kind fails with ClassCastException. The branches cover sequence helpers,
 * home-screen and cart values, reading Kotlin class metadata, error printing and reporting,
 * storage key and block-store conversion, a loading debounce delay and analytics log-out.
 */
package app.sequences

import app.analytics4.AbstractAnalyticsTracker
import android.util.Log
import androidx.datastore.core.CorruptionException
import com.rallemex.databinding.FragmentHomeBinding
import app.model6.HomeSectionsViewModel
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.rallemex.rallemex.ui.home.SectionType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.data.local.BlockstoreManager
import com.rallemex.data.local.LocalKeys
import com.rallemex.shared.managers.AnalyticsManager
import app.ui3.clearRecyclerView
import app.ui3.intOrZero
import app.ui3.unwrapOrNull
import reporting.ErrorReporter
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableEmpty
import java.util.Collections
import java.util.Optional
import java.util.concurrent.TimeUnit
import kotlin.metadata.KmClass
import kotlin.metadata.KmProperty
import kotlin.metadata.Visibility
import kotlin.metadata.isVar
import kotlin.metadata.jvm.KotlinClassMetadata
import kotlin.metadata.visibility
import kotlin.coroutines.CoroutineContext
import com.google.android.gms.auth.blockstore.RetrieveBytesResponse
import app.model6.GeneralSettingsModel
import app.model6.HomeSection
import app.model6.HomeViewModel
import app.model6.ShoppingCartViewModel
import state.ErrorState
import state.SuccessState
import state.ViewState

// One function object whose behaviour is selected by [kind].
class DispatchFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // Because kind never changes, every call on one instance takes the same branch. For
        // example, DispatchFunction(2).invoke(null) returns true.
        return when (this.kind) {
            0 -> (p1 as Sequence<*>).iterator()
            1 -> p1
            // Kind 2 is a null test that can serve as a predicate.
            2 -> p1 == null
            3 -> {
                val binding: FragmentHomeBinding = p1 as FragmentHomeBinding
                binding.homeRv.clearRecyclerView()
                Unit
            }
            4 -> {
                // The cast only checks that the argument is a Boolean. Its value is ignored, and
                // the custom in-app message listener is cleared either way.
                p1 as Boolean
                BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
                Unit
            }
            5 -> {
                val response: HomeViewModel = p1 as HomeViewModel
                val iterable: Iterable<HomeSectionsViewModel> = response.sections
                // The list is presized to the section count and holds nullable entries, so it has
                // one entry per section, in the same order, including any null that fromValue
                // returns.
                val list: ArrayList<SectionType?> = ArrayList(response.sections.size)
                for (section: HomeSectionsViewModel in iterable) {
                    list.add(SectionType.fromValue(section.type))
                }
                list
            }
            6 -> {
                val model: GeneralSettingsModel = p1 as GeneralSettingsModel
                // cacheTime counts minutes. For example, 15 gives an interval that ticks at 15, 30
                // and 45 minutes. A value of 0 gives an observable that completes without
                // emitting.
                if (model.settings.cacheTime != 0) {
                    Observable.interval(model.settings.cacheTime.toLong(), TimeUnit.MINUTES)
                } else {
                    ObservableEmpty.INSTANCE
                }
            }
            7 -> {
                val state: ViewState = p1 as ViewState
                // True only for a SuccessState or an ErrorState, and false for every other
                // ViewState.
                state is SuccessState || state is ErrorState
            }
            8 -> {
                val type: Class<*> = p1 as Class<*>
                type.kotlin
            }
            9 -> {
                (p1 as Class<*>).superclass
            }
            10 -> {
                // A class without the Kotlin Metadata annotation yields null. So does metadata
                // that does not describe a class, because the as? cast fails.
                val metadata: Metadata? = (p1 as Class<*>).getAnnotation(Metadata::class.java)
                if (metadata != null) {
                    (KotlinClassMetadata.readLenient(metadata) as? KotlinClassMetadata.Class)?.kmClass
                } else {
                    null
                }
            }
            11 -> {
                val owner: KmClass = p1 as KmClass
                // Yields the class's properties lazily, in declared order, for the filters of
                // kinds 12 to 14 to consume.
                owner.properties.asSequence()
            }
            12 -> {
                val element: KmProperty = p1 as KmProperty
                // Identity comparison works here because the visibilities are enum constants.
                element.visibility === Visibility.PRIVATE || element.visibility === Visibility.PRIVATE_TO_THIS
            }
            13 -> {
                val element: KmProperty = p1 as KmProperty
                element.isVar
            }
            14 -> {
                (p1 as KmProperty).name
            }
            15 -> {
                // An empty Optional, or a null cart or quantity, leaves null for intOrZero to
                // handle.
                val optional: Optional<*> = p1 as Optional<*>
                (optional.unwrapOrNull() as ShoppingCartViewModel?)?.shoppingCart?.shoppingCartItemTotalQuantity.intOrZero()
            }
            16 -> {
                val value: Boolean = p1 as Boolean
                value
            }
            17 -> {
                p1 as Boolean
                // Returns the current time in epoch milliseconds, whatever the Boolean's value.
                System.currentTimeMillis()
            }
            // The throwable is cast and then dropped, so this kind swallows the error without
            // output.
            18 -> {
                p1 as Throwable?
                Unit
            }
            19 -> {
                val e: Throwable = p1 as Throwable
                e.printStackTrace()
                Unit
            }
            20 -> {
                val e: CorruptionException = p1 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", e)
                // After logging the warning under the FirebaseSessions tag, it returns the same
                // fixed object on every call.
                gs.F.b
            }
            21 -> {
                // Kind 21 keeps a context element only when it is an f40.X, and returns null for
                // any other element or for null.
                val element: CoroutineContext.Element? = p1 as CoroutineContext.Element?
                if (element is f40.X) {
                    element
                } else {
                    null
                }
            }
            22 -> {
                val keys: Array<LocalKeys> = p1 as Array<LocalKeys>
                // Maps each LocalKeys to its key, keeping the array order, in a list presized to
                // the array length.
                keys.mapTo(ArrayList(keys.size), { localKey -> localKey.key })
            }
            23 -> {
                val keys: Array<LocalKeys> = p1 as Array<LocalKeys>
                // Kind 23 performs the same key mapping as kind 22.
                keys.mapTo(ArrayList(keys.size), { localKey -> localKey.key })
            }
            24 -> {
                val response: RetrieveBytesResponse = p1 as RetrieveBytesResponse
                // The entries are copied into a new BlockstoreMap with putAll, so the result is a
                // map separate from the response.
                val map = Collections.unmodifiableMap(response.blockstoreDataMap)
                val blockstoreMap: BlockstoreManager.BlockstoreMap = BlockstoreManager.BlockstoreMap()
                if (map != null) {
                    blockstoreMap.putAll(map)
                }
                blockstoreMap
            }
            // Kind 25 hands the loading state to ApiHandler.getDebounceDelay and returns its
            // result.
            25 -> ApiHandler.getDebounceDelay(p1 as LoadingState)
            26 -> {
                val e: Throwable = p1 as Throwable
                e.printStackTrace()
                Unit
            }
            27 -> {
                val e: Throwable = p1 as Throwable
                e.printStackTrace()
                Unit
            }
            28 -> {
                val e: Throwable = p1 as Throwable
                // Kinds 19, 26 and 27 stop after this print.
                e.printStackTrace()
                // Unlike the other print-only error kinds, this one also forwards the error to
                // the error reporter.
                ErrorReporter.getInstance().recordException(e)
                Unit
            }
            else -> {
                // Any kind above 28, and any negative kind, tells the tracker p1 of a log-out
                // (AnalyticsManager.clearUser's step for each tracker).
                (p1 as AbstractAnalyticsTracker).sendLogOut()
                Unit
            }
        }
    }
}
