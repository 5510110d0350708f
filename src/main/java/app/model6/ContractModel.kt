/*
 * Pairs a branch name with its contract text; expanded starts false and, unlike the other fields,
 * can change after construction.
 */
package app.model6

import com.squareup.moshi.Json

data class ContractModel(@Json(name= "branchName") val branchName: String,
                         @Json(name= "contract") val contract: String,
                         @Json(name= "expanded") var expanded: Boolean = false)
