/*
 * Success event pairing a message with a result bundle.
 */
package app.wallet2

import android.os.Bundle

data class ShowSuccess(val message: String, val bundle: Bundle)
