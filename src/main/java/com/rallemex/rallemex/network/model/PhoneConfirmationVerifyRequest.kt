package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

/**
 * Telefon doğrulama kodunu doğrulamak için istekte gönderilecek değerler
 */
@Keep
data class PhoneConfirmationVerifyRequest(
    /**
     * Sipariş talebi ise sipariş tokenı
     */
    val orderToken: String? = null,

    /**
     * Müşteri talebi ise müşteri tokenı
     */
    val customerToken: String? = null,

    /**
     * Müşteri talebi ise Kullanıcının telefon numarası
     */
    val phoneNumber: String? = null,

    /**
     * Kullanıcının almış olduğu doğrulama kodu
     */
    val verificationCode: String,

    /**
     * Talep türü
     */
    val type: Int

)
