// Stand-in for Firebase Crashlytics' JSON object parser (CrashlyticsReportJsonTransform's
// ObjectParser): reads one object of a stored report from a JsonReader.
package json

import android.util.JsonReader
import java.io.IOException

fun interface EventMarker {
    @Throws(IOException::class)
    fun parse(reader: JsonReader): Any?
}
