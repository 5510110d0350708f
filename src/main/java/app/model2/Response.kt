/*
 * Result holder: optional success text, error, product codes; httpStatus defaults to 0.
 */
package app.model2

data class Response(
    val rawSuccess: String? = null,
    val error: String? = null,
    val httpStatus: Int = 0,
    val productsCode: List<String>? = null
)
