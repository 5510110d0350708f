/*
 * OrderResult carrying a nullable error message; toString labels it Error.
 */
package api.request

data class ErrorResult(
    val message: String?
) : OrderResult {
    override fun toString(): String {
        return "Error(message=$message)"
    }
}
