package com.rallemex.rallemex.productdetail

import android.view.View
import app.filter.AddToCartUseCase
import app.ui3.DebouncedClickListener
import app.ui3.unwrapOrNull
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.rallemex.rallemex.network.usecases.products.ProductShareWinLinkGetUseCase
import com.rallemex.rallemex.productdetail.share.ShareWinLinkHandler

/**
 * The product detail share button: asks the shop for the product's share-win link (for the link's own web
 * link, else the shown variant's) and hands it to ShareWinLinkHandler, which shares it through the system
 * share sheet, first offering sign-in once when the answer carries a message.
 */
class ShareClickListener(val fragment: ProductDetailFragment) : DebouncedClickListener() {
    override fun onSafeClick(v: View) {
        val viewModel = fragment.viewModel
        val variant = viewModel.selectedProductSubject.value?.unwrapOrNull() as app.model6.ProductDetailVariantModel?
        val link = fragment.navArgs.webLink?.takeIf { it.isNotEmpty() } ?: variant?.link ?: return
        val product = (viewModel.productSubject.value as AddToCartUseCase.Result?)?.product ?: return
        viewModel.addDisposable(viewModel.shareWinLinkUseCase.execute(ProductShareWinLinkGetUseCase.Request(link, product.id)).subscribe(
            { ShareWinLinkHandler.share(fragment, it.message, it.shortLink) }, { ShareWinLinkError5(FirebaseCrashlytics.getInstance()).invoke(it) }))
    }
}
