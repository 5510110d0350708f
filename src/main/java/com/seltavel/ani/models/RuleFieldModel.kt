/*
 * Immutable value pairing a field name with a nullable list of identities.
 */
package com.seltavel.ani.models

data class RuleFieldModel(val fieldName: String, val identityList: List<String>?)
