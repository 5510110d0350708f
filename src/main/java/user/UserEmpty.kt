package user

import kotlinx.serialization.json.JsonObject

/**
 * The properties sent with events that carry no user data, such as "Signed Out".
 */
object UserEmpty {
    val properties: JsonObject = JsonObject(emptyMap())
}
