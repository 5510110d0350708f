// Stand-in for media3's PlayerView (androidx.media3:media3-ui, not served by the registries here): an empty frame holding its player; renders no video.
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.media3.common.Player

open class PlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var player: Player? = null
    var controllerShowTimeoutMs: Int = 5000
    var useController: Boolean = true
    private var controllerAutoShow = true

    init {
        // the controller's bottom bar and time bar, which screens look up by their ids as in media3's controller layout
        addView(FrameLayout(context).apply {
            id = com.rallemex.rallemex.R.id.exo_bottom_bar
            addView(DefaultTimeBar(context).apply { id = com.rallemex.rallemex.R.id.exo_progress }, LayoutParams(MATCH_PARENT, WRAP_CONTENT))
        }, LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.BOTTOM))
    }

    fun setControllerAutoShow(controllerAutoShow: Boolean) {
        this.controllerAutoShow = controllerAutoShow
    }

    fun getControllerAutoShow(): Boolean = controllerAutoShow

    fun showController() {}

    fun hideController() {}
}
