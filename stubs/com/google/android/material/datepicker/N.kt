// Stand-in for an internal click target of the material date picker (an obfuscated class the
// app's merged click dispatcher names; the served material artifact holds no class of that name).
// Its click, cc(), has nothing of the picker to act on here and does nothing.
package com.google.android.material.datepicker

open class N {
    fun cc() = Unit
}
