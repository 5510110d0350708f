/*
 * Holds one mutable name and value pair, as listed in a product's CustomFields.
 */
package com.seltavel.ani.models

data class CustomFieldsModel(
    var Name: String ,
    var Value: String
)
