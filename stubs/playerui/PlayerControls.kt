// Stand-ins for the media player library's control view internals (ExoPlayer's
// StyledPlayerControlView and its settings adapters / view holders / visibility manager; not
// served by any registry reachable here). No player view is ever shown by these.
package playerui

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView

/** The control view (StyledPlayerControlView) as far as its click handlers use it. */
open class PlayerControlPanel(val resources: Resources, val settingsWindow: PopupWindow) {
    private var expandedState = false
    val expanded: Boolean get() = expandedState
    var player: Any? = null
    var settingsButton: View? = null
    val settingsAdapter = SettingsAdapter(2)
    val playbackSpeedAdapter: RecyclerView.Adapter<*>? = null
    val audioTrackAdapter: RecyclerView.Adapter<*>? = null
    fun setExpanded(expanded: Boolean) { expandedState = expanded }
    fun showSettingsWindow(adapter: RecyclerView.Adapter<*>?, anchor: View) = Unit
}

/** The settings list's texts (StyledPlayerControlView.SettingsAdapter). */
class SettingsAdapter(size: Int) {
    val subTexts = arrayOfNulls<String>(size)
}

/** A track list adapter of the control view (StyledPlayerControlView.TrackSelectionAdapter). */
open class TrackSelectionAdapter(val controls: PlayerControlPanel)

/** A row of the settings list (StyledPlayerControlView.SettingViewHolder). */
open class SettingViewHolder(val controls: PlayerControlPanel, itemView: View) : RecyclerView.ViewHolder(itemView)

/** The control view's show/hide timing (StyledPlayerControlViewLayoutManager). */
open class ControlsVisibilityManager {
    val overflowShowAnimator = ValueAnimator()
    val overflowHideAnimator = ValueAnimator()
    fun resetHideCallbacks() = Unit
}
