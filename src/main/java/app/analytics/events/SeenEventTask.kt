package app.analytics.events

import android.util.Log
import app.model2.EntryModel
import app.model2.SeenProduct
import binding.BindingDelegateFactory
import com.google.firebase.messaging.AC
import com.seltavel.ani.Ani
import org.json.JSONArray
import org.json.JSONObject

/**
 * The products a list or widget showed (kind 0: the seen products of a widget, each with its
 * sequence) or one product seen with its entries and tags (kind 1), sent as one event. As with
 * the other tasks, only the log line depends on the log level.
 */
internal class SeenEventTask : () -> Any? {
    private val kind: Int
    private val products: Any?
    private val sourceType: Ani.SourceType
    private val widgetName: String?
    private val tags: Any?
    private val entries: List<EntryModel>?

    constructor(
        seenProductList: List<SeenProduct>,
        sourceType: Ani.SourceType,
        widgetName: String,
        tags: String?,
        kind: Int
    ) {
        this.kind = kind
        this.products = seenProductList
        this.sourceType = sourceType
        this.widgetName = widgetName
        this.tags = tags
        this.entries = null
    }

    constructor(
        productCode: String,
        sourceType: Ani.SourceType,
        entryList: List<EntryModel>,
        tagIds: List<Int>
    ) {
        this.kind = 1
        this.products = productCode
        this.sourceType = sourceType
        this.widgetName = null
        this.tags = tagIds
        this.entries = entryList
    }

    override fun invoke(): Any? {
        val level = BindingDelegateFactory.logLevel
        if (level == Ani.LogLevel.Verbose || level == Ani.LogLevel.Info) {
            Log.i("ANI", "Seen Event")
        }
        val payload = when (kind) {
            0 -> AnalyticsState.mapper.a("ProductDetailSeenEvent").apply {
                val seen = JSONArray()
                (products as List<*>).forEach {
                    val product = it as SeenProduct
                    seen.put(JSONObject().put("ProductCode", product.productCode).put("Sequence", product.sequence))
                }
                put("SeenProductList", seen)
                put("WidgetName", widgetName)
                putOpt("Tags", tags)
                // The ordinal is sent, as in the other events.
                put("SourceType", sourceType.ordinal)
            }

            else -> AnalyticsState.mapper.a("ProductSeenEvent").apply {
                put("ProductCode", products as String)
                putOpt("EntryList", AC.l(entries?.map { it.id }, entries?.map { it.sequence }))
                putOpt("TagIds", AC.m(tags as List<*>))
                put("SourceType", sourceType.ordinal)
            }
        }
        AnalyticsState.client.send(payload.toString())
        return Unit
    }
}
