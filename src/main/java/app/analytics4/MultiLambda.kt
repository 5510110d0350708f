/*
 * Bundles four callbacks into one function class: kind selects the branch, and invoke casts the
 * five captured slots and its argument to the types that branch needs. Kind 0 forwards event
 * properties to the analytics manager, kind 1 replays one back stack entry into a navigation
 * controller, and kind 2 configures a warning dialog builder. Any other kind passes the slots and
 * the argument on to g.a and returns that call's result.
 */
package app.analytics4

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.marker2.DialogClickListener
import app.navcontroller.NavigationController
import app.navigation.BackStackEntry
import com.braze.analytics.c_2
import com.braze.enums.CardKey
import com.braze.managers.c0_2
import com.braze.models.g
import com.braze.storage.ICardStorageProvider
import com.rallemex.rallemex.R
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.shared.managers.AnalyticsManager
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import ui.dialog.DialogDismissListener

class MultiLambda(private val first:Any?, private val second:Any?, private val third:Any?, private val fourth:Any?, private val fifth:Any?, private val kind:Int) : (Any?) -> Any? {

    /**
     * Reorders the arguments so that text goes into the second slot, onDismiss into the third and
     * onPositive into the fourth, and selects kind 2.
     */
    constructor(message: String, onDismiss: () -> Unit, onPositive: () -> Unit, text: String, fragment: Fragment) :
            this(message, text, onDismiss, onPositive, fragment, 2)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                AnalyticsManager.applyEventProperties(
                        first as String,
                        second as String,
                        third as String,
                        fourth as String,
                        fifth as Double?,
                        p1 as Frame)
                return Unit
            }
            1 -> {
                val existingProducts = first as Ref.BooleanRef
                val cartProducts = second as ArrayList<BackStackEntry>
                val startIndex = third as Ref.IntRef
                val productListener = fourth as NavigationController
                val bundle = fifth as Bundle
                val product = p1 as BackStackEntry
                // Records that an entry was seen, even if the entry is not in the list.
                existingProducts.element = true
                val endIndex = cartProducts.indexOf(product)
                // Passes the run of entries from startIndex through this entry, then moves
                // startIndex past it; for example, with startIndex 0 and the entry at index 2,
                // entries 0 to 2 are passed and startIndex becomes 3. An entry that is not in the
                // list passes an empty list and leaves startIndex unchanged.
                val productsToListen =
                        if (endIndex != -1) cartProducts.subList(startIndex.element, endIndex + 1)
                                .also { startIndex.element = endIndex + 1 } else emptyList()
                productListener.addToBackStack(product.destination, bundle, product, productsToListen)
                return Unit
            }
            2 -> {
                (p1 as CSMaterialAlertDialogBuilder).apply {
                    setMessage(first as String)
                    setCancelable(true)
                    setTitle(R.string.warning_info)
                    // The dismiss listener wraps onDismiss with mode 4, and the positive button
                    // gets onPositive, the text and the fragment with mode 1.
                    setOnDismissListener(DialogDismissListener(4, third as () -> Unit))
                    setPositiveButton(
                            R.string.warning_okay, DialogClickListener(fourth as () -> Unit, second as String, fifth as Fragment, 1))
                }
                return Unit
            }
            else -> {
                return g.a(
                        first as CardKey.Provider,
                        second as c0_2,
                        third as ICardStorageProvider,
                        fourth as c_2,
                        fifth as JSONArray,
                        p1)
            }
        }
    }
}
