/*
 * Reads Parcelable values and lists from a Bundle. From API 33 (Tiramisu) on it uses the getters
 * that take a class, and below that the deprecated untyped ones; it can also go through the
 * BundleCompat helper.
 */
package com.rallemex.corev2.extension

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.BundleCompat

/**
 * Parcelable
 */
inline fun <reified T: Parcelable> Bundle.parcelable(key: String): T? {
    // The branch is chosen by the SDK of the running device, so one build works on both old and
    // new versions.
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelable(key, T::class.java)
        else -> @Suppress("DEPRECATION") this.getParcelable(key)
    }
}

/**
 * Parcelable List
 */
inline fun <reified T : Parcelable> Bundle.getParcelableList(key: String): java.util.ArrayList<T>? {
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> this.getParcelableArrayList(key, T::class.java)
        else -> @Suppress("DEPRECATION") this.getParcelableArrayList(key)
    }
}

/**
 * Reads a parcelable through the compat helper.
 */
inline fun <reified T : android.os.Parcelable> android.os.Bundle.getParcelableCompat(key: String): T? =
    BundleCompat.getParcelable(this, key, T::class.java)
