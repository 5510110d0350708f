package com.base.extensions

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * A text argument of the fragment, read under the property's name. A missing argument throws
 * IllegalStateException, or reads as an empty text when throwOnError is false.
 */
fun Fragment.args(throwOnError: Boolean = true): ReadOnlyProperty<Fragment, String> =
    ReadOnlyProperty { fragment, property ->
        fragment.arguments?.getString(property.name)
            ?: if (throwOnError) throw IllegalStateException("Fragment $fragment has no argument ${property.name}") else ""
    }
