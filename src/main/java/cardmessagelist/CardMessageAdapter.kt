/*
 * Shows the checkout's card message groups from a list the caller owns and may change; each row is
 * inflated once with a text watcher and rebound per position. Typed edits go back through
 * onEditButtonClick with section type 0, and taps on the text through onMessageCardClick.
 */
package cardmessagelist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageGroupModel

/** The card message groups of the checkout; each row shows its product and receiver and edits its group's message as it is typed. */
class CardMessageAdapter(
    val onMessageCardClick: (item: CardMessageGroupModel?, position: Int) -> Unit,
    val onEditButtonClick: (sectionType: Int, messageGroup: CardMessageGroupModel, editText: String?) -> Unit,
    val onReadyUseMessageListener: (item: String?, position: Int, messageGroup: CardMessageGroupModel?) -> Unit,
    val messageTypeList: MutableList<CardMessageGroupModel?>,
    val spacerItemSpacingDecoration: RecyclerView.ItemDecoration,
    val onSignatureStarted: () -> Unit,
) : RecyclerView.Adapter<CardMessageAdapter.Holder>() {

    class Holder(row: View) : RecyclerView.ViewHolder(row) {
        val product: TextView = row.findViewById(R.id.cardMessageProduct)
        val receiver: TextView = row.findViewById(R.id.cardMessageReceiver)
        val text: EditText = row.findViewById(R.id.cardMessageText)

        /** The group this row shows now; its message follows the typed text. */
        var group: CardMessageGroupModel? = null
    }

    /** The groups as they stand now. */
    fun messages(): List<CardMessageGroupModel?> = messageTypeList.toList()

    override fun getItemCount(): Int = messageTypeList.size

    /**
     * The watcher reads holder.group when the text changes, so after a rebind edits go to the
     * newly bound group; a row whose group is null reports nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_card_message_group, parent, false)).also { holder ->
        holder.text.doAfterTextChanged { typed -> holder.group?.let { onEditButtonClick(0, it, typed?.toString()) } }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = messageTypeList[position]
        holder.group = group
        holder.product.text = group?.productName
        // A null receiverName sets null and clears the text, so a recycled row does not keep the
        // receiver it showed before.
        holder.receiver.text = group?.receiverName?.let { holder.itemView.context.getString(R.string.card_message_receiver, it) }
        // setText fires the watcher, so each bind also reports the group's current name to
        // onEditButtonClick.
        holder.text.setText(group?.cardMessageGroupName)
        // The position is read at tap time and follows moves made since binding; it is
        // RecyclerView.NO_POSITION once the row is removed.
        holder.text.setOnClickListener { onMessageCardClick(group, holder.bindingAdapterPosition) }
    }
}
