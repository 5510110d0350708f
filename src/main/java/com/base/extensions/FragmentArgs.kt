package com.base.extensions

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A text argument of the fragment, read under key or else the property's name. A missing argument throws
 * IllegalStateException, or reads as an empty text when throwOnError is false.
 */
fun Fragment.args(throwOnError: Boolean = true, key: String? = null): ReadOnlyProperty<Fragment, String> =
    ReadOnlyProperty { fragment, property ->
        fragment.arguments?.getString(key ?: property.name)
            ?: if (throwOnError) throw IllegalStateException("Fragment $fragment has no argument ${key ?: property.name}") else ""
    }
