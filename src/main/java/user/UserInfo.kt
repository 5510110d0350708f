/*
 * Holds an anonymous id plus an optional user id and JSON traits.
 */
package user

import app.transform.Source
import kotlinx.serialization.json.JsonObject

data class UserInfo(
    var anonymousId: String,
    var userId: String?,
    var traits: JsonObject?
): Source {

    companion object
}
