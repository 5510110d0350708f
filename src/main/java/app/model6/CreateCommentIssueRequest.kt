/*
 * Request body carrying a comment, a code string and an isCreateIssue flag, each under the JSON
 * key that matches its property name.
 */
package app.model6

import com.squareup.moshi.Json

data class CreateCommentIssueRequest(
	@field:Json(name = "isCreateIssue")
	val isCreateIssue: Boolean,

	@field:Json(name = "orderProductCodeEncrypted")
	val orderProductCodeEncrypted: String,

	@field:Json(name = "comment")
	val comment: String
)
