/*
 * Computes two home-screen values chosen by kind. Kind 0 reads only the first argument and returns
 * whether the sections include the gift diary and the local repository is ready. Any other kind
 * builds the switch popup model from the home data, the general settings and the selected status
 * number. That model also depends on the view model's initialized flag and on the popup time
 * stored in the repository.
 */
package app.home

import app.model6.GeneralSettingsModel
import app.model6.HomePageData
import callbacks.Function32
import com.rallemex.rallemex.ui.home.HomeViewModel
import com.rallemex.rallemex.ui.home.SectionType
import java.util.concurrent.TimeUnit

class HomeWidgetFunction(
    val home: HomeViewModel,
    val kind: Int,
) : Function32<Any, Any, Any, Any> {

    override fun invoke(p1: Any, p2: Any, p3: Any): Any =
        when (kind) {
            0 -> {
                val sections = p1 as Set<SectionType>
                sections.contains(SectionType.GIFT_DIARY)
                    && home.localRepo.isReady
            }
            else -> {
                val homeData = p1 as HomePageData
                val general = p2 as GeneralSettingsModel
                val numStatus = p3 as Int
                val show = general.homepageSwitchPopupValue.show
                // The popup counts as shown only when the settings enable it and the home data's
                // switch status is non-zero.
                val isShow = show && homeData.switchStatus != 0
                // Only the item whose status equals numStatus is checked. openAfterMainSelection
                // is set only on status 1 and stays false when garvaDexValue is null.
                val status = general.homepageSwitchPopupValue.homepageSwitchPopupItems.map {
                    it.copy(
                        checked = it.homepageSwitchStatus == numStatus,
                        openAfterMainSelection = general.garvaDexValue?.isOpenAfterMainSelectionValue == true && it.homepageSwitchStatus == 1
                    )
                }
                val showHour = general.homepageSwitchPopupValue.showHour
                // Example for showPop: with showHour 24 and a stored time 30 hours ago, the
                // elapsed time exceeds 24 hours, so the popup is due. With no stored value, the
                // time counts from 0, so it is due as well.
                general.homepageSwitchPopupValue.copy(
                    show = isShow,
                    homepageSwitchPopupItems = status,
                    // The popup shows again once showHour hours have passed since it was last stored
                    showPop = isShow
                        && !home.initialized
                        && System.currentTimeMillis() -
                        ((home.localRepo.getOrDefault(Long::class, "SwitchPopup", null) as? Number)?.toLong() ?: 0L) > TimeUnit.HOURS.toMillis(showHour.toLong())
                )
            }
        }
}
