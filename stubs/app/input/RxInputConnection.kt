// Stand-in for androidx.core's InputConnectionCompat wrapper (the input connection that hands
// committed content to a listener): passes every call to the wrapped connection.
package app.input

import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper

class RxInputConnection(target: InputConnection?, val listener: Any?) : InputConnectionWrapper(target, false)
