// Stand-in for a Firebase Cloud Messaging internal call (obfuscated name U) that fetches a token;
// there is no push service here, so it fails as FCM does without Play services.
package com.google.firebase.messaging

import java.io.IOException

open class U {
    open fun a(): Any? = throw IOException("SERVICE_NOT_AVAILABLE")
}
