package mapping

import app.additionalproduct.DemandState
import app.demands.DemandModel
import app.model6.DemandChat
import app.ui3.ResourceUtils
import com.rallemex.corev2.extension.orZero

/**
 * Maps the demand chats of a page to the rows of the demands list, the same card state that the
 * demand detail shows.
 */
object DemandsMapper {
    fun toItems(chats: List<DemandChat>): List<DemandModel> = chats.map { chat ->
        DemandModel(
            DemandState(
                chat.branch?.name.orEmpty(),
                chat.branch?.link,
                chat.updateDate.orEmpty(),
                chat.product?.name.orEmpty(),
                chat.product?.imageUrl.orEmpty(),
                chat.orderItemId.toString(),
                chat.demandReason.orEmpty(),
                chat.demandStatus?.text.orEmpty(),
                chat.demandStatus?.textColor?.let(ResourceUtils::parseIntOrNull).orZero,
                chat.demandStatus?.backgroundColor?.let(ResourceUtils::parseIntOrNull).orZero,
                // the list's cards show Detail and Track status
                true,
                null,
                chat.bullet ?: false,
            ),
            chat.orderDetailLink.orEmpty(),
            chat.product?.url.orEmpty(),
            chat.getDetailLink(),
        )
    }
}
