/*
 * Handles three steps of the app's authentication flow on AppViewModel, chosen by caseId. Case 0
 * forwards an unauthorized signal. Case 1 either sends a login request with the stored token or,
 * when given false, runs sessionState. The request is chained through ActionAdapter to a new
 * instance with caseId 2. That instance treats its input as a login result and reports the account
 * to analytics.
 */
package app.shared.handlers

import app.home.ActionAdapter
import com.rallemex.rallemex.network.usecases.auth.PostLoginUseCase
import com.rallemex.rallemex.ui.shared.vm.AppViewModel
import java.util.Optional

class AuthFlowFunction(
    private val viewModel: AppViewModel,
    private val caseId: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> {
                (p1 as Optional<Unit>).also {
                    // An empty Optional emits nothing, so only a present value reaches
                    // userUnauthorizedLiveData.
                    if (it.isPresent) {
                        viewModel.userUnauthorizedLiveData.emit(it.get())
                    }
                }
                Unit
            }
            1 -> {
                (p1 as Boolean).let {
                    if (it) {
                        // The pending event is sent only once, then the flag is cleared
                        val event = viewModel.blockstoreManager.run {
                            if (isDirty) {
                                isDirty = false
                                PostLoginUseCase.LoginEvent(false, false, false, true)
                            } else {
                                null
                            }
                        }
                        // The token is read from localRepo under "Token" with a null default, so a
                        // missing token is sent as null.
                        viewModel.authUseCase.executeRequest(
                            PostLoginUseCase.Request(
                                token = viewModel.localRepo.getOrDefault(
                                    String::class,
                                    "Token",
                                    null
                                ) as String?,
                                event = event,
                            )
                        )
                            .q(
                                ActionAdapter(
                                    22,
                                    AuthFlowFunction(
                                        viewModel,
                                        2
                                    )
                                )
                            )
                    } else {
                        viewModel.sessionState.execute(Unit)
                    }
                }
            }
            else -> {
                (p1 as PostLoginUseCase.Result2).apply {
                    // Null id, name and email are sent as empty strings. The phone and guid values
                    // are passed as they are.
                    viewModel.analyticsManager.trackCustomer(
                        accountIdentifiers!!.id.orEmpty(),
                        accountIdentifiers!!.name.orEmpty(),
                        accountIdentifiers!!.emailAddress.orEmpty(),
                        accountIdentifiers!!.phone,
                        accountIdentifiers!!.guid,
                    )
                }
                Unit
            }
        }
    }
}
