// Stand-in for media3's player control view updater (its update runnable); updates nothing here.
package widget

open class ViewController {
    open fun update() {}
}
