/*
 * One Function1 class holds many small callbacks, picked by the selector given at construction.
 * Several selectors clear a binding's RecyclerView, and others read a single field from a model.
 * Selectors 5 and 6 return updated copies of the wallet UiState. A few selectors only cast their
 * input and return Unit.
 */
package app.inject

import app.binding.LinearRecyclerBinding
import app.binding.FragmentMyCouponsItemBinding as LinearRecyclerBinding2
import app.binding.FragmentMyCouponsItemBinding
import app.binding.SheetWalletActivateBinding
import databinding.SheetWarningProductsBinding
import app.district.DistrictRepository
import app.district.KeyValueRepository
import app.model6.AddressSuggests
import app.model6.AddressVerifyResponse
import app.model6.CardMessages
import app.model6.CitiesModel
import app.model6.DistrictModel
import app.model6.RegionModel
import app.order2.OrderHeaderModel
import app.spans.TextItem
import app.styles.colorRes
import app.ui3.clearRecyclerView
import app.wallet.UiState
import com.base.widget.CSCheckBox
import com.rallemex.databinding.FragmentOrdersPageBinding
import com.rallemex.databinding.FragmentWalletCreateBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.ReadyUseCardMessagesGetUseCase
import com.rallemex.rallemex.network.usecases.address.AddressSuggestUseCase
import com.rallemex.rallemex.network.usecases.address.AddressVerifyUseCase
import com.rallemex.rallemex.network.usecases.address.CitiesGetUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase
import com.google.android.material.button.MaterialButton
import lorvonix.JsonPair
import metadata.reflect.KotlinMetadataUtils
import we.AX
import x00.AK

// Each selector value stands for a separate callback body.
internal class UiCallbacks(val selector: Int) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        // Each branch casts p1 to the type it expects, so a mismatched input throws
        // ClassCastException. Any selector above 28 falls to the Map branch.
        return when(selector) {
            0 -> {
                val receiver = p1 as LinearRecyclerBinding
                clearRecyclerView(receiver.recyclerView)
            }
            1 -> {
                val receiver = p1 as FragmentOrdersPageBinding
                clearRecyclerView(receiver.listRv)
            }
            2 -> {
                val orderHeaderModel = p1 as OrderHeaderModel
                orderHeaderModel.banners
            }
            3 -> {
                p1 as SheetWalletActivateBinding
                Unit
            }
            // Removes the terms checkbox and save button listeners, so the binding no longer calls
            // back into handlers that hold it.
            4 -> {
                val receiver = p1 as FragmentWalletCreateBinding
                val content = receiver.auth
                (content.checkboxTerm as CSCheckBox).setOnCheckedChangeListener(null)
                (content.btnSave as MaterialButton).setOnClickListener(null)
            }
            // Marks the form as loading and drops any shown error, the same update the view model
            // makes on submit.
            5 -> {
                val receiver = p1 as UiState
                receiver.copy(
                    isLoading = true,
                    errorMessage = null
                )
            }
            // Ends loading and keeps the current error, so a message set alongside it stays
            // visible.
            6 -> {
                val receiver = p1 as UiState
                receiver.copy(
                    isLoading = false
                )
            }
            7 -> {
                // Selectors 3, 7, 17 and the else branch only check the input type and yield Unit.
                p1 as Int
                Unit
            }
            8 -> {
                val receiver = p1 as FragmentMyCouponsItemBinding
                clearRecyclerView(receiver.rvCoupons)
            }
            9 -> (p1 as CardMessages).cardMessages
            10 -> {
                val receiver = p1 as SheetWarningProductsBinding
                clearRecyclerView(receiver.rvImageList)
            }
            // Yields the factory only when it is itself a JsonPair; any other value or null gives
            // null.
            11 -> (p1 as JsonPair).factory as? JsonPair
            // Renders the pair as "key=value", for example key "id" and value 5 give "id=5".
            12 -> (p1 as JsonPair).let { "${it.key}=${it.value}" }
            13 -> (p1 as ReviewTagsUseCase.Rate).rating
            14 -> (p1 as ReviewTagsUseCase.Tag).selected
            15 -> (p1 as ReviewTagsUseCase.Tag).id
            16 -> (p1 as ReviewTagsUseCase.Rate).selected
            17 -> {
                p1 as Throwable
                Unit
            }
            18 -> {
                (p1 as AX).a = true
                Unit
            }
            19 -> {
                val projection = p1 as AK
                // A null a gives an empty prefix and a null b gives "*". With both null, " *" is
                // trimmed to "*".
                val variance = projection.a?.name ?: ""
                val type = projection.b?.let { KotlinMetadataUtils.renderType(it) } ?: "*"
                "$variance $type".trim()
            }
            20 -> {
                val receiver = p1 as LinearRecyclerBinding2
                clearRecyclerView(receiver.rvCoupons)
            }
            21 -> (p1 as AddressSuggests).addressList
            // The error is dropped and replaced by an empty list.
            22 -> (p1 as Throwable).let { emptyList<Any?>() }
            // Copies only the message, region id list and city id into the use case's own response
            // type.
            23 -> (p1 as AddressVerifyResponse).let {
                AddressVerifyUseCase.Response(message = it.message, regionIdListStr = it.regionIdListStr, cityId = it.cityId)
            }
            24 -> (p1 as CitiesModel).cities
            25 -> (p1 as DistrictModel).districtsValue
            26 -> (p1 as RegionModel).regions
            27 -> {
                // Changes the text item in place to semibold with the grey_neg_100 color and
                // returns nothing.
                val receiver = p1 as TextItem
                receiver.isSemiBold = true
                receiver.textColor = colorRes(R.color.grey_neg_100)
                Unit
            }
            // Returns the same string it was given, so only the type is checked.
            28 -> p1 as String
            else -> {
                p1 as Map<*, *>
                Unit
            }
        }
    }
}
