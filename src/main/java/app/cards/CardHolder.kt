package app.cards

import android.view.View

/** A selectable card row: [holder] holds its checkable card view. */
class CardHolder(val holder: Holder) {
    class Holder(val card: View)
}
