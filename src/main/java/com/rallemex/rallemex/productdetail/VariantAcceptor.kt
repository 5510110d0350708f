/*
 * Callback that pushes each optional product variant it gets, empty or not, into the given value
 * relay.
 */
package com.rallemex.rallemex.productdetail

import com.seltavel.codex.models.ProductDetailVariantModel
import java.util.Optional
import relay.ValueRelay

internal class VariantAcceptor(private val target: ValueRelay<Optional<ProductDetailVariantModel>>) :
    (Optional<ProductDetailVariantModel>) -> Unit {
    override fun invoke(variant: Optional<ProductDetailVariantModel>) {
        target.accept(variant)
    }
}
