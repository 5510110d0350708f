package com.seltavel.codex.models

import androidx.annotation.Keep

/**
 * @param textboxMinChar Min karakter sayısı
 * @param textboxMaxChar Max karakter sayısı
 * Hasordercommented : kullanıcı bu siparişe daha önce yorum yapmış mı ?
 * canMakeReview: yorum yapabilir mi
 */
@Keep
data class OrderCustomerCommentResponse(
    val imageUploadSettings: ImageUploadSettings?,
    val textboxMinChar: Int,
    val textboxMaxChar: Int,
    val product: CommentProduct?,
    val pageResources: PageResources,
    val review : ReviewSummaryModel?,
    val hasOrderCommented: Boolean,
    val selectedShowCustomerName: Boolean,
    val selectedContract: Boolean,
    val canMakeReview: Boolean,
    val errorResourceModel: ErrorResourceModel?,
    val customerVerify: CustomerVerify?,
    val orderItemId: Int?
)
