package core

/**
 * The core activity that hosts the screens (their presenter): the app's host activity base,
 * which ContainerActivity extends.
 */
typealias CoreFragmentActivity = loader.DefaultLoader
