package activity

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's activities; one given a layout sets it as its content when created.
 */
abstract class BaseActivity : AppCompatActivity {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
