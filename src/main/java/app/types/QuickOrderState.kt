package app.types

/**
 * What the date picker's quick-order area shows; each kind of content is a subclass.
 */
abstract class QuickOrderState
