package app.result

/** The outcome of a request as an event: its status, carrying the data on success. */
class ResultEvent {
    sealed class Status {
        class Success(val data: Any?) : Status()
    }
}
