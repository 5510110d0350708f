// Stand-in for an obfuscated Firebase class used by the code as the Ani analytics identity mapper (device id, customer id d); holds the two identifiers only.
package com.google.firebase.messaging

class AC(@JvmField val deviceIdentifier: String?) {
    @JvmField var d: String? = null
}
