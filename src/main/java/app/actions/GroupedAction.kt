package app.actions

import com.base.widget.AppSwitchTabLayout
import app.model6.GiftExtraItem

/**
 * The action of one gift tab of the home screen's store switch: the tab [layout], its [item] and
 * [tag]; [kind] is the branch of the home callbacks it was made for.
 */
class GroupedAction(val layout: AppSwitchTabLayout?, val item: GiftExtraItem?, val tag: String?, val kind: Int)
