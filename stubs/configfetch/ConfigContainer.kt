// Stand-in for Firebase Remote Config's ConfigContainer; a set of config values as JSON.
package configfetch

import org.json.JSONObject

class ConfigContainer private constructor(val configs: JSONObject, val fetchTime: Long) {
    class Builder {
        var configs: JSONObject = JSONObject()
        var fetchTime: Long = System.currentTimeMillis()
        fun build(): ConfigContainer = ConfigContainer(configs, fetchTime)
    }

    companion object {
        @JvmStatic fun newBuilder(): Builder = Builder()
    }
}
