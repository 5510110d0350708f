package unnamed

/** How a call of the older service ended. */
enum class ResultStatus {
    SUCCESS,
    ERROR,
}
