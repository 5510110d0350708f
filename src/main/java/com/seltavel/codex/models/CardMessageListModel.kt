/*
 * Wraps the card message models in one object.
 */
package com.seltavel.codex.models

data class CardMessageListModel(
  val cardMessages: List<CardMessageModel>
)
