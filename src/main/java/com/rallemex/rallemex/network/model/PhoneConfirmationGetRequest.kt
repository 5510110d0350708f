package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

/**
 * Telefon doğrulama bilgilerini almak için istekte gönderilecek değerler
 */
@Keep
data class PhoneConfirmationGetRequest(

    /**
     * Telefon doğrulama talebinin oluşturulacağı telefon numarası
     */
    val phoneNumber: String,

    /**
     * Talebin oluşturulma şeklini belirtir.
     */
    val type: Int

)
