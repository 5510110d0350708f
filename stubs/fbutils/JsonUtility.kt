// Stand-in for the Facebook SDK's internal JsonUtil (not public API): a map as a JSON object text.
package fbutils

import org.json.JSONObject

object JsonUtility {
    @JvmStatic fun mapToJsonStr(map: Map<String, String>): String = JSONObject(map as Map<*, *>).toString()
}
