/*
 * Wraps one nullable RuleModel and delegates equality, hashing and text form to it, so two
 * wrappers compare by the rule's data-class contents.
 */
package com.seltavel.codex.models

import com.seltavel.ani.models.RuleModel

class AniRuleResponseModel {
    val rule: RuleModel? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AniRuleResponseModel) return false

        if (rule != other.rule) return false

        return true
    }

    /**
     * A null rule hashes to 0.
     */
    override fun hashCode(): Int {
        return rule?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AniRuleResponseModel(rule=$rule)"
    }

}
