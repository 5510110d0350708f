/*
 * Acts as many small callbacks at once. Each interface method casts target to the type it needs
 * and forwards to it, and kind selects the branch inside accept and invoke. Besides plain function
 * calls, the branches merge reminder pages, match codecs, scale seek positions, build track lists
 * and update listeners. A kind paired with the wrong target fails with ClassCastException when
 * called.
 */
package app.collection

import androidx.media3.common.PlaybackException
import com.rallemex.rallemex.ui.reminder.list.ReminderListViewModel
import com.google.common.collect.ImmutableList
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import io.reactivex.functions.Predicate
import app.model6.ReminderOrdersModel
import reminder.ReminderListState
import tw.AE
import tw.AL
import tw.AW
import player.watchdog.AG
import uf.U
import uk.S

/**
 * Forwards to a different callback depending on [kind]; [target] holds what that callback needs.
 */
@Suppress("UNCHECKED_CAST")
class MultiFunctionAdapter(
    val kind: Int,
    val target: Any?,
) : Predicate<Any>, Consumer<Any>, Function3<Any, Any, Any, Any>, Function<Any, Any>, player.watchdog.J<Any>, S<Any>,
    uo.L<uo.E>, ut.G {

    constructor(eventTime: app.dispatch4.A?, target: Any?, kind: Int) : this(kind, target)

    /**
     * eventTime and value are ignored, and kind is fixed at 18, which reaches the default branch
     * of each when.
     */
    constructor(eventTime: app.dispatch4.A?, target: Any?, value: Long) : this(18, target)

    override fun a(o: Any): Int {
        val format = target as tw.Q
        val codecInfo = o as uk.N
        val mimeType = codecInfo.b
        // Returns 1 only when the codec's b equals format.n or uk.T.b(format) and both c and d
        // accept the format; every other case returns 0.
        if (mimeType != format.n && mimeType != uk.T.b(format)) {
            return 0
        }
        if (codecInfo.c(format, false) && codecInfo.d(format)) {
            return 1
        }
        return 0
    }

    override fun accept(o: Any) {
        when (kind) {
            1 -> (target as (Any) -> Any?).invoke(o)

            2 -> (target as (Any) -> Any?).invoke(o)

            3 -> {
                val viewModel = target as ReminderListViewModel
                val page = o as ReminderOrdersModel
                val pagination = viewModel.pagination
                val reminderListData = viewModel.reminderListData
                // A missing current state counts as an empty list, so the first page is merged
                // into nothing.
                val items = reminderListData.d()?.items ?: emptyList()
                val reminders = page.reminders
                val mergedItems = pagination.merge(items, reminders ?: emptyList())
                val current = reminderListData.d()
                // The copy keeps the other state fields, and k receives null when there is no
                // current state. showAlternateFavorites is true from two merged items upward: 2
                // gives true, 1 gives false.
                reminderListData.k(
                    current?.copy(
                        items = mergedItems,
                        showAlternateFavorites = mergedItems.size > 1,
                    ),
                )
                // Pagination is updated from the page's isLastPage only after the merged list has
                // been set.
                viewModel.pagination.updateState(page.isLastPage)
            }

            5 -> (target as (Any) -> Any?).invoke(o)

            6 -> (target as (Any) -> Any?).invoke(o)

            25 -> (target as (Any) -> Any?).invoke(o)

            else -> (target as (Any) -> Any?).invoke(o)
        }
    }

    /**
     * Every kind invokes target in the same way; the listed kinds behave like the default branch.
     */
    override fun apply(o: Any): Any = when (kind) {
        7 -> (target as (Any) -> Any).invoke(o)
        8 -> (target as (Any) -> Any).invoke(o)
        9 -> (target as (Any) -> Any).invoke(o)
        24 -> (target as (Any) -> Any).invoke(o)
        26 -> (target as (Any) -> Any).invoke(o)
        28 -> (target as (Any) -> Any).invoke(o)
        else -> (target as (Any) -> Any).invoke(o)
    }

    override fun apply(o: Any, o1: Any, o2: Any): Any {
        val combiner = target as (Any, Any, Any) -> Any
        return combiner.invoke(o, o1, o2) as ReminderListState
    }

    override fun d(l: Long): Long {
        val seekMap = target as ut.T
        // Multiplying before dividing keeps precision: l = 500000 with e = 3 gives 1, where
        // dividing first would give 0. The result and the bounds 0 and j - 1 are passed to AG.i.
        return AG.i(l * seekMap.e / 1000000L, 0L, seekMap.j - 1L)
    }

    override fun e(i: Int, trackGroup: tw.AS, formatSupports: IntArray): List<uo.E> {
        val parameters = target as uo.H
        val builder = ImmutableList.builder<uo.E>()
        // formatSupports needs at least trackGroup.a entries; when trackGroup.a is 0 the list is
        // empty.
        for (index in 0 until trackGroup.a) {
            builder.add(uo.E(i, trackGroup, index, parameters, formatSupports[index]))
        }
        return builder.build()
    }

    override fun invoke(o: Any) {
        when (kind) {
            10 -> {
                val value = target as AE
                (o as AL).aq(value)
            }

            11 -> {
                val value = target as AW
                (o as AL).u(value)
            }

            12 -> {
                val value = target as ty.C
                (o as AL).ax(value)
            }

            13 -> {
                val value = target as U
                (o as AL).aq(value.a.de)
            }

            14 -> {
                val value = target as tw.AG
                (o as AL).c(value)
            }

            16 -> {
                val error = target as PlaybackException
                (o as app.dispatch4.J).o = error
            }

            17 -> {
                val counters = target as uf.C
                val listener = o as app.dispatch4.J
                // Adds to the running totals rather than replacing them, so repeated calls
                // accumulate.
                listener.y += counters.g
                listener.z += counters.e
            }

            else -> {
                (o as app.dispatch4.B).javaClass
            }
        }
    }

    override fun test(o: Any): Boolean {
        val filter = target as CollectionSearchFilter
        // The filter's result is cast to Boolean, so only filter modes that return a Boolean can
        // back this predicate.
        return filter.invoke(o) as Boolean
    }
}
