/*
 * Immutable name and value string pair; data-class equality compares both.
 */
package com.seltavel.ani.models

data class RuleVariableModel(val name: String, val value: String)
