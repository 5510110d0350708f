/*
 * Turns a filter JSON object into a FilterResponse that holds one flat list of RootFilter entries.
 * Moshi hands the raw value to fromJson, which wraps it in an org.json JSONObject and passes it to
 * parseFilterResponse. That method runs the section parsers in a fixed order: sorting, category,
 * normal, price and then generic. The nullable-receiver helpers turn a missing or wrongly typed
 * key into null, so optional sections drop out. A required field read with getString, getInt or
 * getBoolean still throws if it is absent.
 */
package app.filter.parser

import app.model6.FilterResponse
import com.rallemex.rallemex.network.model.FilterItem
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Reads the filter response as a raw JSON value and walks it with the org.json API.
 * Writing is not supported; an empty string value is written instead.
 */
class FilterResponseAdapter : JsonAdapter<FilterResponse>() {


    /**
     * Builds the filter response from the root filter JSON object.
     */
    fun parseFilterResponse(json: JSONObject): FilterResponse {
        // The list keeps the order of the steps below, so reordering them changes the order of
        // filters in the response.
        val rootFilters = mutableListOf<RootFilter>()

        // 1. Sorting Filters
        val sortingFilter = parseSortingFilter(json.getJsonObjectOrNull("sortingFilters"))
        // A missing "sortingFilters" object adds nothing here. It does not add a placeholder.
        if (sortingFilter != null) {
            rootFilters.add(sortingFilter)
        }

        // 2. Category Filters
        val categoryFilter = parseCategoryFilter(json)
        // A null result here means the possible and applied category lists were both missing or
        // empty.
        if (categoryFilter != null) {
            rootFilters.add(categoryFilter)
        }

        // 3. Normal Filters
        val normalFilters = parseNormalFilters(json.getJsonArrayOrNull("normalFilters"))
        if (normalFilters != null) {
            rootFilters.addAll(normalFilters)
        }

        // 4. Price Filter
        val priceFilter = parsePriceFilter(json.getJsonObjectOrNull("priceFilters"))
        // The price filter is added unconditionally. When "priceFilters" is absent it still
        // appears, with an empty title and -1 for min and max.
        rootFilters.add(priceFilter)

        // 5. Generic Filters
        val genericFilters = parseGenericFilters(json.getJsonArrayOrNull("genericFilters"))
        // parseGenericFilters returns an empty list instead of null, so addAll needs no null check
        // here.
        rootFilters.addAll(genericFilters)

        return FilterResponse(rootFilters)
    }

    private fun parseSortingFilter(sortingJson: JSONObject?): RootFilter.ChooseFilter? {
        if (sortingJson == null) return null

        val type = sortingJson.getJsonObjectOrNull("type")
        val title = sortingJson.getString("name")
        // A missing "type" object gives an empty query key and type id -1, and that id is still
        // passed to FilterTypes.getType.
        val queryName = type?.getString("queryName") ?: ""
        val typeId = type?.getInt("id") ?: -1
        val filterType = FilterTypes.getType(typeId)

        val values = parseFilterItems(sortingJson.getJsonArrayOrNull("values")) ?: emptyList()

        val sortingFilter = RootFilter.ChooseFilter(
            queryKey = queryName,
            filterType = filterType,
            values = values,
            isSorting = true,
            title = title,
            id = null
        )
        // The label counts checked entries in valuesList. For example, 2 checked out of 5 gives
        // "(2)".
        sortingFilter.selectedValue = selectedCountLabel(sortingFilter.valuesList)

        return sortingFilter
    }

    private fun parseCategoryFilter(filtersJsonObject: JSONObject): RootFilter.CategoryFilter? {
        val possibleCategoriesJson = filtersJsonObject.getJsonObjectOrNull("possibleCategories")
        val appliedCategoriesJson = filtersJsonObject.getJsonObjectOrNull("appliedCategories")

        val possible = parseFilterItems(possibleCategoriesJson?.getJsonArrayOrNull("values"))
        val applied = parseFilterItems(appliedCategoriesJson?.getJsonArrayOrNull("values"))

        if (possible.isNullOrEmpty() && applied.isNullOrEmpty()) {
            return null
        }

        // The type and title come from the possible categories when that list has entries, and
        // otherwise from the applied categories. For example, possible empty and applied with 3
        // entries gives typeJson = appliedCategoriesJson.
        val typeJson = if (possible.isNullOrEmpty().not()) {
            possibleCategoriesJson
        } else {
            appliedCategoriesJson
        }

        // If the chosen object has no "type", the applied object's "type" is tried next. This
        // matters when possible is non-empty but carries no type.
        val type = typeJson?.getJsonObjectOrNull("type") ?: appliedCategoriesJson?.getJsonObjectOrNull("type")
        val title = typeJson?.getString("title")
        val queryName = type?.getString("queryName") ?: ""
        // The suggestion names cross over: suggestionsQueryName is read from the applied block and
        // suggestionsName from the possible block.
        val suggestionsQueryName = appliedCategoriesJson?.getString("name") ?: ""
        val suggestionsName = possibleCategoriesJson?.getString("name") ?: ""
        val categoryFilter = RootFilter.CategoryFilter(
            title = title,
            queryName = queryName,
            suggestionsQueryName = suggestionsQueryName,
            suggestionsName = suggestionsName,
            appliedCategoriesList = applied.orEmpty().toMutableList(),
            possibleCategoriesList = possible.orEmpty().toMutableList()
        )
        // Checked items from both lists are counted together. Possible with 1 checked plus applied
        // with 2 checked gives "(3)".
        categoryFilter.selectedValue = selectedCountLabel(
            categoryFilter.possibleCategoriesList.orEmpty() + categoryFilter.appliedCategoriesList.orEmpty()
        )
        return categoryFilter
    }

    private fun parseNormalFilters(normalFiltersJsonArray: JSONArray?): List<RootFilter.ChooseFilter>? {
        if (normalFiltersJsonArray == null) return null

        return normalFiltersJsonArray.toJsonObjectList().map { normalFilterJson ->
            val title = normalFilterJson.getString("name")
            val type = normalFilterJson.getJsonObjectOrNull("type")
            val queryName = type?.getString("queryName") ?: ""
            val typeId = type?.getInt("id") ?: -1
            val filterType = FilterTypes.getType(typeId)

            // Normal filter values use the "valueName"/"valueId" keys, which is why they go
            // through parseValueItems and not parseFilterItems.
            val values = parseValueItems(normalFilterJson.getJsonArrayOrNull("values")) ?: emptyList()
            // "id" is read with getInt, so a normal filter without it makes the whole parse throw.
            val id = normalFilterJson.getInt("id")
            val chooseFilter = RootFilter.ChooseFilter(
                queryKey = queryName,
                filterType = filterType,
                isSorting = false,
                values = values,
                title = title,
                id = id
            )
            chooseFilter.selectedValue = selectedCountLabel(chooseFilter.valuesList)
            chooseFilter
        }
    }

    private fun parsePriceFilter(priceJson: JSONObject?): RootFilter.PriceFilter {
        // The nullable-receiver helper makes this call work even when priceJson is null, and type
        // then stays null.
        val type = priceJson.getJsonObjectOrNull("type")
        val title = priceJson?.getString("name") ?: ""
        val queryName = type?.getString("queryName") ?: ""
        val max = priceJson?.getLong("max") ?: -1L
        val min = priceJson?.getLong("min") ?: -1L
        val currency = priceJson?.getString("currency") ?: ""
        val priceFilter = RootFilter.PriceFilter(
            title = title,
            queryName = queryName,
            max = max,
            min = min,
            currency = currency,
        )
        // A fresh random UUID is stored on every parse, so two parses of the same JSON never give
        // equal selectedValue strings.
        priceFilter.selectedValue = UUID.randomUUID().toString()
        return priceFilter
    }

    private fun parseGenericFilters(genericFiltersJsonArray: JSONArray?): List<RootFilter.CheckBoxFilter> {
        return genericFiltersJsonArray?.toJsonObjectList()?.map { genericFilterJson ->
            val title = genericFilterJson.getString("name")
            val type = genericFilterJson.getJsonObjectOrNull("type")
            val queryName = type?.getString("queryName") ?: ""
            val isSelected = genericFilterJson.getBoolean("isSelected")
            val sampleImage = genericFilterJson.getString("icon")
            val itemId = genericFilterJson.getInt("detailId")
            // A tooltip whose string value is exactly "null" becomes a Kotlin null.
            val toolTipText = genericFilterJson.getString("toolTipText").takeIf { it != "null" }
            val backgroundColor = genericFilterJson.getString("backgroundColor")
            val borderColor = genericFilterJson.getString("borderColor")
            val isQuickFilter = genericFilterJson.getBoolean("isQuickFilter")
            RootFilter.CheckBoxFilter(
                title = title,
                queryName = queryName,
                isSelected = isSelected,
                sampleImage = sampleImage,
                itemId = itemId,
                toolTipText = toolTipText,
                backgroundColor = backgroundColor,
                borderColor = borderColor,
                isQuickFilter = isQuickFilter
            )
        } ?: emptyList()
    }

    // --- Helper functions ---

    /**
     * Reads [param] as [T]; a missing object yields "", false, -1, -1L or -1.0.
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T> JSONObject?.getValue(param: String): T =
        when (T::class) {
            // Each branch falls back to its default only when the receiver object is null. A
            // non-null object that lacks the key still throws from the org.json getter.
            String::class -> this?.getString(param) ?: ""
            Boolean::class -> this?.getBoolean(param) ?: false
            Int::class -> this?.getInt(param) ?: -1
            Long::class -> this?.getLong(param) ?: -1L
            Double::class -> this?.getDouble(param) ?: -1.0
            else -> throw IllegalStateException("${T::class.java} not checked")
        } as T

    /**
     * A safe cast yields null both when the key is missing and when the value is not an object,
     * such as a string or an array.
     */
    fun JSONObject?.getJsonObjectOrNull(param: String): JSONObject? =
        this.getValueOrNull(param) as? JSONObject

    fun JSONObject?.getJsonArrayOrNull(param: String): JSONArray? =
        this.getValueOrNull(param) as? JSONArray

    fun JSONObject?.getValueOrNull(param: String): Any? =
        try {
            // JSONObject.get throws for a missing key. Catching it here turns the missing key into
            // null for the typed helpers above.
            this?.get(param)
        } catch (exception: Exception) {
            null
        }

    /**
     * Every element must be a JSONObject, because a primitive element makes the cast throw
     * ClassCastException. An empty array gives an empty list.
     */
    fun JSONArray.toJsonObjectList(): List<JSONObject> =
        (0 until this.length()).map { this.get(it) as JSONObject }

    private fun selectedCountLabel(list: List<FilterItem>): String {
        val selectedCount = list.count { it.isChecked }
        // Zero checked items gives an empty string and no "(0)".
        return if (selectedCount > 0) "($selectedCount)" else ""
    }

    /**
     * Returns null for a missing array so callers can tell "absent" from "empty".
     * parseCategoryFilter treats both as no data.
     */
    private fun parseFilterItems(jsonArray: JSONArray?): List<FilterItem>? {
        if (jsonArray == null) return null
        return jsonArray.toJsonObjectList().map { item ->
            FilterItem(
                name = item.getString("name"),
                id = item.getInt("id"),
                selected = item.getBoolean("isSelected"),
                image = try { item.getString("image") } catch (e: Exception) { null }
            )
        }
    }

    private fun parseValueItems(jsonArray: JSONArray?): List<FilterItem>? {
        if (jsonArray == null) return null
        return jsonArray.toJsonObjectList().map { item ->
            FilterItem(
                name = item.getString("valueName"),
                id = item.getInt("valueId"),
                selected = item.getBoolean("isSelected")
            )
        }
    }

    // --- JsonAdapter interface ---

    override fun fromJson(reader: JsonReader): FilterResponse? {
        val rawValue = reader.readJsonValue()
        // A top-level value that is not a JSON object, such as an array or null, gives a response
        // with no filters instead of an error.
        val rawMap = rawValue as? Map<*, *> ?: return FilterResponse(ArrayList())
        // The org.json map constructor wraps nested maps and lists as JSONObject and JSONArray,
        // and the helpers above rely on that to find nested sections.
        val json = JSONObject(rawMap)
        return parseFilterResponse(json)
    }

    override fun toJson(writer: JsonWriter, value: FilterResponse?) {
        // Serialization writes an empty string in place of the response, so the result of toJson
        // cannot be read back by fromJson.
        writer.value("")
    }
}
