package com.rallemex.rallemex.productdetail

import android.content.Intent
import android.view.View
import app.ui3.DebouncedClickListener

/** The product detail share button: shares the product's web link through the system share sheet. */
class ShareClickListener(val fragment: ProductDetailFragment) : DebouncedClickListener() {
    override fun onSafeClick(v: View) {
        val link = fragment.navArgs.webLink ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
