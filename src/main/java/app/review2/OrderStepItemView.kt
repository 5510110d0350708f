/*
 * Shows one order step as an icon above a title in a vertical row. bindIcon picks one of three
 * looks from the active and checked flags. Active and checked gives a 50 dp icon, enabled and
 * selected. Active alone gives a 40 dp icon, enabled only. Neither gives the stepper's inactive
 * icon at 40 dp, with the row disabled. bindTitle sets the text and picks the selected or
 * unselected text style from the checked flag alone. The two methods are independent of each
 * other.
 */
package app.review2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat

import app.ui3.DimensionUtils
import com.base.views.Stepper
import com.rallemex.rallemex.R
import com.rallemex.rallemex.databinding.LayoutOrderStepItemBinding

class OrderStepItemView(context: Context) : LinearLayoutCompat(context, null) {
    /**
     * Inflating with this as parent attaches the layout's views straight into the row.
     */
    val binding = LayoutOrderStepItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
    }

    fun bindIcon(stepper: Stepper, isActive: Boolean, isChecked: Boolean) {
        // Both active branches use this icon; only the final branch swaps in stepper.inactiveIcon.
        val drawableResId: Int = stepper.activeIcon
        if (isActive && isChecked) {
            isEnabled = true
            isSelected = true
            binding.icon.setImageResource(drawableResId)
            // The size is written into the existing layout params, and the requestLayout call
            // below makes it take effect.
            binding.icon.layoutParams.width = DimensionUtils.dpToPxRounded(50f)
            binding.icon.layoutParams.height = DimensionUtils.dpToPxRounded(50f)
            // 19 dp padding on a 50 dp icon leaves 12 dp for the drawable, the same as 14 dp
            // padding on 40 dp in the other branches.
            binding.icon.setPadding(
                DimensionUtils.dpToPxRounded(19f),
                DimensionUtils.dpToPxRounded(19f),
                DimensionUtils.dpToPxRounded(19f),
                DimensionUtils.dpToPxRounded(19f)
            )
            binding.icon.requestLayout()
        } else if (isActive) {
            isEnabled = true
            isSelected = false
            binding.icon.setImageResource(drawableResId)
            binding.icon.layoutParams.width = DimensionUtils.dpToPxRounded(40f)
            binding.icon.layoutParams.height = DimensionUtils.dpToPxRounded(40f)
            binding.icon.setPadding(
                DimensionUtils.dpToPxRounded(14f),
                DimensionUtils.dpToPxRounded(14f),
                DimensionUtils.dpToPxRounded(14f),
                DimensionUtils.dpToPxRounded(14f)
            )
            // The 5 dp top and bottom margins are set only in the 40 dp branches. The checked
            // branch keeps whatever margins the params already hold.
            val layoutParams = binding.icon.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                0,
                DimensionUtils.dpToPxRounded(5f),
                0,
                DimensionUtils.dpToPxRounded(5f)
            )
            binding.icon.layoutParams = layoutParams
            binding.icon.requestLayout()
        } else {
            isEnabled = false
            isSelected = false
            binding.icon.setImageResource(stepper.inactiveIcon)
            binding.icon.layoutParams.width = DimensionUtils.dpToPxRounded(40f)
            binding.icon.layoutParams.height = DimensionUtils.dpToPxRounded(40f)
            binding.icon.setPadding(
                DimensionUtils.dpToPxRounded(14f),
                DimensionUtils.dpToPxRounded(14f),
                DimensionUtils.dpToPxRounded(14f),
                DimensionUtils.dpToPxRounded(14f)
            )
            val layoutParams = binding.icon.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                0,
                DimensionUtils.dpToPxRounded(5f),
                0,
                DimensionUtils.dpToPxRounded(5f)
            )
            binding.icon.layoutParams = layoutParams
            binding.icon.requestLayout()
        }
    }

    fun bindTitle(stepper: Stepper, isChecked: Boolean, title: String) {
        val textView = binding.title
        textView.text = title
        if (isChecked) {
            textView.setTextAppearance(R.style.OrderStepperSelectedTxt)
        } else {
            textView.setTextAppearance(R.style.OrderStepperUnSelectedTxt)
        }
    }
}
