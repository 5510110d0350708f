/*
 * Moshi-serialized payload for a click in a category navigation of up to three levels, holding
 * each level's name, id and position plus a target and a for-you flag. The first level has
 * non-null defaults; deeper levels are nullable and stay null when unused.
 */
package segment

import com.rallemex.shared.managers.model.SegmentCategoryNavigationClickedTo
import com.squareup.moshi.Json

/**
 * Every property has a default, so it can be built empty and filled level by level through the var
 * fields; channel alone is val and stays fixed after construction.
 */
data class SegmentCategoryNavigationClicked(

    @Json(name="firstLevelName")
    var firstLevelName: String = "",

    @Json(name="firstLevelId")
    var firstLevelId: String = "",

    @Json(name="secondLevelName")
    var secondLevelName: String? = null,

    @Json(name="secondLevelId")
    var secondLevelId: String? = null,

    @Json(name="thirdLevelName")
    var thirdLevelName: String? = null,

    @Json(name="thirdLevelId")
    var thirdLevelId: String? = null,

    @Json(name="firstLevelPosition")
    var firstLevelPosition: Int = 0,

    @Json(name="secondLevelPosition")
    var secondLevelPosition: Int? = null,

    @Json(name="thirdLevelPosition")
    var thirdLevelPosition: Int? = null,

    @Json(name="channel")
    val channel: Int = 5,

    @Json(name="isForYouNavigation")
    var isForYouNavigation: Boolean = false,

    @Json(name="clickedTo")
    var clickedTo: SegmentCategoryNavigationClickedTo? = null

)
