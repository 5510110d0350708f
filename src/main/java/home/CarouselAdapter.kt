package home

import home.adapter.ClickEvent

/** The home carousel's list: a tapped banner goes to [listener] as a navigation click (ActionHandler kind 28). */
interface CarouselAdapter {
    val listener: ((ClickEvent) -> Unit)?
}
