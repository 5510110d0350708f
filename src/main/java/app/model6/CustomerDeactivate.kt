/*
 * Moshi-mapped customer deactivation reply carrying a CustomerDeactivateStatus, a message text,
 * and a button's name and link.
 */
package app.model6

import com.rallemex.rallemex.network.model.CustomerDeactivateStatus
import com.squareup.moshi.Json

data class CustomerDeactivate(
        @Json(name = "status") val status:CustomerDeactivateStatus,
        @Json(name = "message") val message: String,
        @Json(name = "buttonLink") val buttonLink: String,
        @Json(name = "buttonName") val buttonName: String
)
