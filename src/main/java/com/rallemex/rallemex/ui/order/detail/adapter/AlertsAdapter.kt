/*
 * A list adapter for order alerts. setData replaces the whole list. Each row shows one of three
 * text views, chosen by the alert type, and under it a nested list of detail grid rows. That
 * nested list is hidden when there are no details.
 */
package com.rallemex.rallemex.ui.order.detail.adapter

import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.attach
import com.rallemex.corev2.extension.linearLayoutManager
import com.rallemex.corev2.widget.CSAdapter
import com.rallemex.corev2.widget.CSBindingHolder
import com.seltavel.codex.models.AlertType
import com.seltavel.codex.models.OrderDetailGridRow
import kotlinx.parcelize.Parcelize
import unnamed.FmItemAlertBinding
import unnamed.OrderDetailGridRowAdapter
import unnamed.SpacingItemDecoration
import unnamed.dpToPx
import unnamed.setHtmlText

class AlertsAdapter : CSAdapter<AlertsAdapter.AlertViewHolder>() {
    /**
     * setData copies entries into this list, so later changes to the caller's list do not show
     * until setData is called again.
     */
    private val items = mutableListOf<Model>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        AlertViewHolder(FmItemAlertBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        holder.bindModel(items[position])
    }

    fun setData(data: List<Model>) {
        items.run {
            clear()
            addAll(data)
        }
        // There is no diffing, so every visible row is rebound after any change.
        notifyDataSetChanged()
    }

    inner class AlertViewHolder(
        private val binding: FmItemAlertBinding
    ) : CSBindingHolder(binding) {
        /**
         * Each holder gets its own grid row adapter, which is created when attach runs in init.
         */
        private val textColor by lazy { createTextColor() }
        private val layoutManager by lazy {
            linearLayoutManager()
        }
        /**
         * Data that is not a Model throws ClassCastException here.
         */
        override fun bindData(data: Any) = bindModel(data as Model)

        /**
         * The nested list is set up once per holder; rebinding only submits new details.
         */
        init {
            binding.fields.attach(
                textColor,
                layoutManager,
                listOf(SpacingItemDecoration(dpToPx(4)))
            )
        }

        fun bindModel(data: Model) {
            // For example, type DANGER gives info GONE, danger VISIBLE and success GONE; any other
            // type leaves all three hidden.
            binding.info.visibility = if (data.type == AlertType.INFO) View.VISIBLE else View.GONE
            binding.danger.visibility = if (data.type == AlertType.DANGER) View.VISIBLE else View.GONE
            binding.success.visibility = if (data.type == AlertType.SUCCESS) View.VISIBLE else View.GONE
            // Text goes to all three views, hidden ones included, so switching type needs no extra
            // binding.
            binding.info.bindText(data)
            binding.danger.bindText(data)
            binding.success.bindText(data)
            textColor.submitList(data.details)
            binding.fields.visibility = if (data.details.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Parcelize lets a Model be put in a Bundle, and Keep stops code shrinking from removing or
     * renaming it.
     */
    @Parcelize
    @Keep
    data class Model(
        val text: String,
        val type: AlertType,
        val details: List<OrderDetailGridRow>
    ) : Parcelable

    companion object {
        private fun createTextColor(): OrderDetailGridRowAdapter = OrderDetailGridRowAdapter(R.color.cod_gray)

        private fun TextView.bindText(model: Model) {
            setHtmlText(model.text) {
                escape = true
            }
        }
    }
}
