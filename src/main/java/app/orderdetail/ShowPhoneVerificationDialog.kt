/*
 * OrderDetailAction published by handleOrder with the data for the phone verification dialog.
 */
package app.orderdetail

data class ShowPhoneVerificationDialog(
    val phone: String,
    val customerIdHashed: String,
    val orderNoHashed: String
) : OrderDetailAction
