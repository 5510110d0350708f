/*
 * Marks a result type as Parcelable; it declares no members of its own.
 */
package com.rallemex.corev2.data

import android.os.Parcelable

interface CSFragmentResult : Parcelable
