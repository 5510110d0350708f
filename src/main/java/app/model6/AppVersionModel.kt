/*
 * Holds the app-version check payload decoded from JSON, with each property bound to the key in
 * its @field:Json annotation. The getter methods return those properties unchanged, so callers can
 * read a value either way. As a data class, its equality and copy cover all seven properties.
 */
package app.model6

import com.squareup.moshi.Json

data class AppVersionModel(
    @field:Json(name = "message")
    val message: String,
    @field:Json(name = "force")
    val force: Boolean,
    @field:Json(name = "storeUrl")
    val storeUrl: String,
    @field:Json(name = "whatsNew")
    val whatsNew: String,
    @field:Json(name = "title")
    val title: String,
    @field:Json(name = "storeVersion")
    val storeVersion: String,
    @field:Json(name = "isNewVersionAvailable")
    val isNewVersionAvailable: Boolean
)
{
    fun messageText(): String {
        return message
    }

    fun isForce():Boolean{
        return force
    }

    fun storeUrlText(): String {
        return storeUrl
    }

    fun whatsNewText():String{
        return whatsNew
    }

    fun titleText(): String {
        return title
    }

    fun storeVersionText(): String {
        return storeVersion
    }

    fun isNewVersionAvailableFlag(): Boolean {
        return isNewVersionAvailable
    }

    /**
     * Prints every property for logging, labelled AppVersionViewModel rather than with the class
     * name.
     */
    override fun toString(): String {
        return "AppVersionViewModel(message=$message, force=$force, storeUrl=$storeUrl, whatsNew=$whatsNew, title=$title, storeVersion=$storeVersion, isNewVersionAvailable=$isNewVersionAvailable)"
    }

}
