package garvadex

import app.garvadex.GarvaDexEvent
import app.garvadex.NavigationEvent
import app.model6.CityModel

// What a gift-finder step screen sends to its view model (GarvaDexViewModel.onAction).

/** A district was chosen in the city search of the location step. */
data class LocationPicked(val city: CityModel?) : GarvaDexEvent

/** The shared city selection changed. */
data class CityPicked(val city: CityModel?) : GarvaDexEvent

/** The location step's choice was confirmed. */
object LocationConfirmed : GarvaDexEvent

object PreviousClicked : GarvaDexEvent

object NextClicked : GarvaDexEvent

/** The step found nothing to choose from: it is passed without tracking. */
object NoResult : GarvaDexEvent

/** The pager cleared every step's selection. */
object ClearSelectionAction : GarvaDexEvent

/** The pager asked the step to reset its date choice. */
object DatePickerState : GarvaDexEvent

/** The pager asked for the result of the finder. */
object QuickOrderResult : GarvaDexEvent

// What the view model asks the pager to do.

/** Moves the pager one page in [page]'s direction. */
data class ChangePage(val page: PageDirection) : NavigationEvent

sealed interface PageDirection

object NextPage : PageDirection

object PreviousPage : PageDirection
