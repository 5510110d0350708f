/*
 * Adapts one target object to several RxJava and result-listener interfaces, with each interface
 * method switching on kind and casting target to the type that kind needs. Consumer kinds forward
 * a value or refresh checkout destinations, single-argument Function kinds call use-case mapping
 * helpers, and Function4 always combines four values. GuardedBlock either prunes old events from
 * an SQLEventStore or schedules stored event contexts. A kind paired with a target of the wrong
 * type fails with ClassCastException at the cast.
 */
package checkout.flow

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import app.facebook.login.BundleCompat
import app.inject.CombineLambda
import app.model6.ShoppingCartViewModel
import app.rx.CombineFunction4
import app.rx.ForwardingLambda
import app.viewholders.CallbackDispatcher
import collections.SparseObjectArray
import com.rallemex.rallemex.network.usecases.auth.LoginUseCase
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase
import com.rallemex.rallemex.network.usecases.auth.RecoverOrChangePasswordUseCase
import com.rallemex.rallemex.network.usecases.auth.RecoveryPasswordUseCase
import com.rallemex.rallemex.network.usecases.auth.RegisterUseCase
import com.rallemex.rallemex.network.usecases.products.ProductCouponsUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailAdvertUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase
import com.rallemex.rallemex.network.usecases.products.ProductListUseCase
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.firebase.messaging.AC
import eventstore.SQLEventStore
import beltania.CallbackRouter
import beltania.ImageConfirmationCallback
import beltania.ParcelableContract
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function4
import java.util.Optional
import mapping.ResponseMappers
import result.BundleResultListener
import scheduling.WorkScheduler
import storeops.StoreFunction
import sync.GuardedBlock
import transport.EventContext
import ui.widgets.InvokeAction

// Adapts the [target] to the callback interface selected by [kind].
internal class DelegatingCallback(
    val kind: Int,
    val target: Any,
) : Consumer<Any?>, BiFunction<Any?, Any?, Any?>, BundleResultListener, GuardedBlock<Any?>, Function<Any?, Any?>, Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * The kind is not consulted here: every four-value call goes to PostLoginUseCase.combineFour,
     * with target as the combining function.
     */
    override fun apply(t: Any?, u: Any?, v: Any?, w: Any?): Any? =
        when (kind) {
    else -> PostLoginUseCase.combineFour(target as CombineFunction4, t, u, v, w)
    }

    override fun accept(t: Any?) {
        when (kind) {
    // Destinations are rebuilt only when the cart carries detail info; the current time goes to
    // timestampLiveData either way.
    0 -> {
        val viewModel = target as CheckoutViewModel
        val ps = (t as ShoppingCartViewModel).shoppingCartInfo
        if (ps != null) {
            viewModel.updateStepDestinations(ps)
        }
        viewModel.timestampLiveData.k(System.currentTimeMillis())
    }
    // Kinds 3 and 4 both run the builder on the incoming value and drop its result.
    3 -> (target as CheckoutStepsBuilder).invoke(t)
    4 -> (target as CheckoutStepsBuilder).invoke(t)
    15 -> (target as ForwardingLambda).invoke(t)
    19 -> (target as InvokeAction).invoke(t)
    20 -> (target as CallbackDispatcher).invoke(t)
    23 -> (target as CallbackRouter).invoke(t)
    else -> (target as CallbackRouter).invoke(t)
    }
    }

    /**
     * Any kind not listed below falls to ProductDetailRecommendedUseCase.mapResult, so target must
     * then be an InvokeAction.
     */
    override fun apply(t: Any?): Any? =
        when (kind) {
    8 -> LoginUseCase.mapLoginResponse(target as CallbackDispatcher, t)
    9 -> LoginUseCase.mapLoginResult(target as CallbackRouter, t)
    10 -> RecoverOrChangePasswordUseCase.mapResponse(target as CallbackRouter, t)
    11 -> RecoveryPasswordUseCase.mapResponse(target as InvokeAction, t)
    12 -> RecoveryPasswordUseCase.mapResult(target as InvokeAction, t)
    13 -> RegisterUseCase.mapResponse(target as CallbackDispatcher, t)
    14 -> RegisterUseCase.mapResult(target as ForwardingLambda, t)
    16 -> RegisterUseCase.mapOutcome(target as InvokeAction, t)
    21 -> ProductListUseCase.mapResponse(target as CallbackRouter, t)
    22 -> ProductListUseCase.mapResult(target as CallbackDispatcher, t)
    25 -> ProductDetailAdvertUseCase.mapResponse(target as CallbackRouter, t)
    27 -> ResponseMappers.mapResponse(target as CallbackDispatcher, t)
    28 -> ProductDetailRecommendedUseCase.mapResponse(target as CallbackRouter, t)
    else -> ProductDetailRecommendedUseCase.mapResult(target as InvokeAction, t)
    }

    /**
     * Kind plays no part here: the callback runs only when the bundle holds KEY_RESULT and that
     * entry reads back as a non-null ParcelableContract.
     */
    override fun onResult(bundle: Bundle, requestKey: String) {
        val callback = target as ImageConfirmationCallback
        if (bundle.containsKey("KEY_RESULT")) {
            val result = BundleCompat.getParcelable(bundle, "KEY_RESULT", ParcelableContract::class.java) as ParcelableContract?
            if (result != null) {
                callback.invoke(result)
            }
        }
    }

    override fun execute(): Any? =
        when (kind) {
    6 -> {
        // Drops events older than the clean-up age and records them as dropped.
        val store = target as SQLEventStore
        // Example: a clock at 100,000,000 ms and a clean-up age of 86,400,000 ms give a cutoff of
        // 13,600,000, and only rows with timestamp_ms below it are counted and deleted.
        val cutoff = store.clock.time() - store.config.eventCleanUpAge
        val database: SQLiteDatabase = store.database()
        // Counting, recording and deleting share one transaction, so if any step throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the transaction's changes
        // back.
        database.beginTransaction()
        try {
            // The same argument array feeds the count query and the delete, so both use one
            // cutoff.
            val args = arrayOf(cutoff.toString())
            val cursor: Cursor = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                args)
            try {
                while (cursor.moveToNext()) {
                    val count = cursor.getInt(0)
                    val transportName = cursor.getString(1)
                    store.recordLogEventDropped(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, transportName)
                }
            } finally {
                // Closing in finally releases the cursor even when recording a dropped event
                // throws.
                cursor.close()
            }
            val deleted = database.delete("events", "timestamp_ms < ?", args)
            database.setTransactionSuccessful()
            // The result is the number of deleted rows.
            deleted
        } finally {
            database.endTransaction()
        }
    }
    else -> {
        val initializer = target as AC
        // Each EventContext from the transactional StoreFunction(24) run is passed to schedule
        // with 1 and false, and this branch always returns null.
        for (context in (initializer.d as SQLEventStore).inTransaction(StoreFunction(24)) as Iterable<EventContext>) {
            (initializer.e as WorkScheduler).schedule(context, 1, false)
        }
        null
    }
    }
}
