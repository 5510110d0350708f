/*
 * Receives RxJava results for UserInfoViewModel by kind and pushes each into one of the view
 * model's MutableLiveData sources with setOrPostValue. Kind 0 unwraps a loaded customer and kind 1
 * handles a customer update response. Any other kind forwards the deactivation outcome;
 * UserInfoViewModel.deactivate creates the kind 2 instance.
 */
package ui.dialog

import com.rallemex.rallemex.network.usecases.customer.CustomerDeactivatePostUseCase
import app.model6.AccountInfoModel
import app.model6.AccountInfoResponse
import app.ui3.toOptional
import app.ui3.setOrPostValue
import io.reactivex.functions.Consumer
import java.util.Optional

class UserInfoEventConsumer(
    val viewModel: UserInfoViewModel,
    val kind: Int,
) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                val optional = value as Optional<AccountInfoModel>
                // An empty Optional makes get() throw NoSuchElementException, so this kind expects
                // a present customer.
                viewModel.customerSource.setOrPostValue(optional.get())
            }
            1 -> {
                val response = value as AccountInfoResponse
                if (response.hasError()) {
                    // On an error response, only the error event is raised; analytics, the shared
                    // customer relay and the update response are left untouched.
                    viewModel.errorSource.setOrPostValue(ErrorEvent)
                } else {
                    val account = response.customerValue!!
                    // Corporate accounts are tracked with the "company_name" field, and other
                    // accounts with no field.
                    if (account.isCorporate()) viewModel.analyticsManager.trackUserInfoUpdated("company_name")
                    else viewModel.analyticsManager.trackUserInfoUpdated()
                    // The app-wide customer relay is updated before the screen's own update
                    // response is set.
                    viewModel.appBehaviour.customerInfo.accept(response.customerValue.toOptional())
                    viewModel.updateResponseSource.setOrPostValue(response)
                }
            }
            else -> {
                val result = value as CustomerDeactivatePostUseCase.Result
                viewModel.deactivateSource.setOrPostValue(result.isDeactivated)
            }
        }
    }
}
