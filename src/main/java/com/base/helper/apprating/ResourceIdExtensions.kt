package com.base.helper.apprating

import com.rallemex.rallemex.R

/** The string resource this text names, or null when it names none. */
fun String?.resourceId(): Int? =
    this?.let { name -> runCatching { R.string::class.java.getField(name).getInt(null) }.getOrNull() }
