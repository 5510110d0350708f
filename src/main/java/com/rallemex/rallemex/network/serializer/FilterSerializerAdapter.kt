/*
 * Turns a filter JSON payload into a FilterResponse holding an ordered list of RootFilter entries.
 * Moshi calls fromJson, which reads the raw value, wraps it in an org.json JSONObject and hands it
 * to parse. parse runs one private deserializer per section and appends the results in a fixed
 * order. The nullable-receiver extensions at the bottom let those deserializers read absent
 * sections as null or defaults. getSelections fills each list-based filter's selectionText with a
 * count of its selected items.
 */
package com.rallemex.rallemex.network.serializer

import androidx.annotation.Keep
import com.rallemex.rallemex.network.model.FilterResponse
import com.rallemex.rallemex.network.model.FilterTypes
import com.rallemex.rallemex.network.model.RootFilter
import com.seltavel.codex.models.FilterItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

@Keep
class FilterSerializerAdapter : JsonAdapter<FilterResponse>() {

    //region public methods

    fun parse(json: JSONObject): FilterResponse {
        // Result order is fixed: sorting, categories, normal filters, price, then generic filters.
        val newFilters = mutableListOf<RootFilter>()

        val sortingFilter = deserializeSortingFilter(json.safeJsonObject("sortingFilters"))
        sortingFilter?.let { newFilters.add(it) }

        // Categories are read from the root object itself, because their two sections sit directly
        // under it rather than under one key.
        val categories = deserializeCategories(json)
        categories?.let { newFilters.add(it) }

        val normalFilters = deserializeCategoriesNormalFilters(json.safeJsonArray("normalFilters"))
        normalFilters?.let { newFilters.addAll(it) }

        val priceFilter = deserializePriceFilter(json.safeJsonObject("priceFilters"))
        // Added unconditionally: if "priceFilters" is absent, every field comes from safeGet's
        // defaults for a null receiver.
        newFilters.add(priceFilter)

        // Yields an empty list, never null, so addAll needs no null check.
        val genericFilters = deserializeGenericFilters(json.safeJsonArray("genericFilters"))
        newFilters.addAll(genericFilters)

        return FilterResponse(newFilters)
    }

    override fun toJson(writer: JsonWriter, value: FilterResponse?) {
        writer.value("")
    }

    override fun fromJson(reader: JsonReader): FilterResponse {
        // Only a JSON object comes back as a Map; an array, scalar or null makes data null and
        // produces an empty response.
        val data = reader.readJsonValue() as? Map<*, *>
        val jsonObySidePanelWidget = data?.let {
            val parsedJsonObject = JSONObject(it)
            parse(parsedJsonObject)
        }
        return jsonObySidePanelWidget ?: FilterResponse(mutableListOf())
    }

    //endregion

    //region private methods
    private fun deserializeCategories(jsonObject: JSONObject): RootFilter.CategoryFilter? {

        // Either section may be missing, in which case its JSONObject and its values list are
        // null.
        val possibleJson = jsonObject.safeJsonObject("possibleCategories")
        val appliedJson = jsonObject.safeJsonObject("appliedCategories")

        val possibleDeserializedItems = possibleJson.safeJsonArray("values")
        val appliedDeserializedItems = appliedJson.safeJsonArray("values")

        val possibleItem = deserializeCategoryValue(possibleDeserializedItems)
        val appliedItem = deserializeCategoryValue(appliedDeserializedItems)
        // The filter is dropped only when both value lists are null or empty.
        if (possibleItem.isNullOrEmpty() && appliedItem.isNullOrEmpty()) return null

        // The possible section is preferred as the source of the type when it has items; otherwise
        // the applied section is used.
        val json = if (!possibleItem.isNullOrEmpty()) {
            possibleJson
        } else {
            appliedJson
        }

        // If the chosen section has no "type" object, the applied section's type is tried before
        // falling back to safeGet defaults.
        val tempJson = json.safeJsonObject("type") ?: appliedJson.safeJsonObject("type")

        return RootFilter.CategoryFilter(
            title = if (!possibleItem.isNullOrEmpty()) {
                // possibleJson is non-null here because possibleItem is non-empty, but getString
                // still throws if "title" is absent.
                possibleJson?.getString("title")
            } else {
                appliedJson?.getString("title")
            },
            queryName = tempJson.safeGet("queryName"),
            appliedQueryName = appliedJson.safeGet("name"),
            possibleQueryName = possibleJson.safeGet("name"),
            appliedCategories = appliedItem?.toMutableList() ?: mutableListOf(),
            possibleCategories = possibleItem?.toMutableList() ?: mutableListOf()
        ).also {
            // The count spans both lists: two selected applied items plus one selected possible
            // item give "(3)".
            it.selectionText = getSelections(it.appliedCategories.orEmpty() + it.possibleCategories.orEmpty())
        }
    }

    /**
     * Returns null when "normalFilters" is absent, so parse adds nothing; an empty array gives an
     * empty list.
     */
    private fun deserializeCategoriesNormalFilters(jsonArray: JSONArray?): List<RootFilter.ChooseFilter>? {
        if (jsonArray == null) return null

        val normalCategories = mutableListOf<RootFilter.ChooseFilter>()
        jsonArray.toList().forEach { json ->
            val queryName = json.safeJsonObject("type")
            // Each element becomes a multi-select ChooseFilter whose type is looked up from the
            // "id" in its "type" object.
            normalCategories.add(
                RootFilter.ChooseFilter(
                    title = json.safeGet("name"),
                    queryName = queryName.safeGet("queryName"),
                    type = FilterTypes.getType(queryName.safeGet("id")),
                    values = deserializeNormalFilterValue(json.safeJsonArray("values")) ?: listOf(),
                    detailValue = json.safeGet("id"),
                    singleSelect = false
                ).also {
                    it.selectionText = getSelections(it.values)
                }
            )
        }
        return normalCategories
    }

    private fun deserializePriceFilter(jsonObject: JSONObject?): RootFilter.PriceFilter {
        val queryName = jsonObject.safeJsonObject("type")
        return RootFilter.PriceFilter(
            title = jsonObject.safeGet("name"),
            queryName = queryName.safeGet("queryName"),
            max = jsonObject.safeGet("max"),
            min = jsonObject.safeGet("min"),
            currency = jsonObject.safeGet("currency")
        ).also {
            // The price filter's selectionText is a fresh random UUID on every parse, not a
            // selection count.
            it.selectionText = UUID.randomUUID().toString()
        }
    }

    /**
     * Reads "valueName" and "valueId", unlike deserializeCategoryValue, which reads "name" and
     * "id".
     */
    private fun deserializeNormalFilterValue(jsonArray: JSONArray?): List<FilterItem>? {
        if (jsonArray == null) return null

        val array = mutableListOf<FilterItem>()
        jsonArray.toList().forEach { json ->
            array.add(
                FilterItem(
                    name = json.safeGet("valueName"),
                    id = json.safeGet("valueId"),
                    isSelected = json.safeGet("isSelected")
                )
            )
        }
        return array
    }

    private fun deserializeGenericFilters(jsonArray: JSONArray?): List<RootFilter.CheckBoxFilter> {
        if (jsonArray == null) return listOf()

        val genericFilterItems = mutableListOf<RootFilter.CheckBoxFilter>()
        jsonArray.toList().forEach {
            val queryName = it.safeJsonObject("type")
            // A "toolTipText" that reads as the literal string "null" becomes a Kotlin null.
            // isCheckTrueForUpperFilter comes from "isQuickFilter".
            genericFilterItems.add(
                RootFilter.CheckBoxFilter(
                    title = it.safeGet("name"),
                    queryName = queryName.safeGet("queryName"),
                    isSelected = it.safeGet("isSelected"),
                    icon = it.safeGet("icon"),
                    detailValue = it.safeGet("detailId"),
                    toolTipText = it.safeGet<String>("toolTipText").takeIf { it != "null" },
                    backgroundColor = it.safeGet("backgroundColor"),
                    borderColor = it.safeGet("borderColor"),
                    isCheckTrueForUpperFilter = it.safeGet("isQuickFilter")
                )
            )
        }
        return genericFilterItems
    }

    /**
     * The sorting filter is the only ChooseFilter built as single-select, and it has no
     * detailValue.
     */
    private fun deserializeSortingFilter(jsonObject: JSONObject?): RootFilter.ChooseFilter? {
        if (jsonObject == null) return null

        val jsonQueryName = jsonObject.safeJsonObject("type")
        return RootFilter.ChooseFilter(
            title = jsonObject.safeGet("name"),
            queryName = jsonQueryName.safeGet("queryName"),
            type = FilterTypes.getType(jsonQueryName.safeGet("id")),
            detailValue = null,
            singleSelect = true,
            values = deserializeCategoryValue(jsonObject.safeJsonArray("values")) ?: listOf()

        ).also {
            it.selectionText = getSelections(it.values)
        }
    }

    /**
     * Shared by the sorting and category parsers; a null array gives null so callers can tell an
     * absent list from an empty one.
     */
    private fun deserializeCategoryValue(jsonArray: JSONArray?): List<FilterItem>? {
        if (jsonArray == null) return null

        val array = mutableListOf<FilterItem>()
        jsonArray.toList().forEach { json ->
            array.add(
                FilterItem(
                    name = json.safeGet("name"),
                    id = json.safeGet("id"),
                    isSelected = json.safeGet("isSelected"),
                    icon = try {
                        // The try/catch makes "image" optional: a missing key throws inside
                        // safeGet and becomes a null icon.
                        json.safeGet("image")
                    } catch (e: Exception) {
                        null
                    }
                )
            )
        }
        return array
    }
    //endregion

    //region Json adapter
    fun JSONArray.toList(): List<JSONObject> {
        val list = mutableListOf<JSONObject>()
        for (i in 0 until length()) {
            // Every element must be a JSONObject; any other element fails the cast with a
            // ClassCastException.
            list.add(get(i) as JSONObject)
        }
        return list
    }

    inline fun <reified T> JSONObject?.safeGet(param: String): T {
        // The reified type picks the getter. A null receiver yields "", false, -1, -1L or -1.0;
        // for example, safeGet<Int>("x") on null returns -1. A non-null object missing the key
        // still throws JSONException, and any other type fails with IllegalStateException.
        val value = when (T::class) {
            String::class -> this?.getString(param) ?: ""
            Boolean::class -> this?.getBoolean(param) ?: false
            Int::class -> this?.getInt(param) ?: -1
            Long::class -> this?.getLong(param) ?: -1L
            Double::class -> this?.getDouble(param) ?: -1.0
            else -> error("${T::class} not checked")
        }
        return value as T
    }

    fun JSONObject?.safeJsonArray(param: String): JSONArray? {
        val jsonArray = getOrNull(param)
        // Returns null both for a missing key and for a value of another type, so callers cannot
        // tell the two apart.
        return if (jsonArray is JSONArray) jsonArray else null
    }

    fun JSONObject?.safeJsonObject(param: String): JSONObject? {
        val jsonArray = getOrNull(param)
        return if (jsonArray is JSONObject) jsonArray else null
    }

    fun JSONObject?.getOrNull(param: String): Any? {
        return try {
            // get throws for an absent key; the catch turns that into null, and a null receiver
            // also gives null.
            this?.get(param)
        } catch (e: Exception) {
            null
        }
    }
    //endregion

    //region Helpers
    private fun getSelections(items: List<FilterItem>): String {
        // Items selected as true, false, true give "(2)"; an empty list or no selected items gives
        // an empty string.
        val selectedCount = items.count {
            it.isSelected
        }
        return if (selectedCount > 0) {
            "($selectedCount)"
        } else {
            ""
        }
    }
    //endregion
}
