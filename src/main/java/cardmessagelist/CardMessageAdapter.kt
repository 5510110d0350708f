package cardmessagelist

import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageGroupModel

/** The card message groups of the checkout; each row edits its group's message as it is typed. */
class CardMessageAdapter(
    val onMessageCardClick: (item: CardMessageGroupModel?, position: Int) -> Unit,
    val onEditButtonClick: (sectionType: Int, messageGroup: CardMessageGroupModel, editText: String?) -> Unit,
    val onReadyUseMessageListener: (item: String?, position: Int, messageGroup: CardMessageGroupModel?) -> Unit,
    val messageTypeList: MutableList<CardMessageGroupModel?>,
    val spacerItemSpacingDecoration: RecyclerView.ItemDecoration,
    val onSignatureStarted: () -> Unit,
) : RecyclerView.Adapter<CardMessageAdapter.Holder>() {

    class Holder(val text: EditText) : RecyclerView.ViewHolder(text) {
        /** The group this row shows now; its message follows the typed text. */
        var group: CardMessageGroupModel? = null
    }

    /** The groups as they stand now. */
    fun messages(): List<CardMessageGroupModel?> = messageTypeList.toList()

    override fun getItemCount(): Int = messageTypeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(EditText(parent.context).apply { setHint(R.string.hint_card_message); layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }).also { holder ->
        holder.text.doAfterTextChanged { typed -> holder.group?.let { onEditButtonClick(0, it, typed?.toString()) } }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val group = messageTypeList[position]
        holder.group = group
        holder.text.setText(group?.cardMessageGroupName)
        holder.text.setOnClickListener { onMessageCardClick(group, holder.bindingAdapterPosition) }
    }
}
