package reflect.annotations

import android.content.Context

/**
 * What the loyalty screen's view model and its info rows are built with: the app context, for the
 * colors and texts of the loyalty info rows.
 */
class ByteWriter(val context: Context)
