package com.base.helper.apprating

/** The buttons of the rate-us information dialog, passed to its action listener. */
enum class RateUsDialogAction {
    YES, NO, INFO_CLICKED, INFO_CALL, INFO_MAIL, INFO_HELP_CENTER, INFO_COMPLETED
}
