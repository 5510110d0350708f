/*
 * Gson-mapped navigation entry whose JSON keys come from @SerializedName and which can nest
 * CategoryItemModel subcategories. It defines no equals, hashCode or toString, so instances
 * compare by identity.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

class CategoryNavigationView {

    @SerializedName("subtitle")
    private var subtitle: String? = null

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("link")
    private var link: String? = null

    @SerializedName("icon")
    private var icon: String? = null

    /**
     * Non-null with default false, unlike every other field here.
     */
    @SerializedName("isBold")
    private var isBold: Boolean = false

    @SerializedName("selected")
    private var selected: Boolean? = null

    @SerializedName("subCategories")
    private var subCategories: List<CategoryItemModel>? = null

    @SerializedName("id")
    private var id: Int? = null
}
