/*
 * Parcelable wrapper, held nullable in the general settings, pairing a show flag with optional
 * items.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class GiftExtraItemModel(val isShow : Boolean,
                              val flowerGiftExtraSwitchButtonItems: List<GiftExtraItem>?) : Parcelable
