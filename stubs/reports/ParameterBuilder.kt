// Stand-in for Firebase Crashlytics' builder of a rollout assignment (RolloutAssignment.Builder):
// build() names every required property that was never set.
package reports

class ParameterBuilder {
    private var parameterKey: String? = null
    private var parameterValue: String? = null
    private var templateVersion: Long? = null

    /**
     * Set directly as a public field that accepts null, unlike Crashlytics' builder, whose
     * setRolloutVariant rejects null.
     */
    @JvmField
    var rolloutVariant: RolloutVariant? = null

    fun setParameterKey(parameterKey: String) {
        this.parameterKey = parameterKey
    }

    fun setParameterValue(parameterValue: String) {
        this.parameterValue = parameterValue
    }

    fun setTemplateVersion(templateVersion: Long) {
        this.templateVersion = templateVersion
    }

    fun build(): Assignment {
        val missing = StringBuilder()
        if (rolloutVariant == null) missing.append(" rolloutVariant")
        if (parameterKey == null) missing.append(" parameterKey")
        if (parameterValue == null) missing.append(" parameterValue")
        if (templateVersion == null) missing.append(" templateVersion")
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return Assignment(rolloutVariant!!, parameterKey!!, parameterValue!!, templateVersion!!)
    }

    data class Assignment(
        val rolloutVariant: RolloutVariant,
        val parameterKey: String,
        val parameterValue: String,
        val templateVersion: Long
    )
}
