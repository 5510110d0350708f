package com.rallemex.rallemex.ui.basket

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The basket footer's total: shows the cart's formatted total price (CartUIModel.totalPrice). */
class TotalPriceView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun bind(totalPrice: String) {
        text = totalPrice
    }
}
