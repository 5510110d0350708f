package events

import app.events.LoyaltyAction

/** The loyalty tab's opening action: the tab loads its first page. */
object NoOp : LoyaltyAction
