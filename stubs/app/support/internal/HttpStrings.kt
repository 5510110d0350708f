// Stand-in for OkHttp's internal string helpers (okhttp3.internal Util) as the app's copy of the
// cookie parser names them: delegates to the real OkHttp functions.
package app.support.internal

import okhttp3.internal.delimiterOffset
import okhttp3.internal.indexOfControlOrNonAscii
import okhttp3.internal.trimSubstring

object HttpStrings {
    @JvmStatic
    fun delimiterOffset(value: String, delimiter: Char, startIndex: Int, endIndex: Int): Int =
        value.delimiterOffset(delimiter, startIndex, endIndex)

    @JvmStatic
    fun trimSubstring(startIndex: Int, endIndex: Int, value: String): String =
        value.trimSubstring(startIndex, endIndex)

    @JvmStatic
    fun indexOfControlOrNonAscii(value: String): Int = value.indexOfControlOrNonAscii()
}
