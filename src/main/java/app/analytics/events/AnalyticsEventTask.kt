/*
 * Wraps one of three deferred analytics actions in a callable object. Each constructor fixes kind
 * and packs its arguments into shared untyped fields, and invoke later casts them back and runs
 * the matching branch. Kind 0 sends a PurchaseEvent. Kind 1 sends a ProductViewEvent, then updates
 * and persists the recent-product list in AnalyticsState. Kind 2 forwards its values to a_2.a and
 * returns that result. Log lines are written only when BindingDelegateFactory.logLevel is Verbose
 * or Info.
 */
package app.analytics.events

import android.util.Log
import androidx.core.content.edit
import com.braze.models.outgoing.BrazeProperties
import com.braze.models.outgoing.event.a_2
import app.model2.EntryModel
import com.seltavel.ani.Ani
import com.google.firebase.messaging.AC
import binding.BindingDelegateFactory
import java.math.BigDecimal

internal class AnalyticsEventTask : () -> Any? {
    /**
     * Set once per constructor (0 purchase, 1 product view, 2 the a_2.a call) and used as the only
     * switch in invoke.
     */
    private val kind: Int
    private val count: Int
    /**
     * These fields hold different things per kind, for example tagList is the quantity list for
     * kind 0 but the product code for kind 1. Each constructor's assignments must match the casts
     * in its invoke branch, or invoke throws ClassCastException.
     */
    private val codeList: Any?
    private val entryList: Any?
    private val tagList: Any?
    private val extra: Any?

    constructor(
        code: List<String>,
        orderId: Int,
        price: List<EntryModel>?,
        quantity: List<Int>?,
        id: List<Int>?
    ) {
        this.kind = 0
        this.codeList = code
        this.count = orderId
        this.entryList = price
        this.tagList = quantity
        this.extra = id
    }

    constructor(
        code: String,
        stock: Int,
        sourceType: Ani.SourceType,
        price: List<EntryModel>?,
        quantity: List<Int>?
    ) {
        this.kind = 1
        this.tagList = code
        this.count = stock
        this.extra = sourceType
        this.codeList = price
        this.entryList = quantity
    }

    constructor(
        assetId: BrazeProperties,
        labels: String,
        widget: String,
        sequence: BigDecimal,
        page: Int
    ) {
        // Kind 2 stores a BigDecimal and a BrazeProperties, so its casts in invoke differ from the
        // other two kinds.
        this.kind = 2
        this.codeList = assetId
        this.entryList = labels
        this.tagList = widget
        this.extra = sequence
        this.count = page
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val level = BindingDelegateFactory.logLevel
                if (level == Ani.LogLevel.Verbose || level == Ani.LogLevel.Info) {
                    Log.i("ANI", "Purchase Event")
                }
                AnalyticsState.client.send(
                    AnalyticsState.mapper.a("PurchaseEvent").apply {
                        // Kotlin's list toString is stored as is, so listOf("A", "B") is sent as
                        // "[A, B]".
                        put("ProductCodeList", codeList.toString())
                        put("OrderId", count)
                        putOpt(
                            "EntryList",
                            AC.l(entryList as List<*>?, extra as List<*>?)
                        )
                        putOpt("TagIds", AC.m(tagList as List<*>?))
                    }.toString()
                )
                Unit
            }

            1 -> {
                val productCode = tagList as String
                val sourceType = extra as Ani.SourceType
                val level = BindingDelegateFactory.logLevel
                if (level == Ani.LogLevel.Verbose || level == Ani.LogLevel.Info) {
                    Log.i("ANI", "ProductView Event")
                }
                val payload = AnalyticsState.mapper.a("ProductViewEvent").apply {
                    put("ProductCode", productCode)
                    put("Stock", count)
                    // Unlike the purchase branch, no second list is given here; null is passed in
                    // its place.
                    putOpt("EntryList", AC.l(codeList as List<*>?, null))
                    putOpt("TagIds", AC.m(entryList as List<*>?))
                    put("SourceType", sourceType.ordinal)
                }
                AnalyticsState.client.send(payload.toString())

                // Move the viewed product to the front, keeping at most 30 entries
                val updated = ArrayList(AnalyticsState.products)
                // Removing first keeps each code at most once. For example, [B, A, C] viewed with
                // A becomes [A, B, C]. A new code on a list of 30 pushes the last one out through
                // take(30).
                updated.remove(productCode)
                updated.add(0, productCode)
                // toMutableSet keeps the list's order, so the newest code stays first.
                AnalyticsState.products = updated.take(30).toMutableSet()
                // commit = true writes synchronously, so the comma-joined string, e.g. "A,B,C", is
                // saved before invoke returns.
                AnalyticsState.preferences.edit(commit = true) {
                    putString(
                        "ANI_PRODUCTS_RAW",
                        AnalyticsState.products.joinToString(",")
                    )
                }
            }

            else -> a_2.a(
                codeList as BrazeProperties,
                entryList as String,
                tagList as String,
                extra as BigDecimal,
                count
            )
        }
    }
}
