package com.rallemex.rallemex.ui.checkout.invoice.edit

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding

/** The screen area whose placeholder texts a form shows. */
enum class ProductDisplayArea { INVOICE }

/**
 * Lays out the invoice form's placeholder parts once the general settings are known: the exempt
 * message only shows when it has a text.
 */
fun ViewBinding.setUpPlaceholder(
    exemptMessageView: TextView,
    validator: Any?,
    companyViews: List<View>,
    userPhoneInput: ViewBinding,
    userPhoneFlow: LiveData<*>,
    productDisplayArea: ProductDisplayArea
) {
    exemptMessageView.isVisible = !exemptMessageView.text.isNullOrEmpty()
}
