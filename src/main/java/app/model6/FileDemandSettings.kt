package app.model6

/** The file upload settings of a demand (app.model6.FileDemandFileSettings). */
typealias FileDemandSettings = FileDemandFileSettings
