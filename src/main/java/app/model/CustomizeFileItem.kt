package app.model

import java.io.File

/**
 * One customize preview entry: the order model with its position among the previews and the picked file.
 */
class CustomizeFileItem(val model: Model, var file: File?) {
    class Model(var orderValue: Int)
}
