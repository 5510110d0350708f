// Stand-in for androidx DataStore's CorruptionException (stored bytes that cannot be decoded); the
// DataStore library is not served here.
package androidx.datastore.core

import java.io.IOException

class CorruptionException @JvmOverloads constructor(message: String, cause: Throwable? = null) : IOException(message, cause)
