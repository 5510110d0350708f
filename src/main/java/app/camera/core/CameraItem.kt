/*
 * Base for items that hold an optional value and an enabled flag, and that leave title, subtitle,
 * menu, action view and lifecycle calls to subclasses. kind records which constructor ran. The
 * empty constructor sets 0 and the string constructor sets 1, and toString shows the text only for
 * kind 1.
 */
package app.camera.core

import android.view.MenuInflater
import android.view.View
import descriptors.VisibilityRanks
import menu.MenuModel

abstract class CameraItem {
    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    @JvmField
    var enabled: Boolean = false

    constructor() {
        this.kind = 0
    }

    constructor(value: String, enabled: Boolean) {
        this.kind = 1
        this.value = value
        this.enabled = enabled
    }

    open val text: String
        get() = value as String

    /**
     * Identical instances compare as 0. Otherwise the difference of their VisibilityRanks entries
     * is returned, so ranks 3 and 1 give 2. The result is null when either rank is missing or when
     * two distinct items share a rank.
     */
    open fun compareVisibility(visibility: CameraItem): Int? {
        if (this === visibility) {
            return 0
        }
        val ranks = VisibilityRanks.ranks
        val rank = ranks.get(this) as Int?
        val otherRank = ranks.get(visibility) as Int?
        if (rank != null && otherRank != null && rank != otherRank) {
            return rank - otherRank
        }
        return null
    }

    open fun unwrap(): CameraItem {
        return this
    }

    abstract fun setTitle(title: CharSequence)

    abstract fun setTitle(res: Int)

    abstract fun setSubtitle(subtitle: CharSequence)

    abstract fun setSubtitle(res: Int)

    abstract fun getTitle(): CharSequence

    abstract fun isTitleOptional(): Boolean

    abstract fun setTitleOptional(optional: Boolean)

    abstract fun getSubtitle(): CharSequence

    abstract fun getMenuView(): MenuModel

    abstract fun getMenuInflater(): MenuInflater

    abstract fun getActionView(): View

    abstract fun setActionView(view: View)

    abstract fun finish()

    abstract fun invalidate()

    override fun toString(): String {
        return if (kind == 1) {
            text
        } else {
            super.toString()
        }
    }
}
