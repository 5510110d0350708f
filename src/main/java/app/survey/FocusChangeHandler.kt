/*
 * Reacts to a view gaining or losing focus with one of ten behaviours picked by kind. Each
 * behaviour casts target to the type it needs, so a kind paired with a target of another type
 * throws ClassCastException on the first focus change. Kinds 0 to 8 have their own branches, and
 * every other value falls through to expanding the registration form. Some branches act only on
 * gaining focus, some only on losing it, and the rest on both; all effects land on the target or
 * on the focused view.
 */
package app.survey

import android.content.Context
import android.text.TextUtils
import android.transition.TransitionManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ListItemVariantBinding
import app.ui3.BoolUtils
import app.ui3.ResourceUtils
import app.tasks2.ControlTask
import co.F
import comment.photo.ProductDetailViewHolder
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.auth.widget.RegisterComponent
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.corev2.widget.CSSearchView
import on.C
import on.J

/**
 * Focus listener whose reaction is selected by [kind] and applied to [target].
 */
class FocusChangeHandler(
    val kind: Int,
    val target: Any?,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val adapter = target as SurveyItemAdapter
                // Hides the soft keyboard from the window of the view that just lost focus;
                // gaining focus does nothing in this branch.
                if (!hasFocus) {
                    val systemService = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    (systemService as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
            1 -> {
                val fragment = target as ProductListFragment
                val properties = ProductListFragment.propertyDelegates
                // On gaining focus, the search view is refilled with the view model's stored query
                // through setQuerySilence.
                if (hasFocus) {
                    (fragment.binding.searchBar.searchView as CSSearchView).setQuerySilence(fragment.viewModel.searchQuery)
                }
            }
            2 -> {
                val c = target as C
                c.s(c.t())
            }
            3 -> {
                val j = target as J
                j.l = hasFocus
                j.p()
                if (!hasFocus) {
                    j.s(false)
                    j.m = false
                }
            }
            4 -> {
                val fragment = target as CitySearchFragment
                if (hasFocus) {
                    // Posting defers the task until after this focus callback returns; it then
                    // runs later on the view's UI thread.
                    view.post(ControlTask(19, fragment, view))
                }
            }
            5 -> {
                val sheet = target as CitySearchSheet
                if (hasFocus) {
                    // Same deferral as kind 4, with task kind 20 and the sheet as the task's
                    // target.
                    view.post(ControlTask(20, sheet, view))
                }
            }
            6 -> {
                val fragment = target as CollectionTabItemFragment
                val companion = CollectionTabItemFragment.Companion
                // The background and the icon tint both follow the focus state: focused picks the
                // active drawable and green, unfocused the default drawable and grey. ifElse
                // returns Any, hence the Number casts.
                fragment.binding.searchView.setBackgroundResource(
                    (BoolUtils.ifElse(hasFocus, R.drawable.bg_collection_search_active, R.drawable.bg_collection_search_default) as Number).toInt()
                )
                val searchIcon = fragment.binding.searchView.findViewById<ImageView>(R.id.search_mag_icon)
                val intValue = (BoolUtils.ifElse(hasFocus, R.color.cs_green, R.color.undefined_grey_color) as Number).toInt()
                val context = fragment.requireContext()
                searchIcon.imageTintList = ResourceUtils.toColorStateList(context.getColor(intValue))
            }
            7 -> {
                val f = target as F
                // Passes true only when the EditText holds at least one character and has focus;
                // an empty field always gives false.
                f.e(!TextUtils.isEmpty((view as EditText).text) && hasFocus)
            }
            8 -> {
                val holder = target as ProductDetailViewHolder
                // When the view loses focus, focus is handed to the root text view of the holder's
                // binding.
                if (!hasFocus) {
                    ((holder.viewBinding as ListItemVariantBinding).root as AppCompatTextView).requestFocus()
                }
            }
            else -> {
                val component = target as RegisterComponent
                val defaultState = RegisterComponent.DEFAULT_STATE
                if (hasFocus) {
                    val nameInput = component.content.nameInput
                    // Expansion runs only while nameInput is hidden, so it happens at most once
                    // while the fields stay visible.
                    if (nameInput.visibility == View.GONE) {
                        // Must run before the visibility changes below so that they animate
                        // together as one transition on the component.
                        TransitionManager.beginDelayedTransition(component, null)
                        val nameInputView = component.content.nameInput
                        nameInputView.visibility = View.VISIBLE
                        val passwordInput = component.content.password
                        passwordInput.visibility = View.VISIBLE
                        val contract = component.content.contracts
                        contract.visibility = View.VISIBLE
                        val login = component.content.loginButton
                        login.visibility = View.VISIBLE
                        // Removing the email field's focus listener stops further focus callbacks
                        // from it once the form has expanded.
                        component.content.email.onFocusChangeListener = null
                        val lifecycleOwner = component.lifecycleOwner
                        // Suggestions are bound only when a lifecycle owner exists; without one,
                        // the fields still expand but no suggestions are bound.
                        if (lifecycleOwner != null) {
                            component.bindSuggestions(lifecycleOwner, component.suggestions)
                        }
                    }
                }
            }
        }
    }
}
