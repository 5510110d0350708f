/*
 * Enumerates two kinds, DEFAULT and FAVORITE, for callers to branch on.
 */
package com.rallemex.rallemex.network.usecases.widget

enum class Types {
    DEFAULT,
    FAVORITE
}
