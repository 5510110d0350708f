package com.rallemex.rallemex.datepicker

import com.rallemex.rallemex.network.model.DatePickerDateItems

/** One entry of the date row: a delivery date of the product (or the calendar entry). */
typealias BasketProductRequest = DatePickerDateItems

/**
 * The date row of the date picker: the dates to show, in order, and whether they are still
 * loading. It is the list the date adapter shows.
 */
data class HeaderUiState(
    val isLoading: Boolean,
    val productList: List<BasketProductRequest>
) : List<BasketProductRequest> by productList

/** The date picker's lower part (date and times) is shown: true when the selected date has times to pick. */
typealias FooterUiState = Boolean
