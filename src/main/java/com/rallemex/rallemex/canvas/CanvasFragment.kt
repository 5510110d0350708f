/*
 * Hosts a product design editor: a motion view where text and image entities are placed over a
 * background and a mask, with bottom tabs driving a pager of customization pages. The
 * "canvas_model" argument is copied into CanvasViewModel in onCreate, then read again in
 * onViewCreated to size the motion view's viewport and export arrays and to start the background
 * and mask downloads. Customization events from colorListSource flow into observeCustomizeEvents,
 * which edits the motion view directly. Continuing passes the motion view's export data to the
 * view model, and its resultImages are stored in the activity-scoped holder before the preview
 * dialog is opened.
 */
package com.rallemex.rallemex.canvas

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.dialog.CanvasPreviewDialogFragment
import com.rallemex.databinding.CanvasFragmentBinding
import app.messages.TabFragmentAdapter
import assets.BitmapLoadTask
import app.datepicker.HiltFragmentBase
import app.canvas.actions.CanvasFragmentAction
import canvas.CanvasFragmentCallback
import canvas.CanvasItemsHolder
import com.rallemex.corev2.extension.getParcelableCompat
import dialogs.DialogHelper
import app.editor.text.EditorMarker
import app.editor.text.TextEditorFragment
import app.sprite.TextSprite
import app.ui3.BackPressUtils
import extensions.setDebouncedClickListener
import app.ui3.startPostponedTransitionOnDraw
import viewbinding.viewBindingFragmentWithCallbacks
import androidx.fragment.app.activityViewModels
import app.util2.downloadTemplate
import ui.form.errors.ErrorSnackbars
import imaging.ImageLoadCallback
import model.TextStyle
import model.TextTransform
import app.model6.ProductCanvasViewModel
import motion.MotionViewBitmapAction
import motion.MotionViewCallback
import motion.MotionViewMaskAction
import navigation.NavigationHelper
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener as TabSelectionListener
import com.google.android.material.tabs.TabLayout.Tab as TabItem
import app.text2.TooltipFactory
import app.util2.AppUtils
import java.util.Objects

class CanvasFragment : HiltFragmentBase(1),
    TabSelectionListener,
    EditorMarker,
    MotionViewCallback {

  val binding by viewBindingFragmentWithCallbacks(
    CanvasFragmentBinding::bind,
    CanvasFragmentAction(this, 0)
  )
  val viewModel: CanvasViewModel by viewModels()

  /**
   * Activity-scoped, so the same instance is shared with other fragments of the activity;
   * observePreviewImages fills its items just before navigating to the preview dialog.
   */
  private val previewViewModel: CanvasItemsHolder by activityViewModels()

  /**
   * When true, onViewCreated puts viewModel.templateEntity and savedEntities back into the new
   * motion view after the downloads are started; false by default, so a first creation starts
   * empty.
   */
  var hasPendingRestore = false

  companion object {
    /**
     * The "canvas_model" key must match the reads in onCreate and onViewCreated; without it both
     * skip the canvas setup.
     */
    fun newArgs(canvasModel: ProductCanvasViewModel): Bundle =
      Bundle().apply { putParcelable("canvas_model", canvasModel) }
  }

  override fun onTabSelected(tab: TabItem) {
    binding.viewPagers.setCurrentItem(tab.position, false)
  }

  /**
   * If the first tab is already selected when onViewCreated calls select(), the call arrives here
   * instead of onTabSelected, and the pager must still move to that page.
   */
  override fun onTabReselected(tab: TabItem) {
    binding.viewPagers.setCurrentItem(tab.position, false)
  }

  override fun onTabUnselected(tab: TabItem) {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    postponeEnterTransition()
    // Without the argument, canvasModel is left as the view model holds it.
    if (arguments?.let {
        it.getParcelableCompat<ProductCanvasViewModel>("canvas_model")
      } != null) {
      val v = viewModel
      val model = arguments?.let {
        it.getParcelableCompat<ProductCanvasViewModel>("canvas_model")
      }!!
      v.canvasModel = model
      val source = v.imageListSource
      val photos = model.templates
      // imageListSource becomes true, and every template is deselected, only when the model has at
      // least one template; a null or empty list sets it false.
      if (photos != null && photos.isEmpty().not()) {
        v.canvasModel.templates?.forEach { it.isSelected = false }
        source.value = true
      } else {
        source.value = false
      }
    }
    // Launched once per instance, the block runs the first time the fragment is resumed, so the
    // layer and delete buttons start disabled until setLayerButtonsEnabled(true) is called.
    lifecycleScope.launchWhenResumed {
      setLayerButtonsEnabled(false)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)
    // Handle system back press
    BackPressUtils.setBackPressCallback(this, CanvasFragmentCallback(this, 0))
    /**
     * Delete button click listener
     */
    binding.btnDelete.setDebouncedClickListener(action = ::onDeleteClicked)
    binding.btnLayer.setDebouncedClickListener(action = ::onLayerClicked)
    /**
     * Back button click listener
     */
    binding.btnBack.setDebouncedClickListener(action = CanvasFragmentCallback(this, 1))
    /**
     * Continue button click listener
     */
    binding.btnContinue.setDebouncedClickListener(action = ::onContinueClicked)
    /**
     * Canvas click listener
     */
    binding.canvasRoot.setDebouncedClickListener(action = ::onCanvasClicked)
    // Swiping is off, so the bottom tabs are the only way to change pages; the offscreen limit of
    // 3 keeps neighbouring customize pages alive.
    binding.viewPagers.isUserInputEnabled = false
    binding.viewPagers.offscreenPageLimit = 3
    binding.viewPagers.adapter = TabFragmentAdapter(this, 1)
    // The listener is added before the first tab is selected so that this selection moves the
    // pager; the !! throws if the tab layout has no tabs.
    binding.customizeBottomTab.addOnTabSelectedListener(this)
    val initialTab = binding.customizeBottomTab.getTabAt(0)
    initialTab!!.select()
    binding.layersSheet.onUpdateListener = CanvasFragmentAction(this, 1)
    viewModel.colorListSource.observe(viewLifecycleOwner, ::observeCustomizeEvents)
    CanvasPreviewDialogFragment.setResultListener(
      this,
      CanvasFragmentAction(this, 2)
    )
    viewModel.resultImages.observe(
      viewLifecycleOwner,
      ::observePreviewImages
    )
    viewModel.hasImageSource.observe(
      viewLifecycleOwner,
      ::observeTemplateTabVisibility
    )
    viewModel.customize.observe(
      viewLifecycleOwner,
      CanvasFragmentAction(this, 3)
    )
    // The confirmed design is kept in the order's draft; the purchase goes on to its next step.
    viewModel.selectionSource.observe(viewLifecycleOwner) { routeNextStep() }

    // Without a canvas model the motion view is never configured, but the postponed enter
    // transition is still started so the screen is not left waiting.
    arguments?.let {
      it.getParcelableCompat<ProductCanvasViewModel>("canvas_model")
    } ?: run {
      startPostponedTransitionOnDraw(binding.canvasRoot)
      return
    }
    binding.motionView.motionViewCallback = this

    @Suppress("DEPRECATION")
    val displayMetrics = DisplayMetrics()
    ((activity)?.windowManager)?.defaultDisplay?.getMetrics(displayMetrics)
    // Missing print sizes or offsets become 0.0; canvasLeft and canvasTop are used as percentages
    // of the screen width for each side.
    val canvasInfoPrintWidth = viewModel.canvasModel.printWidth ?: 0.0
    val canvasInfoPrintHeight = viewModel.canvasModel.printHeight ?: 0.0
    val canvasInfoCanvasLeft = viewModel.canvasModel.canvasLeft ?: 0.0
    val canvasInfoCanvasTop = viewModel.canvasModel.canvasTop ?: 0.0
    // Fit the printable area into the screen width, keeping the margins on both sides
    val screenWidth = displayMetrics.widthPixels
    binding.motionView.viewport[0] = screenWidth
    binding.motionView.viewport[1] = screenWidth
    binding.motionView.exportView[2] = canvasInfoPrintWidth.toInt()
    binding.motionView.exportView[3] = canvasInfoPrintHeight.toInt()
    // Example: a 1080 px wide screen with canvasLeft 10 gives 1080 - 10/100 × 1080 × 2 = 864 px of
    // drawn width; canvasTop 5 gives 1080 - 108 = 972 px of drawn height.
    binding.motionView.viewport[2] =
        (screenWidth - canvasInfoCanvasLeft / 100 * screenWidth * 2).toInt()
    binding.motionView.viewport[3] =
        (screenWidth - canvasInfoCanvasTop / 100 * screenWidth * 2).toInt()
    // Screen width is scaled by print width over drawn width; with print width 2000 and the 864
    // above, 1080 × 2000 / 864 = 2500, written to export slots 0 and 1, while slots 2 and 3 hold
    // the raw print size.
    val exportSize =
        (screenWidth * (canvasInfoPrintWidth.toFloat() / binding.motionView.viewport[2])).toInt()
    binding.motionView.exportView[0] = exportSize
    binding.motionView.exportView[1] = exportSize
    val motionView = binding.motionView
    // A null or empty URL becomes a null Uri rather than a parsed empty one, and is passed to
    // downloadTemplate as null.
    val maskImageUrl = if (viewModel.canvasModel.maskImageUrl.isNullOrEmpty()) null
    else Uri.parse(
      viewModel.canvasModel.maskImageUrl
    )
    val backgroundUrl = if (viewModel.canvasModel.bgImageUrl.isNullOrEmpty()) null
    else Uri.parse(
      viewModel.canvasModel.bgImageUrl
    )
    AppUtils.downloadTemplate(
      backgroundUrl, motionView.context,
      MotionViewBitmapAction(motionView, 0)
    )
    AppUtils.downloadTemplate(
      maskImageUrl, motionView.context,
      MotionViewMaskAction(motionView)
    )
    startPostponedTransitionOnDraw(binding.canvasRoot)
    // Restored entities are appended to whatever the motion view already holds, then one refresh
    // redraws them all.
    if (hasPendingRestore) {
      val imagesToRestore = viewModel.savedEntities
      val template = viewModel.templateEntity
      motionView.templateEntity = template
      motionView.entities.addAll(imagesToRestore)
      motionView.refresh(true)
    }
  }

  /**
   * The confirmation is requested with cancelable = false; its result is handled by
   * CanvasFragmentAction(this, 4).
   */
  private fun onDeleteClicked() {
    DialogHelper.showConfirmation(
      this,
      cancelable = false,
      CanvasFragmentAction(this, 4)
    )
  }

  private fun onLayerClicked() {
    // The sheet opens only when the motion view has at least one entity; with none, show is set
    // false.
    binding.layersSheet.show = binding.motionView.entities.isNotEmpty()
  }

  private fun onContinueClicked() {
    val entities = binding.motionView.entities
    // Continuing needs at least one entity or a template; otherwise only the empty-canvas warning
    // is shown and no preview is built.
    if (entities != null && entities.isNotEmpty() || binding.motionView.templateEntity != null) {
      // Selection is cleared before exportView, the template, the entities and the max texture
      // size are handed to createPreviewImages.
      binding.motionView.selectEntity(null, false)
      val motionView = binding.motionView
      val exportView = motionView.exportView
      val templateEntity = motionView.templateEntity
      val imageEntities = motionView.entities
      val maxTextureSize = motionView.getMaxTextureSize()
      viewModel.createPreviewImages(exportView, templateEntity, imageEntities, maxTextureSize)
    } else {
      ErrorSnackbars.showError(this, getString(R.string.canvas_empty_warning))
    }
  }

  private fun onCanvasClicked() {
    // Tapping the canvas only deselects; the null check skips the select call when nothing is
    // selected.
    if (binding.motionView.selectedEntity != null) {
      binding.motionView.selectEntity(null, true)
    }
  }

  private fun observeCustomizeEvents(event: CanvasViewModel.Event) {
    when (event) {
      // The new TextSprite gets a fixed colour, a size ratio of 0.096 and placeholder text, and is
      // sized by viewport slots 0 and 1; openTextEditor acts only if the new sprite is the
      // selected entity after addEntity.
      CanvasViewModel.Event.AddText -> {
        val motionView = binding.motionView
        val layer = TextTransform()
        val font = TextStyle()
        font.color = -16777216
        font.textSizeRatio = 0.096f
        layer.style = font
        layer.text = "\u00d6rnek Yaz\u0131"
        val width = motionView.viewport[0]
        val height = motionView.viewport[1]
        motionView.addEntity(TextSprite(layer, width, height))
        openTextEditor()
      }

      is CanvasViewModel.Event.ChangeTextColor -> {
        val motionView = binding.motionView
        val color = event.color
        val selected = motionView.selectedEntity
        // Only a selected TextSprite is recoloured; its style is changed in place, so the bitmap
        // must be rebuilt and the view refreshed for the change to appear.
        if (selected != null && selected is TextSprite) {
          (selected.transform as TextTransform).style.color = color
          selected.rebuildTextBitmap(true)
          motionView.refresh(true)
        }
      }

      is CanvasViewModel.Event.ChangeTextFont -> {
        val motionView = binding.motionView
        val fontId = event.fontId
        val selected = motionView.selectedEntity
        if (selected != null && selected is TextSprite) {
          val font = (selected.transform as TextTransform).style
          // Nothing happens when that font is already applied. A fontId missing from
          // fontProvider.fonts makes requireNonNull throw. fontScaleDirty is set before
          // rebuildTextBitmap runs.
          if (font.typefaceId != fontId) {
            val fontItem = motionView.fontProvider.fonts.firstOrNull { it.fontId == fontId }
            Objects.requireNonNull(fontItem)
            font.typeface = fontItem!!.typeface
            val textSprite = motionView.selectedEntity as TextSprite
            (textSprite.transform as TextTransform).style.typefaceId = fontId
            textSprite.fontScaleDirty = true
            textSprite.rebuildTextBitmap(true)
            motionView.refresh(true)
          }
        }
      }

      is CanvasViewModel.Event.AddImage -> {
        // Params: image path, viewport width, viewport height
        val params = arrayOfNulls<Any>(3)
        val motionView = binding.motionView
        val path = event.path
        params[0] = path
        val callback = ImageLoadCallback(motionView, path, event.source.method, 17, false)
        val task = BitmapLoadTask(callback)
        // Slots 0 and 1 hold the screen width set in onViewCreated, so a loaded image is sized
        // against the full viewport.
        params[1] = motionView.viewport[0]
        params[2] = motionView.viewport[1]
        task.execute(*params)
      }

      is CanvasViewModel.Event.ApplyTemplate -> {
        val motionView = binding.motionView
        val url = event.url
        // A null or empty URL removes the current template instead of downloading one.
        if (url != null && !TextUtils.isEmpty(url)) {
          AppUtils.downloadTemplate(Uri.parse(url), motionView.context, MotionViewBitmapAction(motionView, 1))
        } else {
          motionView.clearTemplateEntity()
        }
      }
    }
  }

  private fun observePreviewImages(images: List<String>) {
    // Items are set before navigating, so they are already in the shared holder when the preview
    // opens; the screen event is sent afterwards.
    previewViewModel.items = images.toMutableList()
    NavigationHelper.findNavController(this).navigate(R.id.canvasPreviewDialogFragment, null, null, null)
    sendScreenEvent("Personalization Preview")
  }

  private fun observeTemplateTabVisibility(visible: Boolean) {
    if (!visible) {
      // The tab at index 2 is removed when no image source is available; runCatching swallows the
      // exception if that index does not exist.
      runCatching {
        binding.customizeBottomTab.removeTabAt(2)
      }
    }
  }

  fun openTextEditor() {
    val selected = binding.motionView.selectedEntity
    if (selected != null && selected is TextSprite) {
      val value = (selected.transform as TextTransform).text
      val editor = TextEditorFragment()
      val args = Bundle()
      args.putString("editor_text_arg", value)
      editor.arguments = args
      // The tag lookup keeps a second editor from opening while one is attached; a selection that
      // is not a TextSprite opens nothing.
      val existing = childFragmentManager.findFragmentByTag(TextEditorFragment::class.java.name)
      if (existing == null) {
        editor.show(childFragmentManager, TextEditorFragment::class.java.name)
      }
    }
  }

  fun updateLayersSheet() {
    val items = binding.motionView.entities
    // The !! requires a non-null entity list here, unlike syncEntitiesToState, which falls back to
    // an empty list.
    binding.layersSheet.setItems(items!!)
    setLayerButtonsEnabled(items.isNotEmpty())
  }

  fun syncEntitiesToState() {
    // customize is written twice: first with the current entities, then again with the same list
    // and the selection cleared. Each write needs customize to already hold a value, and each one
    // notifies the customize observer from onViewCreated while it is active.
    val items = binding.motionView.entities ?: emptyList()
    val state = viewModel.customize
    state.value = state.value!!.copy(entities = items)
    val latestItems = binding.motionView.entities ?: emptyList()
    val latestState = viewModel.customize
    latestState.value = latestState.value!!.copy(selectedEntity = null, entities = latestItems)
  }

  fun showLayersSheet() {
    binding.layersSheet.show = true
  }

  fun hideLayersSheet() {
    binding.layersSheet.show = false
  }

  fun setLayerButtonsEnabled(enabled: Boolean) {
    // The tooltip is shown on every call with true, not only the first one.
    if (enabled) {
      val tooltip = TooltipFactory.createTooltipForFragment(
        this,
        getString(R.string.tooltip_canvas_layer_btn),
        6
      )
      tooltip.showAlignBottom(binding.btnLayer, 0, 0)
    }
    binding.btnLayer.isEnabled = enabled
    binding.btnDelete.isEnabled = enabled
  }

  override fun showLoading() {
    // The check stops a second show call while the loading dialog is up; hideLoading dismisses it
    // without checking.
    if (!dialog.isShowing) dialog.show()
  }

  override fun hideLoading() {
    dialog.dismiss()
  }

  override fun getScreenName(): String = "Product Personalization"
}
