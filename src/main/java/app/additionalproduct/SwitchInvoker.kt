/*
 * Wraps one of several calls as a no-argument function, picking the call by the switch value and
 * feeding it the two stored arguments. Value 0 builds a DropDownAdapter for a sheet. Values 1
 * through 16, and every other value through the else branch, cast field and field2 to the types
 * their target expects, call it and return its result.
 */
package app.additionalproduct

import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.base.widget.DropDownSheetDialog
import com.braze.Braze
import com.braze.communication.dust.h
import com.braze.images.DefaultBrazeImageLoader
import com.braze.models.g
import com.braze.models.outgoing.event.a_2
import com.braze.push.BrazePushReceiver
import com.braze.storage.p_2
import com.braze.support.BrazeImageUtils
import com.braze.support.IntentUtils
import com.braze.support.ReflectionUtils
import com.braze.support.WebContentUtils
import java.io.File
import java.net.URL
import kotlin.jvm.internal.Ref
import org.json.JSONArray

class SwitchInvoker(private val switch: Int, private val field: Any?, private val field2: Any?) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (switch) {
            0 -> {
                // Passing anything but a DropDownSheetDialog as field throws ClassCastException
                // here, and the same holds for each cast in the other branches.
                val sheet = field as DropDownSheetDialog
                val adapter = DropDownAdapter(sheet, sheet.itemLayoutRes, sheet.selectedKey, sheet.items) { _, model, _ ->
                    sheet.selectedItem = model
                    sheet.onDismiss?.invoke(model)
                    sheet.dismiss()
                }
                adapter
            }
            1 -> Braze.bp(field as Braze, field2 as String)
            2 -> h.a(field as Ref.ObjectRef<*>, field2 as Ref.ObjectRef<*>)
            3 -> DefaultBrazeImageLoader.d(field as Map.Entry<*, *>, field2 as Uri)
            4 -> DefaultBrazeImageLoader.b(field as String, field2 as DefaultBrazeImageLoader)
            5 -> com.braze.managers.h.a(field as com.braze.managers.h, field2 as List<*>)
            6 -> g.a(field, field2 as JSONArray)
            7 -> a_2.b(field as String, field2 as com.braze.enums.h)
            8 -> a_2.b(field as String, field2 as Array<String>)
            9 -> BrazePushReceiver.Companion.y(field2 as Intent, field as String)
            10 -> p_2.a(field as Set<*>, field2 as Set<*>)
            11 -> p_2.a(field as Ref.ObjectRef<*>, field2 as p_2)
            12 -> BrazeImageUtils.b(field as Uri, field2 as BitmapFactory.Options)
            13 -> BrazeImageUtils.t(field as URL, field2 as BitmapFactory.Options)
            14 -> BrazeImageUtils.j(field as String, field2 as Exception)
            15 -> IntentUtils.b(field as ComponentName?, field2 as Intent?)
            16 -> ReflectionUtils.e(field as String?, field2 as Ref.ObjectRef<*>)
            else -> WebContentUtils.j(field as File, field2 as String)
        }
    }
}
