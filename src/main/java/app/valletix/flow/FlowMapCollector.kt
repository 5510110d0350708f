/*
 * Turns each upstream value into one downstream emission, choosing the transformation by the kind
 * number fixed at construction. Each branch casts the value to the type it expects, so a value of
 * the wrong type throws ClassCastException. Kinds 0, 2 and 5 report keyboard visibility, 1 parses
 * a decimal, 3 wraps a list in FolderList, 4 drops nulls and 6 trims text. Any other kind hands
 * the value to a downstream that is not a FlowCollector.
 */
package app.valletix.flow

import androidx.core.view.WindowInsetsCompat
import app.gallery.FolderList
import com.rallemex.rallemex.wallet.refund.WalletRefundFragment
import kotlinx.coroutines.flow.FlowCollector

internal class FlowMapCollector(private val kind: Int, private val downstream: Any) :
    FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Emits whether the soft keyboard is visible.
                (downstream as FlowCollector<Any?>).emit((value as WindowInsetsCompat).isVisible(WindowInsetsCompat.Type.ime()))
            }

            // Commas become dots, so "3,5" emits 3.5, while text that is not a number emits null
            // instead of throwing.
            1 -> {
                (downstream as FlowCollector<Any?>).emit((value as String).replace(",", ".").toDoubleOrNull())
            }

            2 -> {
                (downstream as FlowCollector<Any?>).emit((value as WindowInsetsCompat).isVisible(WindowInsetsCompat.Type.ime()))
            }

            3 -> {
                (downstream as FlowCollector<Any?>).emit(FolderList(value as List<*>))
            }

            4 -> {
                // Null values are skipped, so the downstream only ever receives non-null values.
                if (value != null) {
                    (downstream as FlowCollector<Any?>).emit(value)
                }
            }

            5 -> {
                (downstream as FlowCollector<Any?>).emit((value as WindowInsetsCompat).isVisible(WindowInsetsCompat.Type.ime()))
            }

            6 -> {
                (downstream as FlowCollector<Any?>).emit((value as CharSequence).trim())
            }

            else -> {
                (downstream as h40.L).d.c(value)
            }
        }
    }

    /**
     * Always builds kind 1, the decimal-parsing branch.
     */
    constructor(downstream: FlowCollector<*>, fragment: WalletRefundFragment) : this(1, downstream)

}
