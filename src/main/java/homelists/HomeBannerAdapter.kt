package homelists

/** The adapter of the home banners; clicks go to [onBannerClick]. */
class HomeBannerAdapter(val onBannerClick: (BannerClick) -> Unit)
