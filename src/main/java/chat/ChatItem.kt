package chat

/** A row of a chat: [type] names its kind (message, file, date, ...). */
interface ChatItem {
    fun type(): Enum<*>
}
