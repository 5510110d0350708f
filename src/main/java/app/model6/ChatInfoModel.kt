/*
 * A Moshi model of one chat's state: its messages, the agent, client and order ids, product and
 * branch details, and permission flags.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * Only unansweredMessage and settings are nullable, and no property has a default, so a JSON reply
 * missing any other key makes Moshi's Kotlin adapter throw instead of building the model.
 */
data class ChatInfoModel(
    @Json(name = "messages")
    val messagesList: List<MessagesModel>,
    @Json(name = "agentId")
    val agentIdValue: Int,
    @Json(name = "clientId")
    val clientIdValue: Int,
    @Json(name = "chatId")
    val chatIdValue: String,
    @Json(name = "canMessagingWithBranch")
    val canMessagingWithBranchValue: Boolean,
    @Json(name = "hasRating")
    val hasRatingValue: Boolean,
    @Json(name = "unansweredMessage")
    val unansweredMessageValue: UnAnsweredMessageModel?,
    @Json(name = "settings")
    val settingsValue: SettingsModel?,
    @Json(name = "cityId")
    val cityIdValue: Int,
    @Json(name = "canAddImage")
    val canAddImageValue: Boolean,
    @Json(name = "productName")
    val productNameValue: String,
    @Json(name = "branchName")
    val branchNameValue: String,
    @Json(name = "orderItemId")
    val orderItemIdValue: Int,
    @Json(name = "link")
    val linkValue: String,
    @Json(name = "imagePath")
    val imagePathValue: String
)
