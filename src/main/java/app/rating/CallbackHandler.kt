package app.rating

/** Told when the voting sheet's rating changes. */
fun interface CallbackHandler {
    fun updateVotingState(rating: Float, fromUser: Boolean)
}
