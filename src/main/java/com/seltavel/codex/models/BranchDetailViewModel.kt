/*
 * Mutable pair of an optional branch profile and comments, with hand-written equals, hashCode and
 * toString that compare and print both fields.
 */
package com.seltavel.codex.models

class BranchDetailViewModel {
    var profile: BranchProfileViewModel? = null
    var comment: CommentsViewModel? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BranchDetailViewModel) return false

        if (profile != other.profile) return false
        if (comment != other.comment) return false

        return true
    }

    /**
     * A null member counts as 0; a profile hash of 5 with a null comment gives 31*5+0 = 155.
     */
    override fun hashCode(): Int {
        var result = profile?.hashCode() ?: 0
        result = 31 * result + (comment?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BranchDetailViewModel(profile=$profile, comment=$comment)"
}
