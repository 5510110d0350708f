/*
 * Pairs a RouterType page with the campaign JSON object meant for it.
 */
package app.analytics5

import com.base.models.Enums.RouterType
import kotlinx.serialization.json.JsonObject

data class SegmentCampaign(val page: RouterType, val campaign: JsonObject)
