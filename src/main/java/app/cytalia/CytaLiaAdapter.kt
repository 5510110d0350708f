/*
 * Shows seller questions as rows of QuestionAnswerView, and binds each row with a callback into
 * focusProduct. The adapter keeps the RecyclerView it is attached to. focusProduct uses it to find
 * the row for a question and to start reporting from that row's bottom bar.
 */
package app.cytalia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemVariantBinding
import app.listconfig.ItemConfig
import app.model6.SellerQuestionModel
import app.reviews.ReportActionHandler
import app.ui2.StateRestoringListAdapter
import com.base.views.QuestionAnswerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.cytalia.CytaLiaListItemBottomBarView

class CytaLiaAdapter(itemConfig: ItemConfig) :
    StateRestoringListAdapter<Any>(itemConfig) {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The layout's root must be a QuestionAnswerView, or the cast in the return throws.
        val view = inflater.inflate(R.layout.list_item_ask_seller, parent, false)
            ?: throw NullPointerException("rootView")
        return CytaLiaViewHolder(this, ListItemVariantBinding(0, view as QuestionAnswerView))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = (holder as CytaLiaViewHolder)
        // Items must be CytaLiaAdapterModel; the cast throws for any other entry.
        val item = getItem(position) as CytaLiaAdapterModel
        (h.binding.root as QuestionAnswerView).bindQuestion(
            item.model,
            h.adapter::focusProduct
        )
    }

    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * A row's "more" button: opens the report-reason sheet for its question from the row's bottom
     * bar; after a report the bottom bar does the rest (its more button comes back).
     */
    fun focusProduct(question: SellerQuestionModel) {
        // Finds the first item whose model equals the question, or -1 when none does.
        val position = currentList.indexOfFirst { (it as CytaLiaAdapterModel).model == question }
        // Returns without action before attachment, or when no laid-out row holds the position,
        // for example when the row has scrolled out of view.
        val row = recyclerView?.findViewHolderForAdapterPosition(position) ?: return
        val bottomBar = row.itemView.findViewById<CytaLiaListItemBottomBarView>(R.id.cytaLiaLikeMoreView)
        ReportActionHandler(bottomBar.findFragment<Fragment>(), question, bottomBar, { _: Any? -> }, 1).invoke(null)
    }

}
