/*
 * Presents two section adapters as one RecyclerView adapter by wrapping them in a ConcatAdapter
 * and passing each adapter callback on to it. Data comes in through submitList, which gives each
 * section its own list. The sections' change notices come back through the observer registered in
 * init and are announced again as this adapter's own. Positions and view types are the
 * ConcatAdapter's, so the section that created a holder is also the one that binds it.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.credit.CreditAdapter
import app.credit.CreditHeaderAdapter
import com.rallemex.rallemex.credit.CreditViewModel

/**
 * The credit screen's one list: the form rows of [headerAdapter] followed by the offer rows of
 * [offerAdapter]. A view state fills both sections.
 */
class CreditItemAdapter(
    val headerAdapter: CreditHeaderAdapter,
    val offerAdapter: CreditAdapter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Header rows come first, so the offer positions are shifted by the header count: with 3
     * header rows, offer 0 sits at position 3.
     */
    private val sections = ConcatAdapter(headerAdapter, offerAdapter)

    /**
     * Without this observer, a list submitted to a section would change the ConcatAdapter but not
     * this adapter, and the RecyclerView showing this adapter would not redraw.
     */
    init {
        // A change in either section is a change of this list.
        sections.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            // Each of the itemCount items is reported as its own move, with the same offset from
            // both ends; for one item this is a single notifyItemMoved(from, to).
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                for (i in 0 until itemCount) notifyItemMoved(fromPosition + i, toPosition + i)
            }
        })
    }

    /** The form of [state] into the header section, its offers into the offer section; null empties both. */
    fun submitList(state: CreditViewModel.CreditViewState?) {
        headerAdapter.submitList(state?.creditHeaderViewState?.headerList)
        offerAdapter.submitList(state?.creditOfferAdapterViewType?.offerList)
    }

    override fun getItemCount(): Int = sections.itemCount

    override fun getItemViewType(position: Int): Int = sections.getItemViewType(position)

    /**
     * The ConcatAdapter picks the section that owns viewType to create the holder, and at bind
     * time it turns the global position into that section's local one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        sections.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        sections.onBindViewHolder(holder, position)

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) = sections.onViewRecycled(holder)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) = sections.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) = sections.onViewDetachedFromWindow(holder)

    override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean = sections.onFailedToRecycleView(holder)
}
