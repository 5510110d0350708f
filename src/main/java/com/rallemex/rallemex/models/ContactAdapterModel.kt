/*
 * Sealed base of the contact list rows; ContactAdapterDiff matches rows by uniqueId.
 */
package com.rallemex.rallemex.models

import androidx.annotation.Keep

@Keep
sealed class ContactAdapterModel(val uniqueId: Int)
