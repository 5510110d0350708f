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

// What the view model asks the pager to do.

/** Nothing to navigate: the pager only lays out the current page again. */
object NoOp : NavigationEvent
