package com.rallemex.rallemex.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.binding.AppSwitchBinding
import app.model6.SwitchPopup
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import com.google.android.material.tabs.TabLayout
import com.rallemex.rallemex.R

/**
 * The home screen's app-switch popup: it lies over the activity's content and offers the first two
 * items of a [SwitchPopup]; choosing one selects the home tab at the item's position. Closing it
 * (close button, the overlay around it, or back) lets the home list take its padding back.
 */
class AppSwitchPopup(
    private val activity: FragmentActivity,
    private val resetPadding: () -> Unit,
    private val selectTab: (TabLayout.Tab?) -> Unit
) {
    private var binding: AppSwitchBinding? = null

    /** Enabled only while the popup is shown, so back closes the popup first. */
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            close(null)
        }
    }

    /** True while no popup is shown and the activity is still running. */
    val canShow: Boolean
        get() = binding == null && !activity.isFinishing

    fun show(switchPopup: SwitchPopup) {
        if (!canShow) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = LayoutInflater.from(activity).inflate(R.layout.app_switch, content, false)
        val popup = AppSwitchBinding.bind(view)
        popup.title.text = switchPopup.title
        popup.closeButton.visibility = if (switchPopup.isCloseButtonShow) View.VISIBLE else View.GONE
        popup.closeButton.setOnClickListener { close(null) }
        popup.overlay.setOnClickListener { close(null) }
        val items = switchPopup.homepageSwitchPopupItems
        listOf(popup.leftImage, popup.rightImage).forEachIndexed { index, image ->
            val item = items.getOrNull(index)
            image.visibility = if (item == null) View.GONE else View.VISIBLE
            if (item != null) {
                image.loadImage(item.image)
                image.setOnClickListener {
                    selectTab(activity.findViewById<TabLayout>(R.id.appSwitchTabs)?.getTabAt(index))
                    close(null)
                }
            }
        }
        content.addView(view)
        binding = popup
        backPressedCallback.isEnabled = true
    }

    /**
     * Removes the popup if shown. [animate] fades it out; [force] also resets the list's padding
     * when no popup is shown (as when the home view goes away).
     */
    fun close(fragment: Fragment?, animate: Boolean = true, force: Boolean = false) {
        val popup = binding
        backPressedCallback.isEnabled = false
        if (popup == null) {
            if (force) resetPadding()
            return
        }
        binding = null
        // In-app messages held back while the popup was shown may show again.
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(null)
        val root = popup.root
        val remove = { (root.parent as? ViewGroup)?.removeView(root); Unit }
        if (animate && fragment?.view != null) {
            root.animate().alpha(0f).withEndAction(remove).start()
        } else {
            remove()
        }
        resetPadding()
    }

    companion object {
        @JvmStatic
        fun unitResult(): Unit = Unit
    }
}
