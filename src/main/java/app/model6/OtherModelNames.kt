package app.model6

/*
 * Models that the code imports from this package but that stand in another models package:
 * one class each, under both names.
 */

typealias PersonalizedImage = com.seltavel.codex.models.PersonalizedImage

typealias AddressVerifyRequest = com.seltavel.codex.models.AddressVerifyRequest

typealias PopUpModalProduct = com.seltavel.codex.models.PopUpModalProduct

typealias PhoneConfirmationGetRequest = com.rallemex.rallemex.network.model.PhoneConfirmationGetRequest

typealias PhoneConfirmationVerifyRequest = com.rallemex.rallemex.network.model.PhoneConfirmationVerifyRequest

typealias SenderInfoBillModel = com.rallemex.rallemex.network.model.SenderInfoBillModel

typealias SenderInfoCustomerModel = com.rallemex.rallemex.network.model.SenderInfoCustomerModel
