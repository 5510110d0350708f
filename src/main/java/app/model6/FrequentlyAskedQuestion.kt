/*
 * Moshi-mapped FAQ entry with a local expanded flag.
 */
package app.model6

import com.squareup.moshi.Json

data class FrequentlyAskedQuestion(
    @field:Json(name = "answer")      val answer: String,
    @field:Json(name = "countryId")   val countryId: Int,
    @field:Json(name = "faqTypeId")   val faqTypeId: Int,
    @field:Json(name = "id")          val id: Int,
    @field:Json(name = "isMenu")      val isMenu: Boolean,
    @field:Json(name = "menuSubTitle")val menuSubTitle: String,
    @field:Json(name = "question")    val question: String,
    @Transient                        var isExpanded: Boolean = false
)
