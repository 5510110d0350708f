package app.result

/** A failed request as a result status, carrying its failure. */
class ErrorStatus(val error: Throwable) : ResultEvent.Status()

/** This failure as a result status. */
fun Throwable.errorResult(): ResultEvent.Status = ErrorStatus(this)
