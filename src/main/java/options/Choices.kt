package options

/** The choices a where-to-go dialog offers; Item is the one picked. */
class Choices {
    class Item
}
