/*
 * Describes one gift-extra switch option with its tab images and colors, made Parcelable so
 * Android components can pass it.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlin.jvm.Transient

import kotlinx.parcelize.Parcelize

/**
 * Only checked is mutable; it defaults to false and is JVM-transient, so field-based serializers
 * skip it.
 */
@Keep
@Parcelize
data class GiftExtraItem(val id: Int,
                         val homepageSwitchStatus : Int,
                         val tabImage: String?,
                         val selectedTabImage: String?,
                         val backgroundColor: String?,
                         val borderColor: String,
                         @Transient var checked : Boolean = false) : Parcelable
