package com.rallemex.corev2.extension

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import kotlinx.parcelize.Parcelize

/**
 * A navigation (action or destination id with its arguments) that can travel in a bundle, so a
 * screen can carry it and run it later (for example once the user has logged in).
 */
@Parcelize
class NavDirectionParcelize(
    override val actionId: Int,
    override val arguments: Bundle = Bundle()
) : NavDirections, Parcelable

/**
 * Wraps [directions] so that it can be handed on as a pending navigation.
 */
fun pendingNavigationOf(directions: NavDirections): NavDirectionParcelize =
    NavDirectionParcelize(directions.actionId, directions.arguments)
