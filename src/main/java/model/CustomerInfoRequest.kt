package model

/** The account form sent by updateCustomerInfo (network.model.CustomerInfoBaseModel). */
typealias CustomerInfoRequest = com.rallemex.rallemex.network.model.CustomerInfoBaseModel
