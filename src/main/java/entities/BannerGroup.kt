package entities

/** A group of home banners; each [Entry] carries its link. */
data class BannerGroup(val entries: List<Entry>) {
    data class Entry(val banner: Banner?, val link: String?)
}
