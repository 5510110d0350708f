package wrappers

/**
 * The app-wide state object that AppUtils.getInstance() hands out: created once, on first use.
 * [requiresSessionUpdate] is raised when the session's location changes.
 */
class ConfigWrapper2(val type: Int) {
    @Volatile
    var requiresSessionUpdate = false

    companion object {
        @JvmField
        var instance: ConfigWrapper2? = null

        @JvmStatic
        fun getInstance(): ConfigWrapper2 {
            // Created on the first call and reused on every later call.
            if (instance == null) {
                instance = ConfigWrapper2(1)
            }
            return instance!!
        }
    }
}
