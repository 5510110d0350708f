/*
 * Runs one single-argument action, chosen by an integer identifier fixed at construction. Each
 * branch casts the argument to the type it expects. It then changes that object in place, reads a
 * value from it, or passes it to a use case for conversion. Many branches clear a binding's
 * recycler view and return Unit. Others read cart line fields, look up serializers, or turn
 * responses and throwables into results. An argument of the wrong type for the identifier throws
 * ClassCastException.
 */
package addressselect

import androidx.navigation.PopUpToBuilder
import app.binding.CardMessageBinding
import app.binding.ContentRecyclerBinding
import app.binding.FrameRecyclerListBinding
import app.binding.ListRecyclerBinding
import app.binding.GroupRecyclerBinding
import app.binding.MessagesBinding
import app.binding.RelativeRecyclerBinding2
import app.binding.ReviewsBinding
import app.binding.ReminderPickerBinding
import app.binding.CustomerReviewDetail
import app.io.buffer.BufferEntry
import app.mapping.ValueMapper
import app.model6.BalanceResponse
import app.model6.CartEntry
import app.model6.CouponsAddModel
import app.model6.OrderCardInfo
import app.payment.PaymentUseCase
import app.resources.localizedString
import app.result.EmptyResult
import app.spans.TextItem
import app.ui3.clearRecyclerView
import app.callbacks4.TextConfig
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.contents.CustomerContractUseCase
import com.rallemex.rallemex.network.usecases.coupon.CouponCollectUseCase
import com.rallemex.data.models.CsContractResponse
import kotlin.reflect.KClass
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.isInterface
import kotlinx.serialization.serializerOrNull

class UiActionHandler(private val identifier: Int) : (Any?) -> Any? {

    /**
     * The owner argument is not used, so an instance built this way always runs branch 13.
     */
    constructor(owner: app.serial.A) : this(13)

    /**
     * This covers the KClass<Any> casts in branches 14 and 15, whose type argument cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when(identifier){
        0 -> {
            val listBinding = p1 as ListRecyclerBinding
            listBinding.listRv.clearRecyclerView()
            Unit
        }
        1 -> {
            val groupBinding = p1 as GroupRecyclerBinding
            groupBinding.groupRv.clearRecyclerView()
            Unit
        }
        // Branches 2 and 24 ignore their argument and only return Unit.
        2 -> Unit
        // Branches 3 to 5 yield null when the entry has no cart line.
        3 -> {
            (p1 as CartEntry).cartLine?.imageUrl
        }
        4 -> {
            (p1 as CartEntry).cartLine?.price
        }
        5 -> {
            (p1 as CartEntry).cartLine?.quantity
        }
        6 -> {
            val chatsBinding = p1 as CustomerReviewDetail
            chatsBinding.chats.clearRecyclerView()
            Unit
        }
        7 -> {
            val navOptionsBuilder = p1 as PopUpToBuilder
            // This makes the popUpTo destination itself be removed along with everything above it.
            navOptionsBuilder.inclusive = true
            Unit
        }
        8 -> PaymentUseCase.successResponse(p1 as BalanceResponse)
        9 -> {
            PaymentUseCase.error(p1 as Throwable)
        }
        10 -> {
            val orderCardInfo = p1 as OrderCardInfo
            // A missing sending reason becomes -1, while a reason of 4 stays 4.
            orderCardInfo.sendingReasonValue ?: -1
        }
        11 -> {
            val cardMessageBinding = p1 as CardMessageBinding
            cardMessageBinding.cardMessageRv.clearRecyclerView()
            Unit
        }
        12 -> {
            val messagesBinding = p1 as MessagesBinding
            messagesBinding.messages.clearRecyclerView()
            Unit
        }
        13 -> {
            val descriptorBuilder = p1 as ClassSerialDescriptorBuilder
            descriptorBuilder.annotations = emptyList()
            Unit
        }
        14 -> {
            val clazz = p1 as KClass<Any>
            // The class's own serializer is tried first. If there is none, an interface gets a
            // polymorphic serializer and any other class yields null.
            clazz.serializerOrNull() ?: if (clazz.isInterface()) PolymorphicSerializer(clazz) else null
        }
        15 -> {
            val clazz = p1 as KClass<Any>
            val kSerializer = clazz.serializerOrNull()
                ?: if (clazz.isInterface()) PolymorphicSerializer(clazz) else null
            // This does the same lookup as branch 14, then wraps the serializer to accept null
            // values. The result stays null when no serializer was found.
            kSerializer?.nullable
        }
        16 -> {
            val contractSheetBinding = p1 as RelativeRecyclerBinding2
            contractSheetBinding.contractRv.clearRecyclerView()
            Unit
        }
        17 -> {
            val reviewedReviewsBinding = p1 as ReviewsBinding
            reviewedReviewsBinding.reviews.clearRecyclerView()
            Unit
        }
        18 -> EmptyResult.INSTANCE
        19 -> {
            val contractResponse = p1 as CsContractResponse
            CustomerContractUseCase.toContractModel(contractResponse)
        }
        // A dot is prefixed, so "png" becomes ".png".
        20 -> ".".plus(p1 as String)
        21 -> {
            val textConfig = p1 as TextConfig
            textConfig.isGoneIfEmpty = true
            Unit
        }
        22 -> {
            val contentBinding = p1 as ContentRecyclerBinding
            contentBinding.content.rv.clearRecyclerView()
            Unit
        }
        23 -> {
            val textItem = p1 as TextItem
            // The TextItem is changed in place rather than copied, and the branch returns Unit
            // rather than the item.
            textItem.apply {
                isSemiBold = true
                textColor = R.color.grey_neg_100.localizedString
            }
            Unit
        }
        24 -> Unit
        25 -> {
            val readyUseCardBinding = p1 as FrameRecyclerListBinding
            readyUseCardBinding.readyUseRv.clearRecyclerView()
            Unit
        }
        26 -> {
            val bufferEntry = p1 as BufferEntry
            bufferEntry.let {
                ValueMapper.map(it.value)
            }
        }
        27 -> {
            val picker = p1 as ReminderPickerBinding
            picker.apply {
                // Only the listeners are cleared; the current values of the day and month pickers
                // are left as they are.
                dayPicker.setOnValueChangedListener(null)
                monthPicker.setOnValueChangedListener(null)
            }
            Unit
        }
        28 -> {
            val result = p1 as CouponsAddModel
            CouponCollectUseCase.toResult(result)
        }
        else -> {
            CouponCollectUseCase.toErrorResult(p1 as Throwable)
        }
    }

}
