package com.rallemex.rallemex.network.model

/// İlişkili ürünler
data class ProductRelations(
    val relations: List<ProductRelation>
)
