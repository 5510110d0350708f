package app.navigation

import androidx.lifecycle.ViewModel

/**
 * The view model a back-stack entry's store holds while the entry lives; it keeps no state of its
 * own (created without arguments by the entry's view-model initializer).
 */
class BackStackViewModel : ViewModel()
