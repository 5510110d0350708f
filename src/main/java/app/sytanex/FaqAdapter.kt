/*
 * Lists frequently asked questions, one FaqViewHolder per entry, with each holder keeping a
 * reference to this adapter for its click listener.
 */
package app.sytanex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FaqItemBinding
import app.model6.FrequentlyAskedQuestion
import app.ui2.StateRestoringAdapter
import com.rallemex.rallemex.R

class FaqAdapter : StateRestoringAdapter() {

    /**
     * Items are stored untyped, but binding casts each one to FrequentlyAskedQuestion, so any
     * other type throws.
     */
    val items = ArrayList<Any>()
    var position: Int = 0


    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The row is inflated from the parent's context without attaching it, leaving attachment
        // to RecyclerView.
        return FaqViewHolder(
            this,
            FaqItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.list_item_tune_faq,parent, false)),
        )
    }

    override fun getItemCount(): Int = items.size


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FaqViewHolder
        viewHolder.bindData(items[position] as FrequentlyAskedQuestion)
    }
}
