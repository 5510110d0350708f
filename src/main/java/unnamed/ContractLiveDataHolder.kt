package unnamed

import androidx.lifecycle.MutableLiveData
import com.seltavel.codex.models.CouponsContractModel

/** The terms of use of the coupon last asked for. */
class ContractLiveDataHolder : MutableLiveData<CouponsContractModel>()
