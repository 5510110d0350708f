// Stand-in for Google Play services' version constant holder (GOOGLE_PLAY_SERVICES_VERSION_CODE,
// obfuscated name A.a).
package com.google.android.gms.common

object A {
    const val a: Int = 12451000
}
