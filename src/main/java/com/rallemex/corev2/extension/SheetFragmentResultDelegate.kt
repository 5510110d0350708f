/*
 * Lazily creates one SheetFragmentResult, built only on first access.
 */
@file:JvmName("SheetFragmentResultKt")

package com.rallemex.corev2.extension

fun createFragmentResultDelegate() = lazy { SheetFragmentResult() }
