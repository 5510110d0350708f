/*
 * Backs a strip of thumbnail URLs in which one position, selectedPosition, is highlighted by its
 * ThumbnailViewHolder. Clicks on a holder go through a handler built with this adapter.
 */
package imageslider2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageBinding
import app.ui2.StateRestoringAdapter

class ThumbnailAdapter(onClick: (Int) -> Unit) : StateRestoringAdapter() {

    // Called with the clicked thumbnail's position.
    val listener = onClick

    /**
     * Compared against each holder's adapter position at bind time. It is a plain var, so changing
     * it redraws nothing by itself; only rows bound again show the new highlight.
     */
    var selectedPosition = 0
    /**
     * Replaced as a whole list rather than edited in place.
     */
    var items: List<String> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ThumbnailViewHolder(this, CardImageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThumbnailViewHolder).bindImage(items[position])
    }
}
