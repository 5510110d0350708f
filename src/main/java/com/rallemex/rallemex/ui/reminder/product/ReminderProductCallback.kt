package com.rallemex.rallemex.ui.reminder.product

import android.view.View
import app.model6.ProductViewModel

/**
 * A reminder product card's tap handling: [onClick] gets the card and its product on every tap;
 * while [enabled], the tap is also reported to analytics first.
 */
class ReminderProductCallback(
    val enabled: Boolean,
    val onClick: (View, ProductViewModel) -> Unit,
)
