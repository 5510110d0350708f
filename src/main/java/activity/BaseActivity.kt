package activity

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import app.alerter.UrlUtils

/**
 * The base of the app's activities; one given a layout sets it as its content when created.
 */
abstract class BaseActivity : AppCompatActivity {
    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /** Opens [url] in a browser outside the app. */
    fun openUrl(url: String) = UrlUtils.openInBrowser(this, url)
}
