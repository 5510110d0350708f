/*
 * Event carrying the success message posted after a reminder request succeeds.
 */
package app.sheet

data class ShowToastAndPopBack(val msg: String)
