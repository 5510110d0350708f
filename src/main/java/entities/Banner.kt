package entities

/** A home banner: its image and where it leads. */
data class Banner(val imageUrl: String?, val link: String?)
