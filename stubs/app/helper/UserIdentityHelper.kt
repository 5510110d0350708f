// Stand-in for the Facebook SDK's app-events user id (AppEventsLogger.setUserID): keeps the id,
// sends nothing.
package app.helper

object UserIdentityHelper {
    private var userId: String? = null

    @JvmStatic
    fun setUserId(id: String?) {
        userId = id
    }
}
