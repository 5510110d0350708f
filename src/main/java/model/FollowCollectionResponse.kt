package model

import com.rallemex.rallemex.network.model.BaseResult
import com.squareup.moshi.Json

/** The answer to following a collection: success and its message. */
class FollowCollectionResponse(
    @Json(name = "success") override val success: Boolean = false,
    @Json(name = "message") override val message: String = ""
) : BaseResult(success, message)
