/*
 * Binds a PermissionThoughtful item to a switch and a label, and writes each toggle back into the
 * item before telling the adapter.
 */
package app.ui.holder2

import android.widget.CompoundButton
import android.widget.TextView
import app.model6.PermissionThoughtful
import app.ui.holder.MixedViewAdapter
import app.ui.binding.MultiKindBinding
import app.ui2.BaseViewHolder

internal class SwitchItemViewHolder(
    private val listener: MixedViewAdapter,
    private val binding: MultiKindBinding
) : BaseViewHolder(binding.root, 0) {

    override fun bindItem(item: Any) {
        bindData(item as PermissionThoughtful)
    }

    fun bindData(data: PermissionThoughtful) = with(binding) {
        // Both casts throw ClassCastException if the binding's views are not of these types.
        val first = first as CompoundButton
        val second = second as TextView
        // The old listener is cleared first, so setting isChecked on a reused holder does not
        // report a change for the previous item.
        first.setOnCheckedChangeListener(null)
        first.isChecked = data.value
        second.text = data.text

        first.setOnCheckedChangeListener { _, isChecked ->

            val pick = data
            pick.value = isChecked

            listener.onValueChanged(pick)
        }
    }
}
