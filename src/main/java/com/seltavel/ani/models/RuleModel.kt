/*
 * Immutable rule holding nullable lists of RuleFieldModel and RuleVariableModel entries, compared
 * structurally.
 */
package com.seltavel.ani.models

data class RuleModel(val ruleIdentities: List<RuleFieldModel>?, val variables: List<RuleVariableModel>?)
