/*
 * An AdapterEvent that carries one link string; two events are equal when their links are equal.
 */
package app.home.adapters

data class NavigateLinkEvent(val link: String) : AdapterEvent()
