/*
 * Adapts one target object to the RxJava Function, Predicate, Consumer and BiFunction interfaces
 * and to several app callback interfaces, with caseIndex choosing how target is cast before the
 * call is forwarded. Most methods cast target to a lambda, ActionInvoker, InvokeAction or another
 * callable and pass the argument through, so a caseIndex paired with the wrong target type throws
 * ClassCastException. loadRulesFile instead parses a binary rules file into named float arrays in
 * stages that turn failure into null, builds a RuleSet, then resolves the pending RuleEntry list
 * against it.
 */
package app.datepicker

import com.willy.ratingbar.BaseRatingBar
import app.codec.CodecConstants
import app.coupon.events.RuleCallback
import app.facebook.login.RuleDownloadTask
import app.facebook.login.RuleLoader
import app.guard.ClassLoadGuard
import app.inject.CombineLambda
import app.util3.CommonUtils
import app.rating.CallbackHandler
import app.rules.RuleArray
import app.rules.RuleEntry
import app.rules.RuleSet
import app.rules.RuleStore
import app.tasks.Mapper
import app.tasks.Validator
import app.ui3.SelectionAction
import app.viewholders.CallbackDispatcher
import com.rallemex.rallemex.cytalia.v2.voting.ChatVotingSheet
import com.rallemex.rallemex.network.usecases.campaigns.CampaignsGetUseCase
import io.reactivex.ObservableEmitter
import io.reactivex.SingleEmitter
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.Arrays
import kotlin.math.roundToInt
import org.json.JSONObject
import ui.widgets.InvokeAction

class FunctionAdapter(
    val caseIndex: Int,
    val target: Any?,
) : Function<Any?, Any?>,
    Predicate<Any?>,
    Consumer<Any?>,
    BiFunction<Any?, Any?, Any?>,
    Mapper,
    Validator,
    RuleLoader,
    CallbackHandler,
    BaseRatingBar.OnRatingChangeListener {

    // The voting sheet's stars (kind 27) report every rating change.
    override fun onRatingChange(ratingBar: BaseRatingBar, rating: Float) = updateVotingState(rating, true)

    override fun accept(p1: Any?) {
        when (caseIndex) {
            // Indexes 4, 5, 7 and 10 hold a plain Kotlin lambda; every other index expects an
            // InvokeAction.
            4, 5, 7, 10 -> (target as (Any?) -> Any?).invoke(p1)
            else -> (target as InvokeAction).invoke(p1)
        }
    }

    override fun apply(p1: Any): Any? =
        when (caseIndex) {
            0, 3, 8 -> (target as (Any?) -> Any?).invoke(p1)
            1 -> (target as ActionInvoker).invoke(p1)
            6 -> (target as (Any?) -> Any?).invoke(p1)
            11 -> (target as InvokeAction).invoke(p1)
            12 -> (target as (Any?) -> Any?).invoke(p1)
            14 -> (target as ActionInvoker).invoke(p1)
            15 -> (target as ActionInvoker).invoke(p1)
            16 -> (target as InvokeAction).invoke(p1)
            23 -> (target as SelectionAction).invoke(p1)
            28 -> (target as ActionInvoker).invoke(p1)
            else -> (target as CallbackDispatcher).invoke(p1)
        }

    override fun apply(p1: Any, p2: Any): Any =
        when (caseIndex) {
            // Both branches do the same thing, and the !! throws NullPointerException if the
            // combiner returns null.
            17 -> (target as CombineLambda).invoke(p1, p2)!!
            else -> (target as CombineLambda).invoke(p1, p2)!!
        }

    override fun test(p1: Any): Boolean =
        when (caseIndex) {
            2 -> {
                (target as (Any?) -> Any?).invoke(p1) as Boolean
            }

            // The ActionInvoker case paired with this index must return a Boolean, such as its
            // Optional presence check or list-size check, or the cast fails.
            9, 13 -> (target as ActionInvoker).invoke(p1) as Boolean
            else -> (target as ActionInvoker).invoke(p1) as Boolean
        }

    override fun loadRulesFile(file: File) {
        // target holds the rule entries waiting for a RuleSet; they are touched only after the
        // whole file parses.
        val entries = target as ArrayList<RuleEntry>
        run {
            return@run if (ClassLoadGuard.isCrashing(RuleStore::class.java)) {
                null
            } else {
                try {
                    val fis = FileInputStream(file)
                    val size = fis.available()
                    val dis = DataInputStream(fis)
                    val buffer = ByteArray(size)
                    dis.use { it.readFully(buffer) }

                    // The file layout is a 4-byte little-endian length N, then N bytes of JSON
                    // metadata that map each array name to its shape, then float32 data. A file
                    // too short for the length or the metadata gives null.
                    if (size < 4) return@run null
                    val metadataSize = ByteBuffer.wrap(buffer, 0, 4).apply {
                        order(ByteOrder.LITTLE_ENDIAN)
                    }.int
                    var offset = 4 + metadataSize
                    if (size < offset) return@run null

                    val metadata =
                        JSONObject(String(buffer, 4, metadataSize, CodecConstants.charset))
                    val names = metadata.names()
                    val namesCount = names.length()
                    val namesArray = arrayOfNulls<String>(namesCount)
                    for (i in 0 until namesCount)
                        namesArray[i] = names.getString(i)

                    // Data blocks are read in sorted name order, which is why the names are sorted
                    // before any offsets are assigned.
                    Arrays.sort(namesArray)
                    val arrays = HashMap<String, RuleArray>()

                    for (i in 0 until namesCount) {
                        val name = namesArray[i]
                        if (name == null) {
                            continue
                        }
                        val shape = metadata.getJSONArray(name)
                        var shapeN = 1
                        val shapeArray = IntArray(shape.length())
                        for (j in shapeArray.indices) {
                            val shapeCur = shape.getInt(j)
                            shapeArray[j] = shapeCur
                            shapeN *= shapeCur
                        }

                        // Each block holds the product of its shape as 4-byte floats. For example,
                        // with N = 20 and metadata {"a":[2,3],"b":[4]}, the data starts at byte
                        // 24. Block a takes 6 floats at bytes 24 to 47 and block b takes 4 floats
                        // at bytes 48 to 63, so the file must be at least 64 bytes.
                        val entrySize = shapeN * 4
                        offset += entrySize
                        if (offset > size)
                            return@run null

                        val floats: FloatBuffer = ByteBuffer.wrap(buffer, offset - entrySize, entrySize).apply {
                            order(ByteOrder.LITTLE_ENDIAN)
                        }.asFloatBuffer()
                        val ruleArray = RuleArray(shapeArray)
                        floats.get(ruleArray.values, 0, shapeN)
                        arrays[name] = ruleArray
                    }
                    arrays
                } catch (e: Exception) {
                    null
                } catch (t: Throwable) {
                    ClassLoadGuard.handleThrowable(RuleStore::class.java, t)
                    null
                }
            }
        }.run {
            if (this == null)
                return@run null

            val arrays = this
            HashMap<String, RuleArray>().apply {
                // The optional renaming table comes from RuleSet.m. If it is unavailable or fails
                // to load, names are kept as read.
                val mapping = if (!ClassLoadGuard.isCrashing(RuleSet::class.java)) {
                    try {
                        RuleSet.m
                    } catch (t: Throwable) {
                        ClassLoadGuard.handleThrowable(RuleSet::class.java, t)
                        null
                    }
                } else {
                    null
                }
                for ((key0, value) in arrays) {
                    var key = key0
                    if (mapping != null && mapping.containsKey(key))
                        // A name that maps to null aborts the whole stage with null, so no RuleSet
                        // is built. If two names map to the same key, whichever is put last is
                        // kept.
                        key = mapping.get(key) ?: return@run null

                    put(key, value)
                }
            }
        }.run {
            if (this == null)
                return@run null

            try {
                // If the constructor throws an exception, the result stays null and the pending
                // entries are left unresolved.
                RuleSet(this)
            } catch (e: Exception) {
                null
            }
        }?.let { ruleSet ->
            for (entry in entries) {
                val name = entry.name
                val prefix = entry.prefix
                val url = entry.url
                val callback = RuleCallback(19, entry, ruleSet)
                // For example, prefix "p" and name "n" give p_n_rule in the rules directory. A
                // download runs only when a URL exists and the file is absent. Otherwise the file,
                // present or not, goes straight to the callback.
                val ruleFile = File(RuleStore.rulesDir(), "${prefix}_${name}_rule")
                if (url != null && !ruleFile.exists())
                    RuleDownloadTask(url, ruleFile, callback).execute()
                else
                    callback.onFile(ruleFile)
            }
        }
    }

    override fun updateVotingState(rating: Float, fromUser: Boolean) {
        val sheet = target as ChatVotingSheet
        with(ChatVotingSheet.Companion) {
            // The send button is enabled once the rating rounds to at least one star: 0.4 rounds
            // to 0 and disables it, while 0.5 rounds to 1 and enables it. The keyboard is hidden
            // on every change.
            sheet.binding.send.isEnabled = rating.roundToInt() > 0
            CommonUtils.hideKeyboard(sheet)
        }
    }

    override fun onFailure(p1: Exception?) {
        when (caseIndex) {
            // Index 21 reports to a Single emitter and every other index to an Observable emitter.
            // A null exception throws NullPointerException at the !!.
            21 -> (target as SingleEmitter<Any?>).onError(p1!!)
            else -> (target as ObservableEmitter<Any?>).onError(p1!!)
        }
    }

    override fun onSuccess(p1: Any?) {
        (target as InvokeAction).invoke(p1)
    }
}
