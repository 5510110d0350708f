/*
 * Collects stateless helpers: hash-combining and linear arithmetic, string assembly through
 * StringBuilder in fixed argument orders, opening a SharedPreferences file under a concatenated
 * name, building a Kotlin mutable property reference through a ReflectionFactory, and releasing a
 * resource. No state is kept between calls. Helpers that take a StringBuilder append to the
 * caller's builder, so its earlier contents stay in front. Helpers that return a StringBuilder
 * leave the conversion to a string to the caller.
 */
package app.helpers2

import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.util.HashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory

object Util2
{
    // Int.hashCode() is the value itself, so this is (value + seed) * multiplier in Int
    // arithmetic, wrapping on overflow; for example combineHash(3, 4, 31) gives (3 + 4) * 31 =
    // 217.
    @JvmStatic
    fun combineHash(value: Int, seed: Int, multiplier: Int) = (value.hashCode() + seed) * multiplier

    // Whatever the parameter names suggest, the string's hash is added to value and the sum is
    // multiplied by seed; a string with hash 10, value 2 and seed 3 gives (10 + 2) * 3 = 36.
    @JvmStatic
    fun combineHashString(value: Int, seed: Int, multiplier: String) = (multiplier.hashCode() + value) * seed

    // Same arithmetic as combineHashString but with the list's hash, so equal lists give equal
    // results for the same value and seed.
    fun combineHashList(value: Int, seed: Int, multiplier: List<*>) = (multiplier.hashCode() + value) * seed

    // A linear map: for value 5, base 1, multiplier 2 and offset 3 the result is (5 - 1) * 2 + 3 =
    // 11.
    fun scaleAndShift(value: Float, base: Float, multiplier: Float, offset: Float) = (value - base) * multiplier + offset

    // The preferences file is named f3 + f1 + f2.
    fun openPreferences(mode: Int, context: Context, f3: String, f1: String, f2: String): SharedPreferences = context.getSharedPreferences(StringBuilder(f3).append(f1).append(f2).toString(), mode)

    // The segment comes first and the number after it, so concatLong(7, "id=") returns "id=7".
    fun concatLong(base: Long, segment: String) = StringBuilder(segment).append(base).toString()

    // The fragment is written between the two segments through its toString(), and a null fragment
    // is written as the text null.
    fun concatFragment(base: Fragment?, segment1: String, segment2: String) = StringBuilder(segment1).append(base).append(segment2).toString()

    // Appends the RecyclerView's exception label: itself, its adapter, layout manager and context.
    fun appendRecyclerView(base: RecyclerView, segment: StringBuilder) = segment.append(" ").append(base.toString()).append(", adapter:").append(base.adapter).append(", layout:").append(base.layoutManager).append(", context:").append(base.context).toString()

    // A null class is rendered as null by the template, followed by the segment.
    fun concatClass(base: Class<*>?, segment: String) = "$base$segment"

    fun concat(base: String, segment: String) = StringBuilder(base).append(segment).toString()

    // The separator char is appended after the segment, so the result always ends with it.
    fun concatWithSpace(base: String, segment: String, separator: Char) = StringBuilder(base).append(segment).append(separator).toString()

    // Appends to the caller's builder, so that builder is changed in place and the returned string
    // also holds whatever it contained before.
    fun appendFourToString(base: StringBuilder, segment: String, segment1: String, segment2: String, segment3: String) = base.append(segment).append(segment1).append(segment2).append(segment3).toString()

    // Writes true or false and then the segment onto the caller's builder, and returns the
    // builder's full contents.
    @JvmStatic
    fun appendBoolean(base: StringBuilder, condition: Boolean, segment: String) = base.append(condition).append(segment).toString()

    // Returns the builder rather than a string, with the parts in the order base, number, suffix,
    // so a caller can keep appending.
    fun buildWithLong(segment: Long, base: String, suffix: String) = StringBuilder(base).append(segment).append(suffix)

    fun buildWithInt(base: String, segment: Int, segment1: String, segment2: String, segment3: String) = StringBuilder(base).append(segment).append(segment1).append(segment2).append(segment3)

    fun buildThree(base: String, segment1: String, segment2: String) = StringBuilder(base).append(segment1).append(segment2)

    // The parts are not appended in parameter order: the order is base, segment3, segment1, the
    // int segment2, then segment4.
    fun buildWithTrailingInt(base: String, segment3: String, segment1: String, segment2: Int, segment4: String) = StringBuilder(base).append(segment3).append(segment1).append(segment2).append(segment4)

    // Creates a reference to the member named name on clasz with descriptor desc, passes
    // paramCount unchanged to the reference constructor, and returns whatever the factory makes of
    // it.
    fun createMutableProperty(clasz: Class<*>, name: String, desc: String, paramCount: Int, factory: ReflectionFactory) = factory.mutableProperty1(MutablePropertyReference1Impl(clasz, name, desc, paramCount))

    // The number is written between segment2 and segment3; nothing is returned, and the result
    // exists only in memory.
    fun appendWithInt(target: Int, segment1: String, segment2: String, segment3: String, memory: StringBuilder) {
        memory.append(segment1).append(segment2).append(target).append(segment3)
    }

    // key1 maps to target and key2 maps to value2; when the two keys are equal, the second put
    // wins and the map holds value2.
    fun putTwo(target: Int, memory: HashMap<in String, in Int>, key1: String, value2: Int, key2: String) {
        memory.put(key1, target)
        memory.put(key2, value2)
    }

    // Closes or releases the resource in the way its type requires.
    @Throws(Exception::class)
    fun closeResource(closeable: AutoCloseable?) {
        // Any value that passes this check is closed through close(), and no later branch runs for
        // it.
        if (closeable is AutoCloseable) {
            closeable.close()
            return
        }
        if (closeable is ExecutorService) {
            if (closeable !== ForkJoinPool.commonPool()) {
                // In this branch, an executor that has not yet terminated is shut down and then
                // awaited in one-day slices until it reports termination.
                var terminated = closeable.isTerminated
                if (!terminated) {
                    closeable.shutdown()
                    var interrupted = false
                    while (!terminated) {
                        try {
                            terminated = closeable.awaitTermination(1L, TimeUnit.DAYS)
                        } catch (e: InterruptedException) {
                            // Only the first interrupt escalates to shutdownNow(). The wait loop
                            // continues either way, and after termination the thread's interrupt
                            // flag is set again.
                            if (!interrupted) {
                                closeable.shutdownNow()
                                interrupted = true
                            }
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt()
                    }
                }
            }
            return
        }
        if (closeable is TypedArray) {
            closeable.recycle()
            return
        }
        if (closeable is MediaMetadataRetriever) {
            closeable.release()
            return
        }
        // A null argument matches none of the checks above and ends here with
        // IllegalArgumentException.
        if (closeable !is MediaDrm) {
            throw IllegalArgumentException()
        }
        closeable.release()
    }

    // Throws when the value is not null.
    fun checkNotNull(value: Any?) {
        // A null value returns without any effect.
        if (value != null) {
            throw ClassCastException()
        }
    }

    // Appends to the caller's builder in the order target1, segment1, segment2, target2.
    fun appendFour(memory: StringBuilder, target1: String, segment1: String, segment2: String, target2: String) {
        memory.append(target1).append(segment1).append(segment2).append(target2)
    }
}
