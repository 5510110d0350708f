/*
 * Lets the user restyle the text sprite selected on the canvas. Two horizontal lists offer the
 * preloaded fonts and eleven random colors, and a tap on either sends a font or color action to
 * the parent fragment's CanvasViewModel. The view model's customize state comes back through
 * observeState, which highlights the matching font and color. When no text sprite is selected,
 * observeState freezes and dims both lists instead. Adapters, layout managers and palettes are
 * built lazily from onViewCreated, so requireContext runs only once the fragment is attached.
 */
package com.rallemex.rallemex.canvas.fragment

import actions.ColorSelected
import actions.ColorsReset
import actions.FontSelected
import app.canvas.adapters.ColorAdapter
import app.canvas.adapters.FontAdapter
import app.canvas.adapters.FontAdapterModel
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.CanvasViewModel
import databinding.CustomizeTextFragmentBinding
import decoration.ItemSpacingProvider
import model.TextTransform
import app.canvas.actions.CustomizeUiState
import extensions.setAdapterAndLayoutManager
import extensions.setDebouncedClick
import app.font.FontPreloader
import app.sprite.TextSprite
import app.player.PlayerActions
import viewbinding.viewBindingFragmentWithCallbacks
import java.util.Random

class CustomizeTextFragment : Fragment(R.layout.customize_text_fragment) {
    private val binding by viewBindingFragmentWithCallbacks(CustomizeTextFragmentBinding::bind, PlayerActions(4))
    /**
     * Scoped to the parent fragment, so this fragment shares one view model instance with the
     * parent and with any sibling that uses the same owner.
     */
    private val canvasViewModel by viewModels<CanvasViewModel>(ownerProducer = { requireParentFragment() })
    private val fontItems by lazy {
        val fontItems = ArrayList<FontAdapterModel>()
        FontPreloader.getInstance(requireContext()).fonts.forEach { font ->
            fontItems.add(FontAdapterModel(font))
        }
        fontItems
    }
    /**
     * 0..10 is inclusive, giving eleven colors. nextInt(0x1000000) spans 0 to 0xFFFFFF, so %06x
     * pads each value to six hex digits; for example, 255 becomes #0000ff. The palette is drawn
     * once per fragment instance.
     */
    private val colorHexes by lazy {
        val colorHexes = ArrayList<String>()
        for (i in 0..10) {
            colorHexes.add(String.format("#%06x", Random().nextInt(0x1000000)))
        }
        colorHexes
    }
    private val fontLayoutManager by lazy {
        LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }
    private val fontAdapter by lazy {
        FontAdapter(
            onFontSelected = ::onFontSelected
        )
    }
    private val colorLayoutManager by lazy {
        LinearLayoutManager(this.requireContext(), LinearLayoutManager.HORIZONTAL, false)
    }
    private val colorAdapter by lazy {
        ColorAdapter(
            onColorSelected = ::onColorSelected
        )
    }
    /**
     * The same spacing decoration instance is passed to both lists.
     */
    private val spacingProvider by lazy {
        ItemSpacingProvider(this.requireContext(), spacingResId = R.dimen.grid_spacing_small)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.addNewText
            .setDebouncedClick { onAddNewTextClicked() }

        binding.fonts.setHasFixedSize(true)
        binding.colors.setHasFixedSize(true)

        binding.fonts.setAdapterAndLayoutManager(
            adapter = fontAdapter,
            layoutManager = fontLayoutManager,
            spacingProvider = listOf(spacingProvider),
        )

        binding.colors.setAdapterAndLayoutManager(
            adapter = colorAdapter,
            layoutManager = colorLayoutManager,
            spacingProvider = listOf(spacingProvider),
        )

        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        canvasViewModel.customize.observe(viewLifecycleOwner, ::observeState)

        // parseColor throws on strings it cannot read. The catch with mapNotNull drops such
        // entries instead of failing the whole list.
        colorAdapter.submitList(colorHexes.mapNotNull {
            try {
                ColorAdapter.Item(Color.parseColor(it))
            } catch (ex: java.lang.Exception) {
                null
            }
        })

        fontAdapter.submitList(fontItems as List<Any>)
    }

    private fun onAddNewTextClicked() {
        canvasViewModel.send(ColorsReset)
    }

    /**
     * The adapter calls this with the tapped item, and only its fontId is passed on to the view
     * model.
     */
    private fun onFontSelected(item: FontAdapterModel) {
        canvasViewModel.send(FontSelected(item.model.fontId))
    }

    private fun onColorSelected(item: ColorAdapter.Item) {
        canvasViewModel.send(ColorSelected(item.color))
    }

    // Marks the selected text's font and color; the pickers are only usable while a text is selected
    private fun observeState(state: CustomizeUiState?) {
        val selectedEntity = state?.selectedEntity
        val isTextSelected = selectedEntity is TextSprite
        if (selectedEntity is TextSprite) { // text is chosen
            val textEntity = selectedEntity.transform as TextTransform
            // indexOfFirst yields -1 when the text's typefaceId matches no listed font, which is
            // the same value the else branch uses to clear the selection.
            fontAdapter.setSelectedPosition(
                fontAdapter.currentList.toMutableList().indexOfFirst { item ->
                    (item as FontAdapterModel).model.fontId == textEntity.style.typefaceId
                }
            )

            // Colors are compared as packed ints, so a text color outside the eleven random
            // swatches finds no match and gives -1.
            colorAdapter.setSelectedPosition(
                colorAdapter.currentList.toMutableList().indexOfFirst { item ->
                    (item as ColorAdapter.Item).color == textEntity.style.color
                }
            )
        } else { // no text is chosen
            fontAdapter.setSelectedPosition(-1)
            colorAdapter.setSelectedPosition(-1)
        }

        // suppressLayout(true) halts layout and scrolling of both lists while no text is selected.
        // It is lifted on the next state that carries a text sprite.
        binding.fonts.suppressLayout(!isTextSelected)
        binding.colors.suppressLayout(!isTextSelected)

        // An alpha of 0.3 dims the whole content area so the inactive pickers look disabled.
        binding.content.alpha =
            if (isTextSelected) 1.0f else 0.3f
    }

    companion object
}
