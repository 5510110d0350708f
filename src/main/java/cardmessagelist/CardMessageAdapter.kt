package cardmessagelist

import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageGroupModel

/** The card message groups of the checkout; each row edits its group's message. */
class CardMessageAdapter(
    val onMessageCardClick: (item: CardMessageGroupModel?, position: Int) -> Unit,
    val onEditButtonClick: (sectionType: Int, messageGroup: CardMessageGroupModel, editText: String?) -> Unit,
    val onReadyUseMessageListener: (item: String?, position: Int, messageGroup: CardMessageGroupModel?) -> Unit,
    val messageTypeList: MutableList<CardMessageGroupModel?>,
    val spacerItemSpacingDecoration: RecyclerView.ItemDecoration,
    val onSignatureStarted: () -> Unit,
) : RecyclerView.Adapter<CardMessageAdapter.Holder>() {

    class Holder(val text: EditText) : RecyclerView.ViewHolder(text)

    /** The groups as they stand now. */
    fun messages(): List<CardMessageGroupModel?> = messageTypeList.toList()

    override fun getItemCount(): Int = messageTypeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(EditText(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = messageTypeList[position]
        holder.text.setText(group?.cardMessageGroupName)
        holder.text.setOnClickListener { onMessageCardClick(group, holder.bindingAdapterPosition) }
        holder.text.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && group != null) onEditButtonClick(0, group, holder.text.text?.toString())
        }
    }
}
