/*
 * Holds a list of paths together with a string-typed ValidationResult as one value.
 */
package app.text2

import app.types.ValidationResult

data class FilterResult<TPath : Any>(
	val validPaths: List<TPath>,
	val validationResult: ValidationResult<String>
)
