package model

/*
 * Models that the code imports from this package but that stand in another models package:
 * one class each, under both names.
 */

typealias CustomerVerify = app.model6.CustomerVerify

typealias HomeSection = app.model6.HomeSection

typealias BaseResult = com.rallemex.rallemex.network.model.BaseResult
