package app.patterns

/** A screen that validates invoice names against the cart's patterns from the general settings. */
interface CartPatternsOwner
