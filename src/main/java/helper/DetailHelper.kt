package helper

/** Held by the product detail screen; the screen calls no member of it. */
class DetailHelper
