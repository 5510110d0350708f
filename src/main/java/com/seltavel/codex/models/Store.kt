/*
 * Plain store header data; every field is a required string except noData, which is nullable.
 */
package com.seltavel.codex.models

data class Store(
        var logo: String,
        var name: String,
        var rating: String,
        var searchPlaceHolder: String,
        var ratingColorHex: String,
        var webLink:String,
        var noData:StoreNoData?)
