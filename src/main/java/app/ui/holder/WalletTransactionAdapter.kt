/*
 * Shows wallet transactions, one row per TransactionModel in items, each with a title, a
 * reformatted date, a signed and colored amount, and any number of sub-text lines.
 * onCreateViewHolder inflates one row layout and wraps its four views in a ProductListItemBinding,
 * which onBindViewHolder fills. Sub-text TextViews are created as needed and stay on the row
 * across recycling, hidden until a later bind uses them. A row is clickable only while its
 * transaction has a mobile order detail link.
 */
package app.ui.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.basket.ClickDispatcher
import app.dispatch.ViewCallback
import app.helper.ViewFinder
import app.model6.TransactionModel
import app.text2.PriceFormatter
import app.ui.binding.ProductListItemBinding
import com.rallemex.rallemex.R
import app.ui3.DimensionUtils
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * There is a single view type, so getItemViewType is not overridden.
 */
class WalletTransactionAdapter internal constructor(internal val listener: ViewCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is public, and this class never calls a notify method, so whoever changes the list
     * must notify the adapter.
     */
    val items = mutableListOf<Any>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WalletTransactionViewHolder
        // Every item must be a TransactionModel, or this cast throws ClassCastException.
        val transaction = items[position] as TransactionModel
        val binding = viewHolder.binding
        val adapter = viewHolder.adapter
        val titleView = binding.third as TextView
        val amountView = binding.first as TextView
        val root = binding.root as LinearLayout
        val subTextsLayout = binding.fourth as LinearLayout

        titleView.text = transaction.title
        // The stored date is read as year-month-day and written as day, full month name and year
        // in Turkish. A string that does not parse makes parse throw ParseException. Both
        // formatters are created anew on each bind.
        val dateString = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT)
        val outputDate = SimpleDateFormat("dd MMMM yyyy", Locale("tr"))
        (binding.second as TextView).text = dateString.parse(transaction.transactionDate)?.let {
            outputDate.format(it)
        }

        // hide existing subtexts
        for (i in 0 until subTextsLayout.childCount) {
            subTextsLayout.getChildAt(i).visibility = View.GONE
        }
        // Children are never removed, so a recycled row may hold more TextViews than this
        // transaction needs, and only the shortfall is created. For example, 4 sub-texts on a row
        // with 2 children adds 2, while 1 sub-text on a row with 3 children adds none and leaves 2
        // hidden.
        val missingSubTexts = transaction.subTexts.size - subTextsLayout.childCount
        if (missingSubTexts >= 0) {
            for (i in 0 until missingSubTexts) {
                subTextsLayout.addView(TextView(viewHolder.itemView.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        topMargin = DimensionUtils.dpToPx(2)
                    }
                    maxLines = 1
                    setTextAppearance(R.style.CS_TextAppearance_Regular)
                    // This is set after setTextAppearance so that the 12sp size overrides the size
                    // in the style.
                    textSize = 12F

                    setTextColor(context.getColor(R.color.wallet_transaction_subtext))
                })
            }
        }

        // Only the first subTexts.size children are shown and filled; the as? cast skips any child
        // that is not a TextView.
        transaction.subTexts.forEachIndexed { index, subText ->
            val textView: TextView? = subTextsLayout.getChildAt(index) as? TextView
            textView?.apply {
                visibility = View.VISIBLE
                text = subText
            }
        }

        // The sign comes from isPositive, not from the amount, and goes in front of
        // PriceFormatter's text inside wallet_amount_text. isPositive also picks green or red.
        val plusMinusText = if (transaction.isPositive) "+" else "-"
        amountView.text = root.context.getString(
            R.string.wallet_amount_text,
            "$plusMinusText${PriceFormatter.formatOptionalDecimals(transaction.amount)}"
        )
        amountView.setTextColor(
            (root.context.getColor(
                if (transaction.isPositive) R.color.cs_green else R.color.cs_red
            ))
        )

        if (transaction.mobileOrderDetailLink != null) {
            root.setOnClickListener(
                ClickDispatcher(
                    19,
                    transaction,
                    adapter
                )
            )
        } else {
            // Clearing the listener stops a recycled row from keeping the click handler of a
            // previous transaction that had a link.
            root.setOnClickListener(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.list_item_wallet_transaction,
            parent,
            false
        )
        // Each lookup throws NullPointerException naming the missing id, so a broken layout fails
        // when the row is created.
        val subTexts = ViewFinder.findChildViewById(R.id.lnrLytSubtexts, itemView) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    itemView.resources.getResourceName(R.id.lnrLytSubtexts)
                )
            )
        val amount = ViewFinder.findChildViewById(R.id.tvTransactionAmount, itemView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    itemView.resources.getResourceName(R.id.tvTransactionAmount)
                )
            )
        val date = ViewFinder.findChildViewById(R.id.tvTransactionDate, itemView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    itemView.resources.getResourceName(R.id.tvTransactionDate)
                )
            )
        val label = ViewFinder.findChildViewById(R.id.tvTransactionLabel, itemView) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    itemView.resources.getResourceName(R.id.tvTransactionLabel)
                )
            )
        return WalletTransactionViewHolder(
            this,
            // The subtexts go to fourth, the amount to first, the label to third and the date to
            // second, as onBindViewHolder reads them.
            ProductListItemBinding(
                itemView as LinearLayout, subTexts, amount,
                label, date as View, 20
            )
        )
    }
}
