package app.address

/**
 * What the where-to-go sheet does next: choose a zone or a preselected saved address, pick a
 * contact (for the receiver or the sender), or go back.
 */
sealed class WhereToGoSheetEvent {
    class Zones(val region: Zone, val city: Zone) : WhereToGoSheetEvent()
    class PreSelectAdress(val regionId: Int, val townId: Int, val addressValue: String?) : WhereToGoSheetEvent()
    object ContactPick1 : WhereToGoSheetEvent()
    object ContactPick2 : WhereToGoSheetEvent()
    object GoBack : WhereToGoSheetEvent()

    /** A chosen region or city. */
    class Zone(val id: Int)
}
