package com.rallemex.rallemex.ui.checkout.whereToGo

/** The request of a contact pick from the where-to-go sheet. */
class SelectMyRecipentNavEvent
