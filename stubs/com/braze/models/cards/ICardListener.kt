// Stand-in for Braze's card listener type, which the app's FunctionAdapter implements; none of its
// members is called here. Sends nothing.
package com.braze.models.cards

interface ICardListener
