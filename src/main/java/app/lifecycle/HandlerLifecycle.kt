package app.lifecycle

import lifecycle.Lifecycle

/** Hilt's ViewModelLifecycle: the retained lifecycle of one view model's scope. */
interface HandlerLifecycle : Lifecycle
