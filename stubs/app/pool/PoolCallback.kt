// Stand-in for the HTTP client's internal pool callback (a renamed library internal): only the
// member BranchingCallback calls.
package app.pool

fun interface PoolCallback {
    fun onFailure()
}
