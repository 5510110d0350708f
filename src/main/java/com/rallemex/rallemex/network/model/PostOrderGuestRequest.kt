package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

/**
 * Misafir kullanıcı giriş isteğinde gönderilen model.
 */
@Keep
data class PostOrderGuestRequest(
	/**
	 * Giriş yapmak için gerekli olan e-posta
	 */
	val email: String,

	/**
	 * Giriş yapmak için gerekli olan sipariş numarası
	 */
	val orderNo: String
)
