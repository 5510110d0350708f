/*
 * Groups login state, general and notification settings, and optional customer info and version;
 * absent parts are empty Optionals.
 */
package dock.menu

import app.model6.AccountInfoModel
import app.model6.GeneralSettingsModel
import app.model6.NotificationSettings
import java.util.Optional

data class AccountItemsSource(
  val isLogin: Boolean,
  val generalSettings: GeneralSettingsModel,
  val optCustomerInfo: Optional<AccountInfoModel>,
  val notification: NotificationSettings,
  val version: Optional<Version>
)
