package com.rallemex.rallemex.network.model

import com.seltavel.codex.models.CustomerVerify

/**
 * Sipariş değerlendirme anket modeli
 */
data class OrderSurvey(
    /**
     * Metin kutusuna girilecek karakter sınırı
     */
    val commentMaxCharacterCount: Int?,

    /**
     *  Teslimat anket modeli
     */
    val deliverySurvey: OrderDeliverySurvey?,

    /**
     * Müşteri dogrulama modeli
     */
    val customerVerify: CustomerVerify?,

    /**
     * Anonim olarak değerlendirmek için bu özellik true gönderilmeli
     */
    val isAnonymous: Boolean?,

    /**
     * Görünecek olan ürün başlığı
     */
    val productName: String?,

    /**
     * Ürün görseli url adresi
     */
    val productImageUrl: String?,

    /**
     * Sipariş ürünü kimliği
     */
    val orderProductId: Int?,

    /**
     * Sipariş kodu türü
     */
    val orderCodeType: Int?,

    /**
     * Taslak metin kutusu içindeki Placeholder text değeri
     */
    val placeHolderText: String?
)
