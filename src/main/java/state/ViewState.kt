package state

/** A screen's load state; a load ends in a SuccessState or an ErrorState. */
interface ViewState

open class SuccessState : ViewState

open class ErrorState : ViewState
