package com.rallemex.shared.managers.model

/**
 * The page an IVR (call-us) click came from; trackers receive it in sendIvrClick.
 */
enum class AnalyticsIvrPage {
    Account,
    ContactUs,
    Content,
    Orders,
    Support,
}
