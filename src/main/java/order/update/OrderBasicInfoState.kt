/*
 * List item pairing the base widget's basic-info state with an additional-product list state,
 * which may be null.
 */
package order.update

import com.base.widget.OrderBasicInfoState as BaseOrderBasicInfoState
import app.additionalproduct.ListState

data class OrderBasicInfoState(
    val state: BaseOrderBasicInfoState,
    val additionalProductState: ListState?
) : ListItemData {
    override fun toString(): String =
        "OrderBasicInfo(state=$state, additionalProductState=$additionalProductState)"
}
