package readyuseadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model6.CardMessage
import com.rallemex.rallemex.R
import scroll.ScrollCommand

/**
 * Lists the ready-made card messages of every type, one row a message; a tap on a row hands a
 * [SelectCommand] with the message's type and text to [onCommand].
 */
class ReadyUseCardMessageAdapter(
    private val onCommand: (ScrollCommand) -> Unit
) : RecyclerView.Adapter<ReadyUseCardMessageAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private val rows = mutableListOf<Pair<String, String>>()

    /** Shows the messages of [categories], a list of [CardMessage]; anything else empties the list. */
    fun readyUseMessages(categories: Any?) {
        rows.clear()
        (categories as? List<*>)?.filterIsInstance<CardMessage>()?.forEach { category ->
            category.messages.forEach { rows.add(category.type to it) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_ready_use_card_message, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (type, message) = rows[position]
        holder.text.text = message
        holder.text.setOnClickListener { onCommand(SelectCommand(type, message)) }
    }
}
