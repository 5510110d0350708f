// Stand-in for an obfuscated holder used as Hilt's SavedStateHandleHolder (a = is a ComponentActivity, b = the creation extras); holds the two values.
package com.google.android.gms.internal.measurement

import androidx.lifecycle.viewmodel.CreationExtras

class EO(@JvmField val a: Boolean) {
    @JvmField var b: CreationExtras? = null
}
