/*
 * Drives one RecyclerView that shows either loyalty info messages or popular searches. The
 * constructor picks the mode: the no-argument one sets type 0, the listener one sets type 1.
 * Callers fill items directly, and each item must fit the mode, because binding casts it to
 * LoyaltyInfoMessage or PopularSearch. Holders are built by looking up each required child view,
 * wrapping them in a binding and failing with the first missing id. Popular search rows report
 * taps through the listener.
 */
package app.events

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.NetworkImageBinding2
import app.binding.OrderUpdateBinding
import app.model6.LoyaltyInfoMessage
import app.model6.PopularSearch
import app.ui2.StateRestoringAdapter
import app.helper.ViewFinder
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSDynamicWidthLinearLayout
import com.rallemex.corev2.widget.NetworkImageView
import productdetail.ui.LambdaDispatcher

/**
 * Type 0 shows loyalty messages, type 1 shows popular searches.
 */
class SearchOrMessageAdapter : StateRestoringAdapter {

    /**
     * Set only in the constructors and branched on by every method, so one adapter never mixes the
     * two row kinds.
     */
    val type: Int
    /**
     * Filled by callers; nothing in this class calls a notify method when it changes.
     */
    val items = arrayListOf<Any>()
    /** Gets the tapped PopularSearch; null for loyalty messages. */
    val listener: LambdaDispatcher?

    constructor(listener: LambdaDispatcher) : super() {
        type = 1
        this.listener = listener
        // Stable ids are switched off explicitly only in the popular search mode.
        setHasStableIds(false)
    }

    constructor() : super() {
        type = 0
        listener = null
    }

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        when (type) {
            0 -> {
                val view = inflater.inflate(R.layout.content_loyalty_item_messages, parent, false)
                // missingId moves forward before each lookup, so the exception names the first
                // absent child. For example, a layout that lacks leftImage reports R.id.leftImage.
                var missingId = R.id.description
                val description = ViewFinder.findChildViewById(R.id.description, view) as TextView?
                if (description != null) {
                    missingId = R.id.leftImage
                    val leftImage = ViewFinder.findChildViewById(R.id.leftImage, view) as NetworkImageView?
                    if (leftImage != null) {
                        missingId = R.id.title
                        val title = ViewFinder.findChildViewById(R.id.title, view) as TextView?
                        if (title != null) {
                            // The root must be a LinearLayout; any other root throws
                            // ClassCastException instead of the missing-view error.
                            val layout = view as LinearLayout
                            return TitleImageViewHolder(NetworkImageBinding2(layout, description, leftImage, title))
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
            else -> {
                val view = inflater.inflate(R.layout.list_item_search_popular_item, parent, false)
                var missingId = R.id.popularIcon
                val popularIcon = ViewFinder.findChildViewById(R.id.popularIcon, view) as NetworkImageView?
                if (popularIcon != null) {
                    missingId = R.id.searchPopularTitle
                    val searchPopularTitle = ViewFinder.findChildViewById(R.id.searchPopularTitle, view) as TextView?
                    if (searchPopularTitle != null) {
                        // Same rule here: the root must be a CSDynamicWidthLinearLayout, or the
                        // cast throws.
                        val layout = view as CSDynamicWidthLinearLayout
                        return ExtraProductViewHolder(OrderUpdateBinding(layout, popularIcon, searchPopularTitle, 9))
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun getItemCount(): Int {
        // Both modes count the same list.
        return when (type) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                with(holder as TitleImageViewHolder) {
                    bindMessage(items[position] as LoyaltyInfoMessage)
                }
            }
            else -> {
                with(holder as ExtraProductViewHolder) {
                    val item = items[position] as PopularSearch
                    bindData(item)
                    // The click listener is set again on every bind, so a recycled holder always
                    // reports the item it last bound.
                    itemView.setOnClickListener { listener?.invoke(item) }
                }
            }
        }
    }
}

/**
 * A popular search row: the binding holds the icon as its secondary view and the title as its
 * extra view.
 */
class ExtraProductViewHolder(val binding: OrderUpdateBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindData(item: PopularSearch) {
        (binding.secondaryView as NetworkImageView).loadUri(item.imageUrl)
        (binding.extraView as TextView).text = item.title
    }
}
