/*
 * Shows the root filter list. A checkbox filter is drawn as a switch by FilterCheckBoxViewHolder.
 * Any other filter is drawn as one text line, with the title followed by the selected value in
 * green and in the regular font. Holders and click listeners receive the adapter itself, and
 * diffing uses the shared FilterDiffCallback.
 */
package app.lists

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.filter.list.ClickListener as FilterClickListener
import com.base.widget.CSSwitchMaterial
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.RootFilter
import androidx.core.content.res.ResourcesCompat
import java.text.MessageFormat
import androidx.recyclerview.widget.ListAdapter
import app.ui.CustomTypefaceSpan
import app.ui.actions.DeferredAction

class FilterAdapter(val clickListener: (FilterClickEvent) -> Unit) : ListAdapter<RootFilter, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The view type is the layout resource id itself, so onCreateViewHolder inflates it directly
     * and picks the holder by comparing against it.
     */
    override fun getItemViewType(position: Int): Int {
        return if(currentList[position] is RootFilter.CheckBoxFilter){
            R.layout.list_item_filter_multi_choice_bold
        }else{
            R.layout.list_item_filter
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.list_item_filter) {
            ItemViewHolder(this, view)
        } else {
            FilterCheckBoxViewHolder(this,view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Checkbox rows rebind the switch from the model on every bind. The tooltip text becomes
        // empty when null, and the tooltip callback captures this row's model.
        if (holder is FilterCheckBoxViewHolder) {
            val item = currentList[position]
            val model = (item as RootFilter.CheckBoxFilter)

            (holder.switchMaterial.value as CSSwitchMaterial).apply {
                setSilenceChecked(model.isChecked)
                defaultTooltip = model.toolTipText.orEmpty()
                setTitle(model.title.toString())
                setIconRight(model.icon)
                setToolTipCallback { DeferredAction(24, this, model)() }
            }
        } else if (holder is ItemViewHolder) {
            val filterItem = currentList[position]
            val rootFilter = filterItem as RootFilter
            val view = holder.itemView
            var selectedValue: String = ""
            if (filterItem is RootFilter.PriceFilter) {
                val maxAmount = filterItem.max
                val minAmount = filterItem.min
                val currency = filterItem.currency

                val priceSelectionDefaultText = holder.itemView.resources.getString(R.string.filter_price_selectio_text)
                val priceSelectionTextMinAndMax = holder.itemView.resources.getString(R.string.filter_price_selectio_text_min_and_max)


                // A max above 0 uses the min-and-max template, so min 100 and max 500 show both
                // amounts and the currency. A max of 0 with a min above 0 uses the single-amount
                // template. Anything else, such as both 0, leaves the value empty.
                selectedValue = if (maxAmount > 0L && minAmount >= 0L) {
                    MessageFormat.format(priceSelectionTextMinAndMax, minAmount, maxAmount, currency)
                } else if (minAmount > 0L && maxAmount == 0L) {
                    MessageFormat.format(priceSelectionDefaultText, minAmount, currency)
                } else {
                    ""
                }
            } else {
                selectedValue = (filterItem as RootFilter).selectedValue
            }

            // For example, title "Price" and value "100-500" give "Price 100-500", and the value
            // then spans index 6 to 13.
            val filterText = "${filterItem.title} $selectedValue"

            // Create a span string with the combined text
            val spanTxt = SpannableString(filterText)

            // Setting the foreground color span for the selected value

            val startIndex = filterText.length - selectedValue.length
            // The range covers the value appended after the title. An empty value gives
            // an empty range at the end of the text.
            val endIndex = startIndex + selectedValue.length

            spanTxt.setSpan(
                ForegroundColorSpan(view.context.getColor(R.color.medium_green)),
                startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )


            // The !! throws if the font cannot be loaded. The typeface span uses the same range as
            // the color span.
            val robotoBlackTypeface: Typeface = ResourcesCompat.getFont(view.context, R.font.open_sans_regular)!!
            spanTxt.setSpan(
                CustomTypefaceSpan(robotoBlackTypeface),
                startIndex, endIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            holder.nameView.text = spanTxt
            // The listener is replaced on each bind so that it refers to the filter now in this
            // row, not one from before recycling.
            view.setOnClickListener(FilterClickListener(holder.adapter, holder, rootFilter, 4))
        }
    }

    companion object {
        /**
         * One diff callback instance serves every FilterAdapter.
         */
        val DIFF_CALLBACK = FilterDiffCallback()
    }
}
