/*
 * Shows one receiver row and starts the edit flow for it. bindGroup fills the group header,
 * address lines and error text, picks flex or standard wording and decides whether the address
 * counts as missing. The header callback and the edit area both call emitReceiverChange. That
 * method reads the adapter's whole items list to collect other receivers that have an address
 * line, then navigates to the where-to-go sheet with the selected receiver and that list.
 */
package checkout.wheretogo.group

import android.os.Parcelable
import android.view.View
import app.ui2.BindingViewHolder
import app.binding.ListItemWhereToGoBinding
import collections.ListUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.whereToGo.args.Receiver
import androidx.navigation.Navigation
import app.navigation.directions.ActionGlobalWhereToGoSheet
import app.ui3.BoolUtils
import app.ui3.ViewExtensions
import app.model6.ReceiverModel

class ReceiverGroupViewHolder(
  val adapter: ReceiverGroupAdapter,
  val binding: ListItemWhereToGoBinding
) : BindingViewHolder(binding) {

  /**
   * Generic entry point from BindingViewHolder; any item that is not a ReceiverModel fails the
   * cast.
   */
  override fun bindItem(item: Any) {
    bindGroup(item as ReceiverModel)
  }

  fun bindGroup(data: ReceiverModel) {
    val isFlexDelivery = data.options.isFlex
    binding.groupView.bind(
      data.info
    ) {
      emitReceiverChange(data)
    }

    ViewExtensions.setOnClick(binding.editGroup) {
      emitReceiverChange(data)
    }

    val addressValue = data.address

    // Flex delivery needs both a receiver name and a phone, while standard delivery checks only
    // the address line. For example, a flex entry with a name but an empty phone counts as empty,
    // so the add control shows and the edit area hides.
    val isAddressEmpty = if(isFlexDelivery) {
      addressValue?.receiverName.isNullOrEmpty() || data.address?.phone.isNullOrEmpty()
    } else {
      addressValue?.addressLine.isNullOrEmpty()
    }

    binding.groupView.setAddVisibility(isAddressEmpty)

    binding.groupView.setButtonText(
      BoolUtils.choose(isFlexDelivery, R.string.wheretogo_group_btn_flex_add, R.string.wheretogo_group_btn_add)
    )

    binding.error.setText(
      BoolUtils.choose(isFlexDelivery, R.string.error_group_required_flex_field, R.string.error_group_required_field)
    )

    // The edit area and the add control are shown in opposite cases, both driven by
    // isAddressEmpty.
    binding.editGroup.setVisibility(if (!isAddressEmpty) View.VISIBLE else View.GONE)

    // The text fields are written only when an address exists; with a null address they keep
    // whatever a previously bound item left in this recycled row.
    data.address?.let {
      binding.receiverNameWithPhone.setText("${it.receiverName} - ${it.phone}")
      binding.receiverAddress.setText(it.addressLine)
      binding.receiverCompany.setVisibility(
        if (it.placeName?.isNotEmpty() == true) View.VISIBLE
        else View.GONE
      )
      binding.receiverCompany.setText(it.placeName ?: "")
    }

    // Error visibility follows the model's error flag alone, independent of isAddressEmpty.
    binding.error.setVisibility(if (data.error) View.VISIBLE else View.GONE)
  }

  fun emitReceiverChange(selectedReceiver: ReceiverModel) {

    val groupedReceivers: MutableList<ReceiverModel> = mutableListOf()

    val allReceivers: List<ReceiverModel> = adapter.items

    val receiversOfCurrentAddress: MutableList<ReceiverModel> = mutableListOf()

    // Receivers are matched on their first shopping cart identifier, and a missing one reads as an
    // empty string. With a selected ["A"], a receiver with ["B"] or no list is kept if its address
    // line is non-empty, while any ["A"] entry, including the selected one, is skipped.
    for (receiver in allReceivers) {
      val firstShoppingCartId = selectedReceiver.shoppingCartIdentifierList?.let { ListUtils.elementOrNull(0, it) } ?: ""
      val firstShoppingCartId2 = receiver.shoppingCartIdentifierList?.let { ListUtils.elementOrNull(0, it) } ?: ""
      if (firstShoppingCartId != firstShoppingCartId2 && receiver.address?.addressLine.isNullOrEmpty().not()) {
        receiversOfCurrentAddress.add(receiver)
      }
    }

    ListUtils.copyInto(receiversOfCurrentAddress, groupedReceivers)

    // The NavController is looked up from the row's root view, so this needs the row attached to a
    // hierarchy that has one.
    Navigation.findNavController(binding.root).navigate(
      ActionGlobalWhereToGoSheet(
        null,
        Receiver(
          selectedReceiver,
          ArrayList<Parcelable>(groupedReceivers)
        )
      )
    )
  }

}
