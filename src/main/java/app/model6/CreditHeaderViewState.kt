/*
 * Holds the list of CreditHeader entries as one immutable state value.
 */
package app.model6

data class CreditHeaderViewState(
    val headerList: List<CreditHeader>
)
