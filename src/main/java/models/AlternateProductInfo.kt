package models

/** The alternative product offered on a product row; [link] opens it (ActionHandler kind 27). */
data class AlternateProductInfo(val link: String)
