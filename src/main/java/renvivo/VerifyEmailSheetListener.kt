/*
 * Re-posts a received result bundle on the auth pager's child fragment manager, under the register
 * key when requestType is 0 and the login key otherwise.
 */
package renvivo

import android.os.Bundle
import com.rallemex.rallemex.ui.auth.AuthPagerFragment

class VerifyEmailSheetListener(val fragment: AuthPagerFragment, val requestType: Int) : Function2<String, Bundle, Unit> {
    override fun invoke(requestKey: String, bundle: Bundle) {
        when (requestType) {
            0 -> fragment.childFragmentManager.setFragmentResult("UserVerifyEmailSheet_RegisterRequest", bundle)
            else -> fragment.childFragmentManager.setFragmentResult("UserVerifyEmailSheet_LoginRequest", bundle)
        }
    }
}
