package com.rallemex.rallemex.ui.common.alertsection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemSectionAlertBinding

/**
 * The alert row above a list: one row made by [inflate] and filled by [bind] with the alert last
 * given to [setAlert]; no row while there is no alert.
 */
class AlertSectionAdapter(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> ListItemSectionAlertBinding,
    private val bind: (Any?, Any?) -> Any?
) : RecyclerView.Adapter<AlertSectionAdapter.Holder>() {

    class Holder(val binding: ListItemSectionAlertBinding) : RecyclerView.ViewHolder(binding.root)

    private var alert: SectionAlertModel? = null

    fun setAlert(alert: SectionAlertModel?) {
        val had = this.alert != null
        this.alert = alert
        when {
            had && alert == null -> notifyItemRemoved(0)
            !had && alert != null -> notifyItemInserted(0)
            alert != null -> notifyItemChanged(0)
        }
    }

    override fun getItemCount(): Int = if (alert == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        alert?.let { bind(holder.binding, it) }
    }
}
