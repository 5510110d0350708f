// Stand-in for the media player library's track selection parameters (ExoPlayer's
// DefaultTrackSelector.Parameters; not served by any registry reachable here).
package trackselection

open class TrackSelectorParams(
    val disabledTypes: Set<Int> = emptySet(),
    val overriddenTypes: Set<Int> = emptySet(),
    val preferredTextLanguage: String? = null,
    val preferredTextRole: Int = 0,
    val textFlags: Int = 0,
)

/** Stand-in for the parameters' builder (ExoPlayer's TrackSelectionParameters.Builder). */
open class TrackSelectorParamsBuilder(params: TrackSelectorParams) {
    private val disabled = params.disabledTypes.toMutableSet()
    private val overridden = params.overriddenTypes.toMutableSet()
    private var language = params.preferredTextLanguage
    private var role = params.preferredTextRole
    private var flags = params.textFlags
    fun clearOverrides(type: Int) = apply { overridden.remove(type) }
    fun setTypeDisabled(type: Int, disabled: Boolean) = apply { if (disabled) this.disabled.add(type) else this.disabled.remove(type) }
    fun resetPreferredTextLanguage() = apply { language = null }
    fun resetPreferredTextRole() = apply { role = 0 }
    fun resetTextFlags() = apply { flags = 0 }
    fun build() = TrackSelectorParams(disabled.toSet(), overridden.toSet(), language, role, flags)
}
