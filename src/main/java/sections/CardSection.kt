package sections

import androidx.viewbinding.ViewBinding

/** A section shown as a card; its width is taken from its binding's screen. */
interface CardSection {
    val binding: ViewBinding
}
