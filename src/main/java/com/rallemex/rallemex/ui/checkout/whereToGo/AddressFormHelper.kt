package com.rallemex.rallemex.ui.checkout.whereToGo

/** The where-to-go fragment's form helper; the fragment only holds it. */
class AddressFormHelper
