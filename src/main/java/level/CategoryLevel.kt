package level

/** A level of the category tree (Sentinels holds the three: first, second and third). */
open class CategoryLevel
