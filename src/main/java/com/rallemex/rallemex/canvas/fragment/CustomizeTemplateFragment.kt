/*
 * Shows the parent's templates in a three-column grid, sends a SelectTemplate action carrying the
 * tapped template's large value, and resets the grid's selection from the customize state. The
 * view model belongs to the parent fragment, so this grid and its parent share one state.
 */
package com.rallemex.rallemex.canvas.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import actions.SelectTemplate
import app.canvas.adapters.TemplateAdapter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.CanvasViewModel
import app.canvas.actions.CustomizeUiState
import com.rallemex.databinding.CustomizeTemplateFragmentBinding
import app.model6.Templates
import app.sprite.DoubleScaledBitmapSprite
import app.player.PlayerActions
import extensions.setAdapterAndLayoutManager
import viewbinding.viewBindingFragmentWithCallbacks

class CustomizeTemplateFragment : Fragment(R.layout.customize_template_fragment) {

    private val binding by viewBindingFragmentWithCallbacks(CustomizeTemplateFragmentBinding::bind, PlayerActions(3))
    /**
     * requireParentFragment throws IllegalStateException if this fragment is not nested in another
     * fragment.
     */
    private val viewModel: CanvasViewModel by viewModels(ownerProducer = { requireParentFragment() })

    private val layoutManager by lazy { GridLayoutManager(context, 3) }
    private val adapter by lazy { TemplateAdapter(::onTemplateSelected) }
    /**
     * Read once on first use, so later changes to the template list are not shown; a null list
     * gives an empty grid.
     */
    private val items: List<Templates> by lazy { viewModel.canvasModel.templates.orEmpty() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.customizeTemplate.setHasFixedSize(true)
        binding.customizeTemplate.setAdapterAndLayoutManager(adapter, layoutManager)
        adapter.items = items

        // Using viewLifecycleOwner stops updates when the view is destroyed.
        viewModel.customize.observe(viewLifecycleOwner, ::observeState)
    }

    private fun onTemplateSelected(template: Templates) {
        viewModel.send(SelectTemplate(template.large))
    }

    // Resets the template selection once no template sprite is left among the entities.
    private fun observeState(state: CustomizeUiState) {

        // The result is null only when no entity is a DoubleScaledBitmapSprite.
        val selectedItem = state.entities.find { it is DoubleScaledBitmapSprite }

        if (selectedItem == null) {
            adapter.selectTemplate(0)
        }
    }

    companion object

}
