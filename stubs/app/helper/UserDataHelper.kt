// Stand-in for the Facebook SDK's user-data store (UserDataStore.setUserDataAndHash): keeps
// nothing and sends nothing.
package app.helper

object UserDataHelper {
    @JvmStatic
    fun setUserData(email: String?, firstName: String?, lastName: String?, phone: String?) {
    }
}
