/*
 * Pairs a branch profile with its comment data, and either part may be null.
 */
package app.model6

import com.squareup.moshi.Json

data class BranchDetailViewModel(

    @field:Json(name = "profile")
    var profile: BranchProfileViewModel? = null,

    @field:Json(name = "comment")
    var comment: CommentsViewModel? = null

)
