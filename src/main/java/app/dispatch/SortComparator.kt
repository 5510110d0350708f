/*
 * Bundles many unrelated orderings in one Comparator, where kind picks the branch used by compare.
 * Each branch casts both arguments to the type it expects, so mixing types throws
 * ClassCastException. Kind 12 builds new instances of kinds 15 and 16 both to pick each list's
 * maximum and to compare those maxima. Kinds 0 to 23 have their own branches, and any other value
 * uses the else branch.
 */
package app.dispatch

import android.util.Size
import app.callbacks.CallbackItem
import app.comparison.Chains
import app.spans.Row
import app.crash.AnrReporter
import app.dates.DatePickerState
import app.guard.ClassLoadGuard
import app.layers.Layer
import app.media.MediaAlbum
import app.media.MediaItem
import app.naming.NamedEntry
import app.pending.Pending
import app.pools.Pool
import app.ranking.Candidate
import app.ranking.Option
import app.ranking.RankOrderings
import app.ranking.Ranked
import app.ranking.Variant
import app.slots.Slot
import app.timeline.TimelineEvent
import app.timeline.TimelineMarker
import com.braze.models.cards.Card
import com.braze.triggers.actions.a_2
import com.braze.triggers.utils.b_2
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.contentcards.BrazeContentCardUtils
import com.google.common.collect.X
import java.util.Collections
import java.util.Comparator
import kotlin.math.sign

class SortComparator(val kind: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(p: Any?, q: Any?): Int = when (kind) {
        0 -> BrazeFeedFragment.bj(p as Card, q as Card)
        1 -> {
            val first = p as CallbackItem
            val second = q as CallbackItem
            // Compared only while the guard does not flag AnrReporter; a failure is reported and yields 0.
            var result = 0
            if (!ClassLoadGuard.isMissing(AnrReporter::class.java)) {
                try {
                    val af = first.timestamp
                    // Newest first: timestamps 5 and 9 give 9.compareTo(5) > 0, so the item with 5
                    // sorts after the one with 9. A null timestamp on the first item gives -1, and
                    // a null on the second alone gives 1.
                    result = when {
                        af == null -> -1
                        else -> {
                            val bf = second.timestamp
                            if (bf != null) bf.compareTo(af) else 1
                        }
                    }
                } catch (e: Throwable) {
                    ClassLoadGuard.report(AnrReporter::class.java, e)
                }
            }
            result
        }
        2 -> {
            val first = p as CallbackItem
            val second = q as CallbackItem
            val af = first.timestamp
            when {
                af == null -> -1
                else -> {
                    val bf = second.timestamp
                    if (bf != null) bf.compareTo(af) else 1
                }
            }
        }
        3 -> BrazeContentCardUtils.b(p as Card, q as Card)
        4 -> {
            val first = p as Pending
            val second = q as Pending
            val af = first.time
            when {
                af == null -> -1
                else -> {
                    val bf = second.time
                    if (bf != null) bf.compareTo(af) else 1
                }
            }
        }
        5 -> {
            // sort by updatedAt descending (newest first)
            val first = p as MediaItem
            val second = q as MediaItem
            // Arguments are swapped, so larger updatedAt sorts first: 200 and 100 give
            // Long.compare(100, 200) = -1 for the 200 item.
            java.lang.Long.compare(second.updatedAt, first.updatedAt)
        }
        6 -> {
            // sort by sortIndex descending (highest sortIndex first)
            val first = p as MediaAlbum
            val second = q as MediaAlbum
            // If either album's entries is null, the pair counts as equal and keeps its relative
            // order under a stable sort.
            if (first.entries != null && second.entries != null) {
                Integer.compare(second.sortIndex, first.sortIndex)
            } else 0
        }
        7 -> {
            val sa = p as Size
            val sb = q as Size
            // Areas are computed in Long: 50000 x 50000 = 2,500,000,000 would exceed Int, while
            // the Long product does not; sign reduces the difference to -1, 0 or 1.
            val areaA = sa.width.toLong() * sa.height
            val areaB = sb.width.toLong() * sb.height
            (areaA - areaB).sign
        }
        8 -> {
            val first = p as NamedEntry
            val second = q as NamedEntry
            first.name.compareTo(second.name)
        }
        9 -> {
            val q1 = p as Pool
            val q2 = q as Pool
            // Subtracting first from second puts higher rank first: ranks 2 and 7 give 5, so the
            // rank-7 pool comes first.
            q2.rank - q1.rank
        }
        10 -> {
            val first = p as Int
            val second = q as Int
            when {
                // -1 sorts before every other value and two -1s are equal; the rest go ascending,
                // so [3, -1, 1] becomes [-1, 1, 3].
                first == -1 -> if (second == -1) 0 else -1
                second == -1 -> 1
                else -> first - second
            }
        }
        11 -> {
            val first = p as List<*>
            val second = q as List<*>
            // Only element 0 of each list is compared, so an empty list throws
            // IndexOutOfBoundsException; kind 14 does the same.
            val o1 = first[0] as Ranked
            val o2 = second[0] as Ranked
            Integer.compare(o1.index, o2.index)
        }
        12 -> {
            val first = p as List<*>
            val second = q as List<*>
            // The chain takes, in order: kind 15's comparison of each list's kind-15 maximum, the
            // two list sizes, then the kind-16 maxima compared with kind 16. Collections.max
            // throws NoSuchElementException on an empty list.
            Chains.ofResult(
                Candidate.compareBasic(
                    Collections.max(first, SortComparator(15)) as Candidate,
                    Collections.max(second, SortComparator(15)) as Candidate
                )
            )
                .compareCounts(first.size, second.size)
                .compareWith(
                    Collections.max(first, SortComparator(16)) as Candidate,
                    Collections.max(second, SortComparator(16)) as Candidate,
                    SortComparator(16)
                )
                .result()
        }
        13 -> {
            val first = p as List<*>
            val second = q as List<*>
            // Uses Option's own natural ordering to pick each list's maximum, then compares only
            // those two maxima.
            val firstMax = Collections.max(first as List<Option>)
            val secondMax = Collections.max(second as List<Option>)
            firstMax.compareWith(secondMax)
        }
        14 -> {
            val first = p as List<*>
            val second = q as List<*>
            val firstVariant = first[0] as Variant
            val secondVariant = second[0] as Variant
            firstVariant.compareWith(secondVariant)
        }
        15 -> Candidate.compareBasic(p as Candidate, q as Candidate)
        16 -> {
            val first = p as Candidate
            val second = q as Candidate
            val inRange = first.inRange
            val secondaryRank = first.secondaryRank
            // Only the first candidate's inRange and allowed flags choose the ordering, and that
            // one ordering is used for both ranks.
            val order: X =
                if (inRange && first.allowed) RankOrderings.DEFAULT_ORDER else RankOrderings.DEFAULT_ORDER.e()

            Row.START
                .compareWith(first.primaryRank, second.primaryRank, order)
                .compareWith(secondaryRank, second.secondaryRank, order)
                .result()
        }
        17 -> {
            val first = p as Slot
            val second = q as Slot
            first.position - second.position
        }
        18 -> {
            val first = p as Slot
            val second = q as Slot
            java.lang.Float.compare(first.weight, second.weight)
        }
        19 -> {
            val first = p as Layer
            val second = q as Layer
            Integer.compare(second.priority, first.priority)
        }
        20 -> {
            val first = p as TimelineEvent
            val second = q as TimelineEvent
            val firstOrder = first.stamp.order
            val secondOrder = second.stamp.order
            Integer.compare(firstOrder, secondOrder)
        }
        21 -> {
            val first = p as TimelineMarker
            val second = q as TimelineMarker
            java.lang.Long.compare(first.time, second.time)
        }
        22 -> {
            val first = p as DatePickerState
            val second = q as DatePickerState
            // Higher score first, then title ascending, then name ascending: scores 3 and 3 with
            // titles "B" and "A" put "A" first.
            var result = Integer.compare(second.score, first.score)
            if (result == 0) {
                result = first.title.compareTo(second.title)
                if (result == 0) result = first.name.compareTo(second.name)
            }
            result
        }
        23 -> {
            val first = p as DatePickerState
            val second = q as DatePickerState
            // Every step is descending: rank, then title, then name, so equal ranks with titles
            // "A" and "B" put "B" first.
            var result = Integer.compare(second.rank, first.rank)
            if (result == 0) {
                result = second.title.compareTo(first.title)
                if (result == 0) result = second.name.compareTo(first.name)
            }
            result
        }
        else -> b_2.a(p as a_2, q as a_2)
    }
}
