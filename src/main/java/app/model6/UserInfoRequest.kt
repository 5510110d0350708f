/*
 * Request body holding one optional checkTermsVersion flag, which defaults to null.
 */
package app.model6

data class UserInfoRequest(
    val checkTermsVersion: Boolean? = null
)
