/*
 * Shows a dialog whose content and button actions come from an IxmeTorData obtained lazily on
 * first use. onCreate copies dismissible into the DialogFragment's cancelable flag, onStart widens
 * the window, and onViewCreated fills each view from the data, hiding those with nothing to show.
 * Clicks go through DialogClickListener with one kind per button, and every dismissal ends in
 * onDismiss, which runs the data's dismissAction.
 */
package app.ixmetor

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.button.MaterialButton
import com.rallemex.rallemex.R

/**
 * The app's message dialog: icon, title, message and up to two buttons, as the IxmeTorData in its
 * arguments (under "IxmeTorArg") describes them. Button clicks run the data's actions with this
 * dialog; the close button also dismisses it.
 */
class IxmeTorFragment : DialogFragment(R.layout.dialog_ixme_tor) {

    /**
     * Computed once, on the first read of dialogData, and then kept for this fragment instance.
     * The cast throws if the provider returns anything other than IxmeTorData.
     */
    @JvmField
    val mIxmeTorData: Lazy<IxmeTorData> = lazy { DialogViewProvider(this, 0).invoke() as IxmeTorData }

    val dialogData: IxmeTorData
        get() = mIxmeTorData.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is set before the dialog is built, so back presses and outside taps close it only
        // when dismissible is true, which is the default.
        isCancelable = dialogData.dismissible
    }

    /** The window spans the screen's width, as the layout's root does, so its words read in lines. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = dialogData
        val icon = DialogViewProvider(this, 1).invoke() as ImageView
        val title = DialogViewProvider(this, 2).invoke() as TextView
        val message = DialogViewProvider(this, 3).invoke() as TextView
        val buttons = DialogViewProvider(this, 4).invoke() as LinearLayout
        val primary = DialogViewProvider(this, 5).invoke() as MaterialButton
        val secondary = DialogViewProvider(this, 6).invoke() as MaterialButton
        // The close view is cast as nullable and used only through ?., so a layout without it
        // still binds.
        val close = DialogViewProvider(this, 7).invoke() as AppCompatImageButton?

        val iconRes = data.iconResId
        // The icon is hidden when no resource id is set; otherwise it shows that drawable.
        icon.visibility = if (iconRes != null) View.VISIBLE else View.GONE
        if (iconRes != null) icon.setImageResource(iconRes)
        title.text = data.title
        title.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
        // titleColor holds a colour resource id that is resolved here; null keeps the layout's own
        // colour.
        data.titleColor?.let { title.setTextColor(ContextCompat.getColor(requireContext(), it)) }
        message.text = data.message
        message.visibility = if (data.message.isNullOrEmpty()) View.GONE else View.VISIBLE
        data.messageColor?.let { message.setTextColor(ContextCompat.getColor(requireContext(), it)) }

        // Only 0 lays the buttons side by side; the default 1 and every other value stack them.
        buttons.orientation = if (data.buttonOrientation == 0) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        primary.text = data.primaryText
        primary.visibility = if (data.primaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        primary.setOnClickListener(DialogClickListener(this, 1))
        secondary.text = data.secondaryText
        // The secondary button needs both text and a two-button dialog: secondaryText "Cancel"
        // with isSingleButton true still leaves it hidden.
        secondary.visibility = if (data.isSingleButton || data.secondaryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        secondary.setOnClickListener(DialogClickListener(this, 2))
        close?.visibility = if (data.closeVisible) View.VISIBLE else View.GONE
        close?.setOnClickListener(DialogClickListener(this, 0))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class has handled the dismissal, for every way the dialog closes,
        // and passes this fragment to the action.
        dialogData.dismissAction?.invoke(this)
    }

    /** Dismisses the dialog; allowStateLoss lets it go after the host's state was saved. */
    fun dismissDialog(allowStateLoss: Boolean, fromOnDismiss: Boolean, immediate: Boolean) {
        // Only allowStateLoss affects which dismiss call is made.
        if (allowStateLoss) dismissAllowingStateLoss() else dismiss()
    }
}
