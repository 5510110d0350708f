// Stand-in for Firebase Cloud Messaging's holder (obfuscated name W) of the encoder of its
// delivery-metrics events; with no metrics logged here, the encoder writes no bytes.
package com.google.firebase.messaging

import encoding.Encoder
import java.io.OutputStream

object W {
    @JvmField
    val a: Encoder<Any?, OutputStream> = Encoder { _, _ -> }
}
