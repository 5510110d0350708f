package homelists

import entities.Banner

/** A click on a home banner and the link it leads to. */
data class BannerClick(val banner: Banner?, val link: String?)
