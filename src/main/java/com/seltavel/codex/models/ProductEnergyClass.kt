/*
 * Pairs an energy class text with an image string; neither may be null.
 */
package com.seltavel.codex.models

data class ProductEnergyClass(var text: String, var image: String)
