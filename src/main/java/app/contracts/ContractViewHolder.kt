package app.contracts

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home.adapters.ClickHandler
import app.model6.ContractModel

/**
 * A contract of the contract sheet: the branch's name, and under it the contract's text while the
 * row is expanded; a tap on the name expands or collapses it.
 */
class ContractViewHolder(val root: LinearLayout, val title: TextView, val content: TextView) :
    RecyclerView.ViewHolder(root) {

    fun bind(contract: ContractModel) {
        title.text = contract.branchName
        content.text = Html.fromHtml(contract.contract, Html.FROM_HTML_MODE_LEGACY)
        content.visibility = if (contract.expanded) View.VISIBLE else View.GONE
        title.setOnClickListener(ClickHandler(16, contract, this))
    }
}
