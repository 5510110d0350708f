package app.model6

/** The same model as com.rallemex.rallemex.network.model.SenderInfoModel. */
typealias SenderInfoModel = com.rallemex.rallemex.network.model.SenderInfoModel
