/*
 * Success callback that forwards the fetched relation list, including an empty one, unchanged to
 * the wrapped consumer.
 */
package com.rallemex.rallemex.productdetail

import com.rallemex.rallemex.network.model.ProductRelation
import io.reactivex.functions.Consumer

internal class FetchProductRelationsSuccess(
    private val subject: Consumer<List<ProductRelation>>
) : (List<ProductRelation>) -> Unit {

    override fun invoke(list: List<ProductRelation>) {
        subject.accept(list)
    }
}
