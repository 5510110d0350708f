package com.rallemex.corev2.widget

import androidx.recyclerview.widget.DiffUtil
import com.rallemex.corev2.model.BaseSelection

open class CSSelectionAdapterItemCallback<T : BaseSelection> : DiffUtil.ItemCallback<T>() {
    /**
     * Items match by selectionId; contents differ when the selected flag or the label changes.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T) =
      oldItem.selectionId == newItem.selectionId

    override fun areContentsTheSame(oldItem: T, newItem: T) =
      oldItem.selectionIsSelected == newItem.selectionIsSelected &&
        oldItem.selectionLabel == newItem.selectionLabel

    /**
     * tekrar bind etmenin önüne geçmek için payload döndürdük
     * stat değişimlerini payloadların içine kaydediyoruz
     * aynı zamanda eğer sadece bir öğe seçilebilir yani radioButton benzeri bir yapı varsa diğer seçilmiş öğe için de unselect durumunu döndürüyoruz
     */
    override fun getChangePayload(oldItem: T, newItem: T): Any? {

        // A payload is returned only for selection flips with an unchanged label, so any label
        // change gets null and a full rebind through bindData.
        return when {
            oldItem.selectionLabel != newItem.selectionLabel -> null
            oldItem.selectionIsSelected && !newItem.selectionIsSelected -> UNSELECTED
            !oldItem.selectionIsSelected && newItem.selectionIsSelected -> SELECTED
            else -> null

        }
    }

    companion object {
        const val SELECTED = "SELECTED"
        const val UNSELECTED = "UNSELECTED"
        const val TEXT_UPDATE = "TEXT_UPDATE"
    }
}
