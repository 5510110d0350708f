/*
 * Holds one FAQ entry: question, answer, ids, menu data and an expanded flag. Equality and hashing
 * cover all eight fields, including the expanded flag.
 */
package com.seltavel.codex.models

class FrequentlyAskedQuestion {
  val answer: String? = null
  /**
   * These private fields have no setters here and keep their defaults unless set from outside
   * normal Kotlin access.
   */
  private var countryId = 0
  private var faqTypeId = 0
  private var id = 0
  /**
   * Changing this flag changes both equals and hashCode, so an entry toggled while stored in a
   * hash set or map no longer matches its slot.
   */
  var isExpanded = false
  private var isMenu = false
  private var menuSubTitle: String? = null
  val question: String? = null

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FrequentlyAskedQuestion) return false

    if (answer != other.answer) return false
    if (countryId != other.countryId) return false
    if (faqTypeId != other.faqTypeId) return false
    if (id != other.id) return false
    if (isMenu != other.isMenu) return false
    if (menuSubTitle != other.menuSubTitle) return false
    if (question != other.question) return false
    if (isExpanded != other.isExpanded) return false

    return true
  }

  override fun hashCode(): Int {
    // Null answer, question or subtitle hash as 0 through Kotlin's nullable hashCode.
    var result = answer.hashCode()
    result = 31 * result + countryId.hashCode()
    result = 31 * result + faqTypeId.hashCode()
    result = 31 * result + id.hashCode()
    result = 31 * result + isMenu.hashCode()
    result = 31 * result + menuSubTitle.hashCode()
    result = 31 * result + question.hashCode()
    result = 31 * result + isExpanded.hashCode()
    return result
  }

  override fun toString(): String {
    return "FrequentlyAskedQuestion(answer=$answer, countryId=$countryId, faqTypeId=$faqTypeId, id=$id, isMenu=$isMenu, menuSubTitle=$menuSubTitle, question=$question, isExpanded=$isExpanded)"
  }


}
