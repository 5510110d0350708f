/*
 * Holds one typed group of messages with a mutable expanded flag.
 */
package com.seltavel.codex.models

data class CardMessage(
  val type: String,
  val messages: List<String>,
  var expanded: Boolean
)
