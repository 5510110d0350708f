package app.adapter

/** The list diff over rows of any type (wp.ItemConfig) under the package these adapters import it from. */
typealias ItemConfig = wp.ItemConfig
