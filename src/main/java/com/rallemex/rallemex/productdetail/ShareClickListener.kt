package com.rallemex.rallemex.productdetail

import android.content.Intent
import android.view.View
import app.ui3.DebouncedClickListener
import app.ui3.unwrapOrNull

/**
 * The product detail share button: shares the product's web link (the link's own, else the shown
 * variant's, which the share-win request also sends as the web link) through the system share sheet.
 */
class ShareClickListener(val fragment: ProductDetailFragment) : DebouncedClickListener() {
    override fun onSafeClick(v: View) {
        val variant = fragment.viewModel.selectedProductSubject.value?.unwrapOrNull() as app.model6.ProductDetailVariantModel?
        val link = fragment.navArgs.webLink?.takeIf { it.isNotEmpty() } ?: variant?.link ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
