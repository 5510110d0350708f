package com.rallemex.rallemex.network.model

/// Kullanıcının ürüne yorum yaparken eklediği fotoğraflar
data class Photos(
    val id: Long,
    val image: String,
    val createdTime: String
)
